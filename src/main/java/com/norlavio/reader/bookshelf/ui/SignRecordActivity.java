/*
 * Shows a paged list of sign-in records with their running total, asking the presenter for pages
 * and getting them back through the two view callbacks. pageIndex and pageTotal are shared between
 * the refresh/load-more listener and the success callback. Each successful page advances
 * pageIndex, and load-more only asks for the next page while pageIndex has not gone past
 * pageTotal. For non-VIP users with ads enabled, initView requests a banner ad before fetching the
 * first page.
 */
package com.norlavio.reader.bookshelf.ui;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAdRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookshelf.adapter.SignRecordAdapter;
import com.norlavio.reader.bookshelf.bean.SignRecordBean;
import com.norlavio.reader.bookshelf.contract.ISignRecordContract;
import com.norlavio.reader.bookshelf.presenter.SignRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到记录页面
 */
public class SignRecordActivity extends BaseAppCompatActivity<ISignRecordContract.ISignRecordActivityView, SignRecordPresenter> implements ISignRecordContract.ISignRecordActivityView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.close_iv)
    ImageView close_iv;

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    /**
     * Shows the sum from each successful response; a refresh or a failure does not reset it.
     */
    @BindView(R.id.total_tv)
    TextView total_tv;

    /**
     * Receives the loaded ad view. It stays empty when no ad is requested, when the load fails or
     * when the ad returns no view.
     */
    @BindView(R.id.ad_container_ll)
    FrameLayout ad_container_ll;

    /**
     * Next page to request, counting from 1. A pull-to-refresh resets it to 1, and each successful
     * page with a non-zero total advances it by one, so after the last page it equals pageTotal +
     * 1.
     */
    int pageIndex = 1;
    /**
     * Page count from the latest successful response. It stays 0 until one arrives, which keeps
     * load-more from requesting anything before the first page lands.
     */
    int pageTotal;

    /**
     * Created in initView. The callbacks and setEmptyView dereference it, so initView must run
     * before any response arrives.
     */
    SignRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_sign_record;
    }

    @Override
    public SignRecordPresenter createPresenter() {
        return new SignRecordPresenter();
    }

    /**
     * Builds a banner request whose accepted width is the screen width in dp minus 20 and reports
     * each ad event under the "sign_record_banner" key. For example, if px2dp yields 360, the
     * accepted width is 340.
     */
    private void getAdView() {
        NovelNativeAdRequestParams params = new NovelNativeAdRequestParams.Builder()
                .setAdSenseId("10013")
                .setAdGdtCodeId(getString(R.string.gdt_big_img_code))
                .setAdToutiaoExpressCodeId(getString(R.string.toutiao_big_img_code))
                .setExpressViewAcceptHeight(0)
                .setExpressViewAcceptWidth(ScreenUtils.px2dp(this, ScreenUtils.getScreenWidth(AppApplication.getApplication())) - 20.0F)
                .setAdStyleCodeId(10003).build();
        // The request is counted before loading starts, so every attempt is recorded whether or
        // not a later callback arrives.
        NovelStatisticBuilder.upLoadAdRequest("sign_record_banner");
        new NovelNativeAd().loadNovelNativeAd(this, params, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdClick() {
                Log.e("showExitInterstitialAd", "onNovelAdClick");
                NovelStatisticBuilder.upLoadAdClick("sign_record_banner");
            }

            @Override
            public void onNovelAdClose() {
                Log.e("showExitInterstitialAd", "onNovelAdClose");
                NovelStatisticBuilder.upLoadAdClose("sign_record_banner");
            }

            @Override
            public void onNovelAdFailed(String s) {
                NovelStatisticBuilder.upLoadAdResult("sign_record_banner","fail",s);
                Log.e("showExitInterstitialAd", "onNovelAdFailed");
            }

            @Override
            public void onNovelAdShow() {
                Log.e("showExitInterstitialAd", "onNovelAdShow");
                NovelStatisticBuilder.upLoadAdShow("sign_record_banner");
            }

            @Override
            public void onNovelAdLoaded(INovelNativeAdData data) {
                NovelStatisticBuilder.upLoadAdResult("sign_record_banner","success","");
                // Only a non-null view is attached. A loaded result without a view leaves the
                // container empty but has already been counted as a success.
                View adView = data.getAdView();
                if (adView != null) {
                    ad_container_ll.addView(adView);
                }
            }
        });
    }

    /**
     * Always asks for the current pageIndex; getSignRecordInListSuccess is what advances it.
     */
    private void getData() {
        mPresenter.getSignInRecordList(pageIndex);
    }

    /**
     * Installs a retry layout as the adapter's empty view. Its retry button re-requests the
     * current pageIndex, which is still 1 whenever this view is shown.
     */
    private void setEmptyView() {
        View view = View.inflate(this, R.layout.layout_no_network, null);
        view.findViewById(R.id.retry_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        adapter.setEmptyView(view);
    }

    @Override
    public void getSignRecordInListFailed() {
        // The retry view is installed only when the very first page fails and nothing is shown
        // yet. A failed later page leaves the rows and pageIndex unchanged, so the next load-more
        // asks for the same page again.
        if (pageIndex == 1 && adapter.getData().isEmpty()){
            setEmptyView();
        }
    }

    @Override
    public void getSignRecordInListSuccess(SignRecordBean signRecordBean) {
        // A null bean or a null list is ignored without notice: nothing changes, including
        // pageIndex.
        if (signRecordBean != null && signRecordBean.getList() != null) {
            total_tv.setText(String.valueOf(signRecordBean.getSum()));
            pageTotal = signRecordBean.getPage_total();
            // A page total of 0 means there are no records. The list is replaced by one
            // placeholder row ("no sign-in records yet"), load-more is turned off, and pageIndex
            // is not advanced, so a refresh asks for page 1 again.
            if(pageTotal == 0){
                List<SignRecordBean.SignRecordListBean> recordListBeanList = new ArrayList<>();
                SignRecordBean.SignRecordListBean bean = new SignRecordBean.SignRecordListBean();
                bean.setTitle("暂无签到记录");
                bean.setSign_type(1);
                mRefreshLayout.setEnableLoadMore(false);

                recordListBeanList.add(bean);
                adapter.setList(recordListBeanList);
                return;
            }
            // On the last page, the end-of-list row is appended to the response's own list before
            // the list goes to the adapter. Example with pageTotal 3: page 1 replaces the rows and
            // pageIndex becomes 2, and page 2 is appended so it becomes 3. Page 3 matches
            // pageTotal, so the "no more" row is added, load-more is disabled and pageIndex
            // becomes 4, which fails the load-more guard.
            List<SignRecordBean.SignRecordListBean> recordListBeanList = signRecordBean.getList();
            if(pageIndex == pageTotal){
                SignRecordBean.SignRecordListBean bean = new SignRecordBean.SignRecordListBean();
                bean.setTitle("没有更多了");
                bean.setSign_type(1);
                mRefreshLayout.setEnableLoadMore(false);
                recordListBeanList.add(bean);
            }
            // Page 1 replaces the rows, which is what clears old data after a refresh; later pages
            // are appended.
            if (pageIndex == 1) {
                adapter.setList(recordListBeanList);
            } else {
                adapter.addData(recordListBeanList);
            }
            pageIndex++;
        }
    }

    @Override
    public void initView() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        top_title_tv.setText("签到记录");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new SignRecordAdapter();
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more indicator closes after 500 ms whether or not a request is made or
                // answered.
                mRefreshLayout.finishLoadMore(500);
                // Blocks fetching before the first response (pageTotal 0) and past the last page
                // (pageIndex already pageTotal + 1).
                if(pageTotal > 0 && pageIndex <= pageTotal){
                    getData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and turns load-more back on, since an earlier last
                // page or empty result switched it off. The indicator closes after 500 ms
                // regardless of the response.
                pageIndex = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh(500);
                getData();
            }
        });

        // The banner is requested only for non-VIP users while the app config enables ads.
        if(!LoginManager.isUserVip() && AppConfigManager.isShowAds){
            getAdView();
        }

        // Loads the first page; pageIndex is 1 at this point.
        getData();
    }
}
