/*
 * Fragment base class that ties the base fragment's loading dialog and no-network retry to a
 * refresh layout the subclass supplies. initData turns off load-more and sets a classic header.
 * The retry button starts a refresh, a loading dialog is skipped while the layout is refreshing,
 * and closing the dialog also ends the refresh.
 */
package com.brimeto.base.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.ViewStatusLayout;
import com.brimeto.base.viewmodel.RefreshViewModel;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 可以刷新的Fragment基类（ViewModel需要继承 {@link RefreshViewModel}）
 */
public abstract class RefreshFragment
        <V extends ViewDataBinding, VM extends RefreshViewModel> extends BaseFragment<V, VM> {

    @Override
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        // Builds on the base builder, so its other status settings stay.
        return super.createViewStatusBuilder()
                .setNoNetworkBtnTip("刷新试试")
                .setRetryClickListener(v -> getRefreshView().autoRefresh());
    }

    /**
     * Must not return null: initData, showDialog, dismissDialog and the retry action call it.
     */
    protected abstract RefreshLayout getRefreshView();

    @Override
    @CallSuper
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more is off by default. LoadMoreFragment turns it back on after this runs.
        getRefreshView().setEnableLoadMore(false);
        getRefreshView().setRefreshHeader(new ClassicsHeader(getContext()));
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Each dismiss also stops the refresh header, so the header ends when the request ends.
        getRefreshView().finishRefresh();
    }

    @Override
    public void showDialog(String message) {
        // A running pull-to-refresh already shows progress, so a second indicator is not shown.
        if (!getRefreshView().isRefreshing()) {
            super.showDialog(message);
        }
    }
}
