/*
 * Hosts one BookCategoryItemFragment per reading channel in a ViewPager, with a MagicIndicator tab
 * strip kept in step through page-change callbacks. initView copies channels from
 * AppConfigManager, removes one channel by name, then builds the indicator and the pager in that
 * order. Selecting a page, becoming visible and receiving event 10010 all decide which child page
 * loads. visibleToUser, set in setUserVisibleHint, gates statistics, event posting and lazy
 * loading on page selection, and it also gates the reload flag on the first page.
 */
package com.norlavio.reader.bookcategory.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.BookChannelBean;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.baselib.widget.ScaleTransitionPagerTitleView;
import com.norlavio.reader.bookcategory.contract.ICategoryContract;
import com.norlavio.reader.bookcategory.presenter.CategoryPresenter;

import java.util.ArrayList;
import java.util.Iterator;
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

public class BookCategoryFragment extends
        BaseFragment<ICategoryContract.ICategoryFragmentView, CategoryPresenter>
        implements ICategoryContract.ICategoryFragmentView {

    @BindView(R.id.vp_novel_content)
    ViewPager mVpNovelContent;
    @BindView(R.id.magic_scroll_indicator)
    MagicIndicator mScrollIndicator;
    /**
     * Filtered channel list; index i here matches pager page i and tab i, which the onPageSelected
     * and event handlers rely on.
     */
    List<BookChannelBean> channels = new ArrayList<>();
    int currentIndex = 0;
    BookPagerAdapter pagerAdapter;

    /**
     * Mirrors the last setUserVisibleHint value; false until that method is first called.
     */
    boolean visibleToUser;

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator(List<BookChannelBean> channelList) {
        mScrollIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of failing.
                return channelList == null ? 0 : channelList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_ff2146));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(channelList.get(position).getName());
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#949BAD"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#37373B"));
                scaleTransitionPagerTitleView.setTextSize(24);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab only moves the pager; statistics and loading then run
                        // through onPageSelected.
                        mVpNovelContent.setCurrentItem(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        mScrollIndicator.setNavigator(commonNavigator);
        // The indicator is not attached to the pager, so scroll, select and state callbacks must
        // be forwarded by hand or the tab highlight stops following swipes.
        mVpNovelContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mScrollIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mScrollIndicator.onPageSelected(position);
                // While hidden only the indicator is updated; no statistics, event or lazyLoad
                // run.
                if (!visibleToUser) {
                    return;
                }
                StatisticUtils.uploadHeartEvent();

                // Reads from the channels field; this equals channelList because initView passes
                // channels in.
                int book_channel = channels.get(position).getSex();
                new NovelStatisticBuilder()
                        .setEid("751")
                        .addExtendParams("book_channel", book_channel)
                        .upload();
                BookChannelBean bookChannelBean = channels.get(position);
                // 发送频道切换事件
                EventBus.getDefault().post(new EventBean(10010, bookChannelBean.getSex()));
                Log.e("onPageSelected", "onPageSelected" + pagerAdapter);
                if (pagerAdapter != null) {
                    new NovelStatisticBuilder()
                            .setEid("5")
                            .addExtendParams("book_channel", book_channel)
                            .upload();

                    // The cast holds because setChildFragmentViewPager fills the adapter only with
                    // BookCategoryItemFragment pages.
                    BookCategoryItemFragment itemFragment = (BookCategoryItemFragment) pagerAdapter.getItem(position);
                    itemFragment.lazyLoad();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Asks the page currently shown whether it has a filter applied; assumes pagerAdapter already
     * holds the channel pages.
     */
    private boolean isHasFilter(){
        BookCategoryItemFragment itemFragment = (BookCategoryItemFragment) pagerAdapter.getItem(mVpNovelContent.getCurrentItem());
        return itemFragment.isHasFilter();
    }

    /**
     * fragment中的ViewPager
     */
    private void setChildFragmentViewPager(List<BookChannelBean> channelList) {
        // Replaces the empty adapter created in initView with one holding one page per channel.
        pagerAdapter = new BookPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < channelList.size(); i++) {
            BookChannelBean bookChannelBean = channelList.get(i);
            BookCategoryItemFragment fragment = new BookCategoryItemFragment(bookChannelBean.getSex());
            // Only the first page is flagged for reload, and only if the container is already
            // visible when pages are built.
            if (visibleToUser && i == 0) {
                fragment.setReload();
            }
            pagerAdapter.addFragment(fragment);
        }
        // A limit equal to the page count keeps every channel page retained instead of destroyed
        // as the user swipes away.
        mVpNovelContent.setOffscreenPageLimit(pagerAdapter.getCount());
        mVpNovelContent.setAdapter(pagerAdapter);
        mVpNovelContent.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Assigned early so pagerAdapter is non-null before setChildFragmentViewPager swaps in the
        // filled adapter.
        pagerAdapter = new BookPagerAdapter(getChildFragmentManager());
        List<BookChannelBean> originList = AppConfigManager.getInstance().getTabChannel();
        // Copying into channels means the removal below leaves the list from AppConfigManager
        // unchanged.
        channels.addAll(originList);
        // 不显示听书tab
        Iterator<BookChannelBean> iterator = channels.iterator();
        while (iterator.hasNext()) {
            BookChannelBean bean = iterator.next();
            if ("\u542c\u4e66".equals(bean.getName())) {
                iterator.remove();
            }
        }
        // The indicator must exist before the pager is filled, because setting the adapter and
        // current item drive page callbacks that forward to it.
        initMagicIndicator(channels);
        setChildFragmentViewPager(channels);
    }

    @Override
    public int getLayout() {
        return R.layout.bookcategory_fragment;
    }

    @Override
    public CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @OnClick(R.id.iv_book_search)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_book_search){
            // Opens the book store search screen through its ARouter path.
            ARouter.getInstance().build("/bookstore/BookStoreSearchActivity").navigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView; without it the bus keeps a reference to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onTabChangeEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        int message = eventBean.getMessage();
        if (message == 10010) {
            // For message 10010 the payload is expected to be an Integer sex value; any other type
            // fails this cast.
            int changeNovelType = (int) eventBean.getObject();
            int currentItem = mVpNovelContent.getCurrentItem();
            // When the current page has a filter applied, channel-change events are ignored and
            // the tab stays put.
            if (isHasFilter()){
                return;
            }
            if (channels != null) {
                // Already on the requested channel, so nothing changes; this is the path taken by
                // the event this fragment posts itself.
                if (changeNovelType == channels.get(currentItem).getSex()) {
                    return;
                }
                // Jumps to the first channel with a matching sex. Example: sexes [1, 2], current
                // page 0, event sex 2 → the loop stops at i = 1 and calls setCurrentItem(1).
                for (int i = 0; i < channels.size(); i++) {
                    BookChannelBean bean = channels.get(i);
                    if (changeNovelType == bean.getSex()) {
                        mVpNovelContent.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        Log.e("BookCategoryFragment", "isss" + isVisibleToUser + "--" + pagerAdapter);
        // pagerAdapter is null until initView runs, so earlier calls only record the flag; later
        // ones lazy-load the page currently shown.
        if (isVisibleToUser && pagerAdapter != null) {
            int currentItem = mVpNovelContent.getCurrentItem();
            BookCategoryItemFragment fragment = (BookCategoryItemFragment) pagerAdapter.getItem(currentItem);
            fragment.lazyLoad();
        }
    }

}
