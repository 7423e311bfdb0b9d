/*
 * Adds load-more paging on top of RefreshActivity's pull-to-refresh. After the parent sets up the
 * header, initData turns loading more on and installs a footer. The hasMore observer closes each
 * load and marks whether more data remains. dismissDialog also ends a pending load on any page but
 * the first.
 */
package com.brimeto.base.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.viewmodel.LoadMoreViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * 可加载更多的Activity基类（ViewModel需要继承 {@link LoadMoreViewModel}）
 *
 */
public abstract class LoadMoreActivity
    <V extends ViewDataBinding, VM extends LoadMoreViewModel> extends RefreshActivity<V, VM> {
    private RefreshFooter refreshFooter;

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Page 1 is a refresh, already closed by RefreshActivity.dismissDialog through
        // finishRefresh; later pages close the footer here.
        if (c.getPage() != 1) {
            getRefreshLayout().finishLoadMore();
        }
    }

    /**
     * Returns a new ClassicsFooter on each call until initData stores one, so subclasses override
     * it to supply their own footer.
     */
    protected RefreshFooter getRefreshFooter() {
        if (refreshFooter == null) {
            return new ClassicsFooter(this);
        }
        return refreshFooter;
    }

    @Override
    @CallSuper
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getRefreshLayout().setEnableLoadMore(true);
        refreshFooter = getRefreshFooter();
        getRefreshLayout().setRefreshFooter(refreshFooter);
    }

    @Override
    @CallSuper
    public void initViewObservable() {
        //监听加载更多完成
        c.hasMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (getRefreshLayout() == null) {
                    throw new NullPointerException("加载更多必须设置refreshView");
                }
                if (aBoolean) {
                    // The arguments mean no delay and a successful load; the third flag tells the
                    // footer whether the list has ended.
                    getRefreshLayout().finishLoadMore(0,true,false);//还有更多数据
                } else {
                    getRefreshLayout().finishLoadMore(0,true,true);//没有更多数据
                }
            }
        });
    }

    @Override
    public void showDialog(String message) {
        // While the footer is loading, the full-page loading view is not shown, so paging does not
        // cover the list.
        if (!getRefreshLayout().isLoading()) {
            super.showDialog(message);
        }
    }

}
