/*
 * Fragment version of load-more paging, built on RefreshFragment. initData turns loading more on
 * and sets a footer whose finish animation lasts zero milliseconds. dismissDialog closes either
 * the refresh or the footer load, depending on the page. The hasMore observer marks the end of
 * data when the value turns false.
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
 * 可加载更多的Fragment基类（ViewModel需要继承 {@link LoadMoreViewModel}）
 */
public abstract class LoadMoreFragment
    <T extends ViewDataBinding, VM extends LoadMoreViewModel> extends RefreshFragment<T, VM> {
    private RefreshFooter refreshFooter;

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Page 1 means a refresh has just finished; for example, page 1 calls finishRefresh while
        // page 3 calls finishLoadMore.
        if (g.getPage() == 1) {
            getRefreshView().finishRefresh();
        } else {
            getRefreshView().finishLoadMore();
        }
    }

    protected RefreshFooter createRefreshFooter() {
        // Each call before initData builds a fresh footer whose finish duration is 0, so it hides
        // at once.
        if (refreshFooter == null) {
            ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
            classicsFooter.setFinishDuration(0);
            return classicsFooter;
        }
        return refreshFooter;
    }

    @Override
    @CallSuper
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getRefreshView().setEnableLoadMore(true);
        refreshFooter = createRefreshFooter();
        getRefreshView().setRefreshFooter(refreshFooter);
    }

    @Override
    @CallSuper
    public void initViewObservable() {
        //监听加载更多完成
        g.hasMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (getRefreshView() == null) {
                    throw new NullPointerException("加载更多必须设置refreshView");
                }
                // A true value needs no call here because dismissDialog already ends the load;
                // false tells the footer that no more data follows.
                if (!aBoolean) {
                    getRefreshView().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void showDialog(String message) {
        // While the footer is loading, the full-page loading view is not shown.
        if (!getRefreshView().isLoading()) {
            super.showDialog(message);
        }
    }
}
