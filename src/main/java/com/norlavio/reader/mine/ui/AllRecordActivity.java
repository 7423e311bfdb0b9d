/*
 * Shows the account's coin balance and gift coins above a two-page pager holding a
 * ChargeRecordFragment and a PayRecordFragment, with buttons to recharge, to open GiftActivity and
 * to close. Everything is wired in initView: it registers with EventBus, asks the presenter for
 * account info, builds the tab navigator and the pager, and sets the click handlers. Balances are
 * filled in by getUserInfoSuccess or getUserInfoFailed. An EventBus message with code 10007
 * triggers a new account request and a reload of the charge records. The pager and the
 * MagicIndicator are kept in step by hand: tab clicks move the pager, and the pager's scroll
 * callbacks are forwarded to the indicator.
 */
package com.norlavio.reader.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.baselib.widget.ScaleTransitionPagerTitleView;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.contract.IAllRecordContract;
import com.norlavio.reader.mine.fragment.ChargeRecordFragment;
import com.norlavio.reader.mine.fragment.PayRecordFragment;
import com.norlavio.reader.mine.presenter.AllRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllRecordActivity extends BaseAppCompatActivity<IAllRecordContract.IAllRecordView, AllRecordPresenter>
        implements IAllRecordContract.IAllRecordView {

    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.top_title_tv)
    TextView mTopTitle;
    @BindView(R.id.total_coin_tv)
    TextView mTotalCoinTv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.zen_coin_tv)
    TextView mZenCoinTv;

    /**
     * Titles in tab order. They must line up with the order in which fragments are added to
     * pagerAdapter, because a title's index is the page its click selects.
     */
    private List<String> tabTitles = new ArrayList<>();

    BookPagerAdapter pagerAdapter;

    /**
     * Kept in a field, unlike the PayRecordFragment, so that onUpdateEvent can ask it to refresh.
     */
    ChargeRecordFragment chargeRecordFragment;

    String source;

    /**
     * The balance last written to mTotalCoinTv; it is set to 0 when the account request fails.
     */
    int coinBalance;

    @Override
    public void getUserInfoFailed() {
        // On failure both counters show 0 rather than an older value.
        coinBalance = 0;
        mTotalCoinTv.setText("0");
        mZenCoinTv.setText("0");
    }

    @Override
    public void getUserInfoSuccess(MineInfoBean mineInfo) {
        MineInfoBean.DataBean dataBean = mineInfo.getInfo();
        // A response without an info block leaves both text views, coinBalance and
        // AppApplication.totalCoin unchanged.
        if (dataBean != null) {
            coinBalance =dataBean.getCoin_balance_origin();
            mTotalCoinTv.setText(String.valueOf(coinBalance));
            mZenCoinTv.setText(String.valueOf(dataBean.getCoin_gift()));
            // The app-wide total comes from getCoin_balance, while the number shown above comes
            // from getCoin_balance_origin, a different getter.
            AppApplication.totalCoin = dataBean.getCoin_balance();
        }
    }

    @Override
    public AllRecordPresenter createPresenter() {
        return new AllRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_all_record;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy. onUpdateEvent receives nothing before this line
        // runs.
        EventBus.getDefault().register(this);
        new NovelStatisticBuilder().setEid("364").setSrcEid("6").upload();
        // The request runs asynchronously, so the balance views keep their layout text until one
        // of the user-info callbacks runs.
        mPresenter.getMineInfo();
        mTopTitle.setText("我的账户");

        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager());
        // Both titles are added before the navigator adapter is set, so getCount reports 2 from
        // the first layout.
        tabTitles.add("充值记录");
        tabTitles.add("消费记录");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the two titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_ff2146));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(position));
                titleView.setNormalColor(Color.parseColor("#949BAD"));
                titleView.setSelectedColor(Color.parseColor("#37373B"));
                titleView.setTextSize(20);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the captured final index, so each title always selects its
                        // own page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        // The navigator is attached to the pager in no other way, so without this forwarding the
        // indicator would not follow swipes or page changes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Page 0 is the ChargeRecordFragment and the other page is the PayRecordFragment,
                // each with its own statistics event. ViewPager does not call this for the page
                // shown when the screen opens.
                if (position == 0){
                    new NovelStatisticBuilder().setEid("366").addExtendParams("position","record_charge").upload();
                } else {
                    new NovelStatisticBuilder().setEid("367").upload();
                }
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        chargeRecordFragment = new ChargeRecordFragment();
        pagerAdapter.addFragment(chargeRecordFragment);
        pagerAdapter.addFragment(new PayRecordFragment());
        // Both fragments are added before the adapter is attached, so the pager starts with its
        // full page count.
        mViewPager.setAdapter(pagerAdapter);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.charge_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NovelStatisticBuilder().setEid("365").setSrcEid("6").upload();
                // Opens the recharge screen by its ARouter path, passing srcEid and source as
                // strings.
                ARouter.getInstance().build("/mine/RechargeActivity")
                        .withString("srcEid","6")
                        .withString("source","1")
                        .navigation();
            }
        });

        findViewById(R.id.zen_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllRecordActivity.this, GiftActivity.class));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on whichever thread posted the event. Only code 10007 is handled: it
     * re-requests account info and, if the fragment exists, reloads the charge records. Any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateEvent(EventBean bean) {
        if (bean.getMessage() == 10007) {
            mPresenter.getMineInfo();
            if (chargeRecordFragment != null)
            chargeRecordFragment.refreshData();
        }
    }


}
