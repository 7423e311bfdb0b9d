// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * View model base. Its UI events (loading dialog, start an activity, finish, view status) are
 * carried out by the HabitBaseActivity or HabitBaseFragment that created it, which also hands it
 * its rxlifecycle provider.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    /** View status values posted to {@link UIChangeLiveData#getViewStatusEvent()}. */
    public static final int VIEW_STATUS_CONTENT = 0;
    public static final int VIEW_STATUS_NO_DATA = 1;
    public static final int VIEW_STATUS_NO_NETWORK = 2;

    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LifecycleProvider<Object> lifecycleProvider;

    public BaseViewModel(Application application) {
        super(application);
    }

    @SuppressWarnings("unchecked")
    public void injectLifecycleProvider(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = (LifecycleProvider<Object>) lifecycleProvider;
    }

    public LifecycleProvider<Object> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog() {
        send(uc.showDialogEvent, "加载中...");
    }

    public void dismissDialog() {
        send(uc.dismissDialogEvent, null);
    }

    public void startActivity(Class<?> clz) {
        send(uc.startActivityEvent, clz);
    }

    public void finish() {
        send(uc.finishEvent, null);
    }

    public void addRxBus(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /** Sets the value at once on the main thread, so events keep their order; posts it otherwise. */
    private static <T> void send(MutableLiveData<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    public static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Class<?>> startActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final MutableLiveData<Integer> viewStatusEvent = new MutableLiveData<>();

        public MutableLiveData<Integer> getViewStatusEvent() {
            return viewStatusEvent;
        }
    }
}
