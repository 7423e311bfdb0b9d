package com.norlavio.reader.baselib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.utils.DialogIUtils;
import com.norlavio.reader.baselib.utils.visible.VisibleHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the reader's MVP screens: sets the layout (none for 0), binds the ButterKnife views and
 * the ARouter extras, attaches the presenter from createPresenter (which may be null) and calls
 * initView. isShowDragView and isSplash are hooks a screen overrides.
 */
public abstract class BaseAppCompatActivity<V extends BaseIView, T extends BasePresenter<V>> extends AppCompatActivity implements BaseIView {

    protected T mPresenter;
    protected Dialog loadDialog;
    private Unbinder unbinder;

    public abstract T createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentLayout(layoutId);
        }
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach((V) this);
        }
        initView();
    }

    protected void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    protected void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = DialogIUtils.showLoadingDialog(this);
        }
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    protected void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    protected void hideInputManager() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the floating audio player may show over this screen.
     */
    public boolean isShowDragView() {
        return true;
    }

    public boolean isSplash() {
        return false;
    }

    @Override
    public void loadDataError(int code) {
    }

    /**
     * Only fragments track visibility; a screen has no helper.
     */
    @Override
    public VisibleHelper getVisibleHelper() {
        return null;
    }

    @Override
    protected void onDestroy() {
        dismissLoadDialog();
        if (mPresenter != null) {
            mPresenter.deAttach();
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
