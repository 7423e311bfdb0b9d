// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil;

/**
 * Data-binding MVVM activity. onCreate runs initParam, binds the layout of initContentView, creates
 * the view model named by the type argument VM and sets it as the layout's variable initVariableId,
 * then runs initData and initViewObservable. The activity draws under a transparent status bar;
 * the view from findTopView is moved below it. It is the rxlifecycle provider of its view model.
 */
public abstract class HabitBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected V binding;
    /** Public: dialogs of the theater read an activity's view model. */
    public VM viewModel;
    /** The same view model, under the name that com.brimeto.base's activities use. */
    protected VM c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        initParam(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = c = createViewModel(this, getClass());
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
        View topView = findTopView();
        if (topView != null) {
            StatusBarUtil.setHeightAndPadding(this, topView);
        }
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, clz -> startActivity(new Intent(this, clz)));
        uc.finishEvent.observe(this, v -> finish());
        initData(savedInstanceState);
        initViewObservable();
    }

    /**
     * The view model class is the first type argument, up the class chain, that is a BaseViewModel.
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM createViewModel(ViewModelStoreOwner owner, Class<?> cls) {
        Class<? extends BaseViewModel> modelClass = BaseViewModel.class;
        search:
        for (; cls != null; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        modelClass = (Class<? extends BaseViewModel>) arg;
                        break search;
                    }
                }
            }
        }
        return (VM) new ViewModelProvider(owner).get(modelClass);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initViewObservable() {
    }

    /** The loading dialog; subclasses show it in their own way. */
    public void showDialog(String title) {
    }

    public void dismissDialog() {
    }

    /**
     * The view to move below the status bar, or null for none. Defaults to {@link #a()}.
     */
    protected View findTopView() {
        return a();
    }

    /** The top view as com.brimeto.base's BaseActivity names it. */
    protected View a() {
        return null;
    }

    /** Whether a back press may close the activity. */
    protected boolean confirmExit() {
        return true;
    }

    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (confirmExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
