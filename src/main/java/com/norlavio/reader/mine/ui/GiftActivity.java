/*
 * Lists gift coin records page by page in a RecyclerView with pull-to-refresh and load-more, under
 * a header description whose last four characters link to an explanation web page. currentPage is
 * the next page to request: getData sends it, and getGiftListsSuccess replaces the list on page 1
 * or appends on later pages, then advances it. onRefresh resets it to 1. pageTotal, taken from
 * each successful response, gates load-more, and a failure while the first page is empty installs
 * a retry view.
 */
package com.norlavio.reader.mine.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.mine.adpter.GiftsAdapter;
import com.norlavio.reader.mine.bean.GiftListsBean;
import com.norlavio.reader.mine.contract.IGiftContract;
import com.norlavio.reader.mine.presenter.GiftPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseAppCompatActivity<IGiftContract.IGiftView, GiftPresenter>
implements IGiftContract.IGiftView{

    @BindView(R.id.toptips_tv)
    TextView mTopTips;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.close_iv)
    ImageView close_iv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.root_ll)
    LinearLayout mRootLl;

    /**
     * currentPage starts at 1. pageTotal stays 0 until a response arrives, which keeps load-more
     * from sending requests.
     */
    int currentPage = 1, pageTotal;

    GiftsAdapter giftsAdapter;

    @Override
    public GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_layout_gift;
    }

    private void getData(){
        mPresenter.getGiftLists(currentPage);
    }

    /**
     * Installed only from getGiftListsFailed. Its retry button requests currentPage again.
     */
    private void setEmptyView() {
        View view = View.inflate(this, R.layout.layout_no_network, null);
        View retryView = view.findViewById(R.id.retry_view);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        giftsAdapter.setEmptyView(view);
    }

    @Override
    public void initView() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        top_title_tv.setText("我的赠币");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        giftsAdapter = new GiftsAdapter();
        mRecyclerView.setAdapter(giftsAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more spinner closes after 500 ms whether or not a request is sent or
                // answered.
                mRefreshLayout.finishLoadMore(500);
                // With pageTotal 3, pages 1, 2 and 3 load and currentPage becomes 4, so later
                // load-more gestures send nothing.
                if (pageTotal > 0 && currentPage <= pageTotal) {//在请求总页数之后才能继续加载
                    getData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success replace the list instead of appending to
                // it. pageTotal keeps its old value until that response arrives.
                currentPage = 1;
                mRefreshLayout.finishRefresh(500);
                getData();
            }
        });
        getData();

    }

    @Override
    public void getGiftListsFailed() {
        // Failures on later pages, or while rows are already shown, leave the list unchanged.
        if (currentPage == 1 && giftsAdapter.getData().isEmpty()){
            setEmptyView();
        }
    }

    @Override
    public void getGiftListsSuccess(GiftListsBean giftListsBean) {
        String giveDesc = giftListsBean.getDesc();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2133FF"));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(giveDesc);
        // Colours, and below makes clickable, the last four characters of the description, so
        // getDesc must return at least four characters.
        spannableString.setSpan(foregroundColorSpan, giveDesc.length()-4, giveDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ARouter.getInstance().build("/main/WebActivity")
                        .withString("mUrl","https://static.example/mini/html/giftCoinExplain.html")
                        .withString("mTitle", "赠币说明")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // A transparent highlight hides the background flash that LinkMovementMethod would show on
        // a tap.
        mTopTips.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        spannableString.setSpan(clickableSpan, giveDesc.length() -4 , giveDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTopTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTopTips.setText(spannableString);

        pageTotal = giftListsBean.getPage_total();
        if (pageTotal == 0) {//pageTotal==0说明没有数据
            // The single placeholder row replaces any earlier rows, and currentPage is not
            // advanced.
            List<GiftListsBean.ListBean> listBeans = new ArrayList<>();
            GiftListsBean.ListBean mbean = new GiftListsBean.ListBean();
            mbean.setTitle("暂无充值记录");
            listBeans.add(mbean);
            giftsAdapter.setList(listBeans);
            return;
        }
        List<GiftListsBean.ListBean> records = giftListsBean.getList();
        // On the final page an end-of-list row is appended to the response's own list. With
        // pageTotal 2, for example, it is added only to page 2's records.
        if (currentPage == pageTotal){
            GiftListsBean.ListBean mbean = new GiftListsBean.ListBean();
            mbean.setTitle("没有更多了");
            records.add(mbean);
        }
        if (currentPage == 1) {
            giftsAdapter.setList(records);
        } else {
            giftsAdapter.addData(records);
        }
        // Advanced only after a successful page, so a failed page is requested again on the next
        // load-more.
        currentPage = currentPage + 1;
    }
}
