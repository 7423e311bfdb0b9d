/*
 * Adds pull-to-refresh to the status-layout activity. Subclasses supply the SmartRefreshLayout,
 * and initData installs a header with loading more turned off. The no-network view gets a retry
 * button that starts a refresh. dismissDialog always ends the refresh, and showDialog is skipped
 * while a pull refresh is running.
 */
package com.brimeto.base.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.ViewStatusLayout;
import com.brimeto.base.viewmodel.RefreshViewModel;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 可以刷新的Activity基类（ViewModel需要继承 {@link RefreshViewModel}）
 */
public abstract class RefreshActivity
        <V extends ViewDataBinding, VM extends RefreshViewModel> extends BaseActivity<V, VM> {
    private RefreshHeader refreshHeader;

    @Override
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        // Retry calls autoRefresh, so it takes the same path as a pull and ends through
        // dismissDialog.
        return super.createViewStatusBuilder()
                .setNoNetworkBtnTip("刷新试试")
                .setRetryClickListener(v -> getRefreshLayout().autoRefresh());
    }

    /**
     * Returns a new ClassicsHeader on each call until initData stores the result.
     */
    protected RefreshHeader getRefreshHeader() {
        if (refreshHeader == null) {
            return new ClassicsHeader(this);
        }
        return refreshHeader;
    }

    protected abstract SmartRefreshLayout getRefreshLayout();

    @Override
    @CallSuper
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading more starts off; LoadMoreActivity turns it on again after this method returns.
        getRefreshLayout().setEnableLoadMore(false);
        refreshHeader = getRefreshHeader();
        getRefreshLayout().setRefreshHeader(refreshHeader);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Called on every dismiss, so a refresh ends even when no status layout is attached.
        getRefreshLayout().finishRefresh();
    }

    @Override
    public void showDialog(String message) {
        // A pull refresh already shows the header, so the full-page loading view is not added on
        // top of it.
        if (!getRefreshLayout().isRefreshing()) {
            super.showDialog(message);
        }
    }
}
