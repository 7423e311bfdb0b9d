/*
 * Fragment counterpart of BaseActivity, adding a ViewStatusLayout for loading, no-data and
 * no-network states on top of view caching. initData registers the status observer once per
 * fragment instance. It then attaches the layout to the current root view before the superclass's
 * initData runs. Because the root view can be recreated, the layout is rebuilt whenever initData
 * sees a root other than the one it last attached to. getStatusContainer returns null for
 * scrolling or non-group roots, which leaves status display off.
 */
package com.brimeto.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ScrollingView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.R;
import com.brimeto.base.ui.widget.ViewStatusLayout;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 *
 * V:layoutVariable
 * VM:ViewModel
 *
 * <em>状态布局优先使用ID为<code>R.id.view_status_container</code>的布局控件</em>
 *
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseCacheFragment<V, VM> {

    protected ViewStatusLayout statusLayout;

    /**
     * The root view the current statusLayout was built for, compared by identity to detect a new
     * view.
     */
    private View statusRoot;

    /**
     * The observer is bound to the fragment's lifecycle, not the view's, so this flag keeps it
     * from being added again when initData runs for a recreated view.
     */
    private boolean ucObserverRegistered;

    /**
     * Attaches at most once per fragment view. If no container is found, nothing is attached
     * and status events are ignored.
     */
    private void initViewStatusLayout(View view) {
        if (!isStatusLayoutEnabled()) {
            return;
        }
        // A cached root that already has a layout returns here and keeps it; a new root rebuilds.
        if (statusLayout != null && statusRoot == view) {
            return;
        }
        statusRoot = view;
        // Cleared first so that a failed lookup leaves no layout pointing into an old view.
        statusLayout = null;
        ViewStatusLayout.Builder builder = createViewStatusBuilder();
        if (builder.getContainer() == null) {
            builder.setContainer(getStatusContainer(view));
        }
        if (builder.getContainer() != null) {
            statusLayout = builder.attach();
        }
    }

    protected boolean isVisibilityHandled() {
        return true;
    }

    protected boolean isStatusLayoutEnabled() {
        return true;
    }

    private void registerUCObserver() {
        if (ucObserverRegistered) {
            return;
        }
        ucObserverRegistered = true;
        g.getUC().getViewStatusEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer viewStatus) {
                if (statusLayout != null) {
                    statusLayout.switchView(viewStatus);
                }
            }
        });
    }

    protected ViewGroup getStatusContainer(View rootView) {
        ViewGroup viewGroup = rootView.findViewById(R.id.view_status_container);
        if (viewGroup != null) {
            return viewGroup;
        }
        // Plain views and scrolling containers get no status layout: null is returned and nothing
        // is attached.
        if (!(rootView instanceof ViewGroup) || (rootView instanceof ScrollingView)) {
            return null;
        }
        viewGroup = (ViewGroup) rootView;
        // An empty group hosts the status views directly.
        if (viewGroup.getChildCount() == 0) {
            return viewGroup;
        }
        // With a title bar present, a frame is added below it; otherwise the whole root hosts the
        // status views.
        View tvTitle = viewGroup.findViewById(R.id.ctb_title);
        if (tvTitle != null) {
            FrameLayout frameLayout = createStatusView(viewGroup);
            return frameLayout;
        }
        return viewGroup;
    }

    private FrameLayout createStatusView(ViewGroup container) {
        // Without a context no frame can be built, so null comes back and no status layout is
        // attached.
        if (getContext() == null) {
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.view_status_container);
        ViewGroup.LayoutParams layoutParams;
        if (container instanceof ConstraintLayout) {
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = R.id.ctb_title;
            ((ConstraintLayout.LayoutParams) layoutParams).startToStart = container.getId();
        } else if (container instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.ctb_title);
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        container.addView(frameLayout, layoutParams);
        return frameLayout;
    }

    /**
     * Subclasses extend this builder, for example to add a retry button, or set a container to
     * skip getStatusContainer.
     */
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        return new ViewStatusLayout.Builder()
            .setNoDataTip("暂无数据")
            .setNoDataResId(R.mipmap.ic_no_data)
            .setNoNetworkTip("网络不稳定，请重试")
            .setNoNetworkResId(R.mipmap.ic_no_no_network);
    }

    @Override
    public void dismissDialog() {
        if (statusLayout != null) {
            statusLayout.dismissLoading();
        }
    }

    @Override
    @CallSuper
    public void initData(@Nullable Bundle savedInstanceState) {
        registerUCObserver();
        // Uses the current root view, so a recreated root gets a fresh status layout while a
        // reused one keeps its own.
        initViewStatusLayout(getView());
        super.initData(savedInstanceState);
    }

    @Override
    @CallSuper
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        isVisibilityHandled();
    }

    @Override
    @CallSuper
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        isVisibilityHandled();
    }

    @Override
    @CallSuper
    public void onUserInvisible() {
        super.onUserInvisible();
        isVisibilityHandled();
    }

    @Override
    @CallSuper
    public void onUserVisible() {
        super.onUserVisible();
        isVisibilityHandled();
    }

    @Override
    public void showDialog(String message) {
        // The loading message appears inside the status layout; with none attached it is dropped.
        if (statusLayout != null) {
            statusLayout.showLoading(message);
        }
    }
}
