/*
 * Lists the user's recharge orders page by page, with pull-to-refresh and load-more. Each fetch
 * goes through OrderRecordPresenter, which answers with getOrderRecordSuccess or
 * getOrderRecordFailed. The page field holds the next page to request. It moves forward only on
 * success, and totalPage comes from the latest response. A failure on an empty first page shows a
 * retry view, and the retry re-requests that same page.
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
import com.norlavio.reader.mine.adpter.OrderRecordAdapter;
import com.norlavio.reader.mine.bean.OrderRecordBean;
import com.norlavio.reader.mine.contract.IOrderRecordContract;
import com.norlavio.reader.mine.presenter.OrderRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class ChargeRecordFragment extends BaseFragment<IOrderRecordContract.IOrderRecordView, OrderRecordPresenter> implements IOrderRecordContract.IOrderRecordView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_ll)
    LinearLayout mRootLL;

    OrderRecordAdapter adapter;
    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh, and goes up by one after
     * each successful page.
     */
    int page = 1;
    /**
     * Stays 0 until the first successful response, so load-more does nothing before that.
     */
    int totalPage;

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OrderRecordAdapter();
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Closes the refresh indicator after 500 ms whether or not the request has
                // finished.
                mRefreshLayout.finishRefresh(500);
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(500);
                // With totalPage 3, once pages 1 to 3 have loaded, page is 4, which is greater
                // than 3, so load-more stops requesting.
                if (totalPage <= 0 || page > totalPage) {
                    return;
                }
                getData();
            }
        });
        getData();
        StatisticUtils.umengEvent("charge_record_page_view");
    }

    /**
     * Public entry point that restarts from the first page. The adapter replaces its list only
     * when that page arrives.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    private void getData() {
        mPresenter.getOrderRecord(page);
    }

    @Override
    public OrderRecordPresenter createPresenter() {
        return new OrderRecordPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.bookmine_record;
    }

    /**
     * The retry button calls getData with the current page. A failure never advances page, so the
     * retry requests the same page again.
     */
    private void setEmptyView() {
        View noView = View.inflate(getContext(), R.layout.layout_no_network, null);
        View retry = noView.findViewById(R.id.retry_view);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        adapter.setEmptyView(noView);
    }

    @Override
    public void getOrderRecordFailed() {
        // Later failures, or a failure while rows are already shown, leave the list unchanged.
        if (page == 1 && adapter.getData().isEmpty()) {
            setEmptyView();
        }
    }

    @Override
    public void getOrderRecordSuccess(OrderRecordBean info) {
        if (info != null) {
            totalPage = info.getPage_total();
            // When there are no records, a single row carrying only a "no records" title replaces
            // the list, and page does not advance.
            if (totalPage == 0) {
                List<OrderRecordBean.DataBean> infoList = new ArrayList<>();
                OrderRecordBean.DataBean no = new OrderRecordBean.DataBean();
                no.setTitle("暂无充值记录");
                infoList.add(no);
                adapter.setList(infoList);
                return;
            }
            List<OrderRecordBean.DataBean> infoList = info.getList();
            // The last page gets an extra row at the end titled "no more". With totalPage 2, page
            // 2 is appended with that row and page becomes 3, so load-more then stops. The row is
            // added to the list that came in the response.
            if (page == totalPage) {
                OrderRecordBean.DataBean no = new OrderRecordBean.DataBean();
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
