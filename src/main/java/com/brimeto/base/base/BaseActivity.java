/*
 * Base MVVM activity that shows loading, no-data and no-network states in a ViewStatusLayout
 * driven by view-status events. initData registers the status observer and attaches the layout
 * before the superclass's initData runs. The layout goes into a container picked by
 * getStatusContainer, which may insert a FrameLayout under the title bar. showDialog and
 * dismissDialog are routed to that layout's loading view instead of a dialog. The activity also
 * pins the font scale to 1 and requests portrait when it starts in landscape.
 */
package com.brimeto.base.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.R;
import com.brimeto.base.ui.widget.ViewStatusLayout;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.HabitBaseActivity;
import me.goldze.mvvmhabit.utils.AppUtils;

/**
 * 视图控制器基类（MVVM）
 * <p>
 * 处理状态布局的加载、无数据、无网络显示
 */

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends HabitBaseActivity<V, VM> {
    /**
     * Created lazily by getMainHandler.
     */
    private Handler mainHandler;
    protected ViewStatusLayout statusLayout;

    protected boolean isOverlayEnabled() {
        return false;
    }

    /**
     * A subclass returning false gets no status layout, and status events, showDialog and
     * dismissDialog then do nothing.
     */
    protected boolean isStatusLayoutEnabled() {
        return true;
    }

    private void initViewStatusLayout() {
        if (!isStatusLayoutEnabled()) {
            return;
        }
        // Stops a second attach if initData runs again on the same activity.
        if (statusLayout != null) {
            return;
        }
        ViewStatusLayout.Builder builder = createViewStatusBuilder();
        // A builder from createViewStatusBuilder may already name a container; only when it does
        // not is one looked up.
        if (builder.getContainer() == null) {
            builder.setContainer(getStatusContainer());
        }
        // With no container, statusLayout stays null and every method that uses it becomes a
        // no-op.
        if (builder.getContainer() != null) {
            statusLayout = builder.attach();
        }
    }

    private void registerUCObserver() {
        c.getUC().getViewStatusEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer viewStatus) {
                // Values that arrive while no layout is attached are ignored.
                if (statusLayout != null) {
                    statusLayout.switchView(viewStatus);
                }
            }
        });
    }

    /**
     * 顶部视图：标题栏，没有标题栏时取内容的第一个子视图
     */
    @Override
    protected View a() {
        // The ctb_title view wins; without it the content frame's first child is returned, and an
        // empty content frame gives null.
        View view;
        view = findViewById(R.id.ctb_title);
        if (view != null) {
            return view;
        }
        ViewGroup contentGroup = findViewById(android.R.id.content);
        if (contentGroup.getChildCount() > 0) {
            return contentGroup.getChildAt(0);
        }
        return null;
    }

    @Override
    public void dismissDialog() {
        if (statusLayout != null) {
            statusLayout.dismissLoading();
        }
    }

    /**
     * Subclasses extend this builder, as RefreshActivity does by adding a retry button, and may
     * also set a container to bypass getStatusContainer.
     */
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        return new ViewStatusLayout.Builder()
                .setNoDataTip("暂无数据")
                .setNoDataResId(R.mipmap.ic_no_data)
                .setNoNetworkTip("无网络，请先检查网络连接")
                .setNoNetworkResId(R.mipmap.ic_no_no_network);
    }

    /**
     * Built on first use from the main looper, so posted tasks run on the UI thread.
     */
    protected Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Search order: an existing view_status_container first. Then the content frame itself when it
     * is empty or its first child is not a ViewGroup. Then that first child. Only when the child
     * holds a ctb_title view is a new frame added below the title, so the status views leave it
     * visible.
     */
    protected ViewGroup getStatusContainer() {
        ViewGroup viewGroup = findViewById(R.id.view_status_container);
        if (viewGroup != null) {
            return viewGroup;
        }
        viewGroup = findViewById(android.R.id.content);
        if (viewGroup.getChildCount() == 0) {
            return viewGroup;
        }
        //只取第一层
        View view = viewGroup.getChildAt(0);
        if (!(view instanceof ViewGroup)) {
            return viewGroup;
        }
        ViewGroup container = (ViewGroup) view;
        if (container.getChildCount() == 0) {
            return container;
        }
        View tvTitle = container.findViewById(R.id.ctb_title);
        if (tvTitle != null) {
            FrameLayout frameLayout = createStatusView(container);
            return frameLayout;
        } else {
            return container;
        }
    }

    /**
     * The new frame takes the view_status_container ID, so a later search finds it instead of
     * adding another.
     */
    private FrameLayout createStatusView(ViewGroup container) {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.view_status_container);
        ViewGroup.LayoutParams layoutParams;
        // The frame fills its parent. In a ConstraintLayout its top is tied to the title's bottom
        // and its start and bottom to the container. In a RelativeLayout it sits below the title.
        // Other containers get plain match-parent params with no offset.
        if (container instanceof ConstraintLayout) {
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = R.id.ctb_title;
            ((ConstraintLayout.LayoutParams) layoutParams).startToStart = container.getId();
            ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = container.getId();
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
     * 功能描述： 字体缩放固定为1，不跟随系统字体大小变化
     **/
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration oldConfiguration = res.getConfiguration();
            // The Configuration is changed in place and applied through updateConfiguration, so
            // text is laid out at scale 1; for example, a system font scale of 1.3 becomes 1.
            if (null != oldConfiguration && oldConfiguration.fontScale != 1) {
                oldConfiguration.fontScale = 1;
                res.updateConfiguration(oldConfiguration, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    @CallSuper
    public void initData(@Nullable Bundle savedInstanceState) {
        // The observer and the status layout are set up before super.initData runs, so showDialog
        // calls and status values from then on find an attached layout.
        registerUCObserver();
        initViewStatusLayout();
        super.initData(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.fixAndroidTransWindow(this);
        super.onCreate(savedInstanceState);
        // 禁止横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This request goes through the override below, which may drop it on Android 8.0.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上透明或浮动主题的Activity不设置orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && AppUtils.isTranslucentOrFloating(this)) {
            return;
        }
        // On other API levels, or with opaque themes, the request passes through unchanged.
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void showDialog(String message) {
        // The loading message is shown inside the status layout; with no layout attached it is
        // dropped.
        if (statusLayout != null) {
            statusLayout.showLoading(message);
        }
    }
}
