package com.norlavio.reader.baselib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.utils.DialogIUtils;
import com.norlavio.reader.baselib.utils.visible.VisibleHelper;
import com.norlavio.reader.baselib.widget.DragPlayerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the reader's MVP screens: sets the layout (none for 0), binds the ButterKnife views and
 * the ARouter extras, attaches the presenter from createPresenter (which may be null) and calls
 * initView. While the audiobook runs, screens whose isShowDragView is not false show the floating
 * player (DragPlayerView). isSplash is a hook a screen overrides.
 */
public abstract class BaseAppCompatActivity<V extends BaseIView, T extends BasePresenter<V>> extends AppCompatActivity implements BaseIView {

    protected T mPresenter;
    protected Dialog loadDialog;
    private Unbinder unbinder;
    private DragPlayerView dragView;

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

    @Override
    protected void onResume() {
        super.onResume();
        if (!isShowDragView()) {
            return;
        }
        if (!BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning()) {
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
            }
            return;
        }
        if (dragView == null) {
            dragView = new DragPlayerView(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(dragView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dragView.setPlayerListener(dragListener);
        }
        // Where it was last dragged to, on whichever screen.
        dragView.setX(DragPlayerView.mBeforeX);
        dragView.setY(DragPlayerView.mBeforeY);
        dragView.setVisibility(View.VISIBLE);
    }

    /**
     * As the reader joins its own player: play/pause, close, and a tap on it opens the cover.
     */
    private final DragPlayerView.IPlayerListener dragListener = new DragPlayerView.IPlayerListener() {
        @Override
        public void close() {
            BookReaderProviderRouter.getBookReaderProvider().closeAudioBook();
        }

        @Override
        public void start(String canView) {
            BookReaderProviderRouter.getBookReaderProvider().pauseAndResume();
        }

        @Override
        public void stop(String canView) {
            BookReaderProviderRouter.getBookReaderProvider().pauseAndResume();
        }

        @Override
        public void click() {
            if (!TextUtils.isEmpty(dragView.getBookId())) {
                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(BaseAppCompatActivity.this,
                        dragView.getBookId(), "play_float", "", "");
            }
        }
    };

    /**
     * Whether the floating audio player shows over this screen while the audiobook runs.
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
