/*
 * Lists the user's consumption (spending) records page by page, with pull-to-refresh and
 * load-more. Each fetch goes through PayRecordPresenter, which answers with getPayRecordSuccess or
 * getPayRecordFailed. The page field holds the next page to request and moves forward only on
 * success. totalPage comes from each response's total page count. A failure on an empty first page
 * shows a view with a retry button.
 */
package com.norlavio.reader.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.mine.adpter.PayRecordAdapter;
import com.norlavio.reader.mine.bean.PayRecordBean;
import com.norlavio.reader.mine.contract.IPayRecordContract;
import com.norlavio.reader.mine.presenter.PayRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PayRecordFragment extends BaseFragment<IPayRecordContract.IPayRecordView, PayRecordPresenter> implements IPayRecordContract.IPayRecordView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_ll)
    LinearLayout mRootLL;

    PayRecordAdapter adapter;
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh, and goes up by one
     * after each page loads successfully.
     */
    int page = 1;
    /**
     * Stays 0 until the first successful response, which keeps load-more from requesting anything
     * before that.
     */
    int totalPage;

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PayRecordAdapter();
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Closes the refresh indicator after 500 ms, independent of when the response
                // arrives.
                mRefreshLayout.finishRefresh(500);
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(500);
                // For example, with totalPage 2, once both pages have loaded, page is 3, so the
                // request is skipped.
                if (totalPage <= 0 || page > totalPage) {
                    return;
                }
                getData();
            }
        });
        getData();
        StatisticUtils.umengEvent("consum_record_page_view");
    }

    private void getData() {
        mPresenter.getPayRecord(page);
    }

    @Override
    public PayRecordPresenter createPresenter() {
        return new PayRecordPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.bookmine_record;
    }

    /**
     * The retry button re-requests the current page, which is still the one that failed, because
     * failures never advance it.
     */
    private void setErrorView() {
        View errorView = View.inflate(getContext(), R.layout.layout_no_network, null);
        View retry = errorView.findViewById(R.id.retry_view);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        adapter.setEmptyView(errorView);
    }


    @Override
    public void getPayRecordFailed() {
        // Only an empty first page switches to the error view. Failures while loading more keep
        // the rows already shown.
        if (page == 1 && adapter.getData().isEmpty()) {
            setErrorView();
        }
    }

    @Override
    public void getPayRecordSuccess(PayRecordBean info) {
        if (info != null) {
            totalPage = info.getTotal_page();
            // When there are no records, the list is replaced by one row carrying only a "no
            // records" title, and page stays where it was.
            if (totalPage == 0) {
                List<PayRecordBean.DataBean> infoList = new ArrayList<>();
                PayRecordBean.DataBean no = new PayRecordBean.DataBean();
                no.setTitle("暂无消费记录");
                infoList.add(no);
                adapter.setList(infoList);
                return;
            }
            List<PayRecordBean.DataBean> infoList = info.getList();
            // The final page ends with an extra "no more" row, added to the list returned in the
            // response. Pages after the first are appended instead of replacing the list.
            if (page == totalPage) {
                PayRecordBean.DataBean no = new PayRecordBean.DataBean();
                no.setTitle("没有更多了");
                infoList.add(no);
            }
            if (page == 1) {
                adapter.setList(infoList);
            } else {
                adapter.addData(infoList);
            }
            page += 1;
        }
    }
}
