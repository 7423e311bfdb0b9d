/*
 * Shows the store's tab pager, with one child page per channel, plus, in bookstore mode, a
 * floating ad and a card for the most recently read book. The source string passed to the
 * constructor picks the mode: "bookstore" loads channels and the start tab from AppConfigManager,
 * while "jingping" builds a single channel and hides search. initView fills channels before
 * building the indicator and the pager, because both read that list. Tab changes go out as an
 * EventBus event with code 10010 carrying the channel's sex, and every registered instance moves
 * its own pager to the matching tab. The recent-read card fades in after one second and is hidden
 * after a configured delay.
 */
package com.norlavio.reader.bookstore.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.BookChannelBean;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.db.NovelDB;
import com.norlavio.reader.baselib.db.ReadRecordEntity;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.visible.OnVisibilityChangeListener;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.baselib.widget.ScaleTransitionPagerTitleView;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.presenter.BookStoreFragmentPresenter;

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

public class BookStoreFragment extends BaseFragment<IBookStoreContract.IBookStoreFragmentView, BookStoreFragmentPresenter> implements IBookStoreContract.IBookStoreFragmentView {
    @BindView(R.id.vp_novel_content)
    ViewPager mVpNovelContent;
    @BindView(R.id.iv_red_packet)
    ImageView mIvRedPacket;
    @BindView(R.id.magic_scroll_indicator)
    MagicIndicator mScrollIndicator;
    @BindView(R.id.record_iv)
    ImageView record_iv;
    @BindView(R.id.record_tv)
    TextView record_tv;
    @BindView(R.id.record_tv2)
    TextView record_tv2;
    @BindView(R.id.go_read_tv)
    TextView go_read_tv;
    @BindView(R.id.close_record_iv)
    ImageView close_record_iv;
    @BindView(R.id.record_ll)
    LinearLayout record_ll;
    //用于判断是否显示播放按钮
    @BindView(R.id.play_iv)
    ImageView play_iv;
    @BindView(R.id.iv_book_search)
    ImageView iv_book_search;
    /**
     * Start-tab code, read from config only in bookstore mode; elsewhere it stays 0, so getTabName
     * falls back to its default name.
     */
    int homePageIndex;//首页首次展示
    /**
     * Set by onPause and read by the delayed hide task, which skips the fade when the fragment has
     * already paused.
     */
    boolean paused = false;
    BookPagerAdapter pagerAdapter;
    /**
     * Tab list shared by the indicator adapter, the pager adapter and the event handler; positions
     * in it match pager positions one to one.
     */
    List<BookChannelBean> channels = new ArrayList<>();

    /**
     * Bound to the looper of the thread that builds the fragment; it schedules the recent-read
     * card's fade-in and its later hide.
     */
    Handler handler = new Handler();
    String source;

    /**
     * Record shown on the recent-read card; the click handlers read it to open the book and to
     * fill statistics.
     */
    ReadRecordEntity recentRecord;

    /**
     * The source string chooses the mode; any value other than "bookstore" or "jingping" skips
     * both mode-specific branches in initView, so the channels list starts out empty.
     */
    public BookStoreFragment(String source) {
        this.source = source;
    }

    /**
     * TextUtils.equals returns false for a null source, so a null source selects neither mode.
     */
    private boolean isBookStore() {
        return TextUtils.equals("bookstore", source);
    }

    private boolean isJingPing() {
        return TextUtils.equals("jingping", source);
    }

    /**
     * Maps the configured start-tab code to a channel name, which setChildFragmentViewPager then
     * compares with each channel's name; for example, 2 gives "男生", and any unlisted code, 0
     * included, gives "女生".
     */
    private String getTabName() {
        if (1 == homePageIndex) {
            return "女生";
        } else if (2 == homePageIndex) {
            return "男生";
        } else if (3 == homePageIndex) {
            return "出版";
        } else if (6 == homePageIndex) {
            return "听书";
        } else {
            return "女生";
        }
    }

    @Override
    public int getLayout() {
        return R.layout.bookstore_main_fragment;
    }

    @Override
    public BookStoreFragmentPresenter createPresenter() {
        return new BookStoreFragmentPresenter();
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy, so tab-change events reach
        // this instance for the whole life of its view.
        EventBus.getDefault().register(this);
        if (isBookStore()) {
            homePageIndex = AppConfigManager.getInstance().getHomePageIndex();
            channels = AppConfigManager.getInstance().getTabChannel();
        }
        if (isJingPing()) {
            channels = new ArrayList<>();
            BookChannelBean channelBean = new BookChannelBean();
            channelBean.setSex(6);
            // Jingping mode builds its one tab locally with sex code 6, taking the tab name from
            // the configured append tab bar.
            channelBean.setName(AppConfigManager.getInstance().getAppendTabBar().getPage_title());
            channels.add(channelBean);
            iv_book_search.setVisibility(View.INVISIBLE);
            new NovelStatisticBuilder().setEid("703").upload();
        }
        // The indicator comes first so its page-change listener is attached before
        // setChildFragmentViewPager selects the start tab.
        initMagicIndicator();

        setChildFragmentViewPager();

        if (isBookStore()) {
            showFloatingAd();
            //听书播放时 不展示
            if (!BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning()) {
                //最近阅读
                showRecentlyReadBook();
            }
        }
        // Forwards this fragment's visibility to every child page, because the children are all
        // kept alive by the offscreen limit and cannot see this on their own.
        getVisibleHelper().addVisibilityChangeListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChange(boolean visible) {
                Log.e("onVisibilityChange", "onVisibilityChange---" + visible);
                if (pagerAdapter != null) {
                    for (int pos = 0; pos < pagerAdapter.getCount(); pos++) {
                        ((BookStoreChildFragment) pagerAdapter.getItem(pos)).setUserVisibleHint(visible);
                    }
                }
            }
        });
    }

    private void initMagicIndicator() {
        mScrollIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The adapter reads the shared channels list on each call, so the tab count and titles
        // always follow whatever list initView assigned.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels == null ? 0 : channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves jingping mode's single tab without an underline indicator.
                if (isJingPing()) {
                    return null;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_ff2146));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(channels.get(i).getName());
                titleView.setNormalColor(Color.parseColor("#949BAD"));
                titleView.setSelectedColor(Color.parseColor("#37373B"));
                titleView.setTextSize(24);
                // Tapping a title moves the pager, and the pager listener below then keeps the
                // indicator in sync.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpNovelContent.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        });
        mScrollIndicator.setNavigator(commonNavigator);
        // ViewPager callbacks are relayed to the MagicIndicator so the underline and title scaling
        // follow swipes as well as taps.
        mVpNovelContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mScrollIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                StatisticUtils.uploadHeartEvent();
                // The list is checked after the heartbeat upload, so that event is still sent when
                // there is no list.
                if (channels == null) {
                    return;
                }
                mScrollIndicator.onPageSelected(i);
                String bookChannel = channels.get(i).getName();
                new NovelStatisticBuilder().setEid("295")
                        .setSrcEid("3")
                        .addExtendParams("book_channel", bookChannel)
                        .upload();

                Log.e("onPageSelected", "onPageSelected" + pagerAdapter);
                BookChannelBean bean = channels.get(i);
                // This instance also receives its own post synchronously, since it subscribes with
                // POSTING, but it returns early because the sex matches its current tab; other
                // registered instances switch to the tab with that sex.
                EventBus.getDefault().post(new EventBean(10010, bean.getSex()));
                // Child pages load lazily, so selecting a tab asks that child to load.
                if (pagerAdapter != null) {
                    ((BookStoreChildFragment) pagerAdapter.getItem(i)).lazyLoad();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mScrollIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * The null check covers calls made before the views are bound or after unbind has cleared
     * them.
     */
    public void checkItem(int position) {
        if (null != mVpNovelContent) {
            mVpNovelContent.setCurrentItem(position);
        }
    }

    /**
     * Builds one child page per channel and selects the page whose name matches getTabName, or
     * page 0 when none matches.
     */
    private void setChildFragmentViewPager() {
        pagerAdapter = new BookPagerAdapter(getChildFragmentManager()); // 初始化适配器
        Log.e("mTabChannelList", "" + channels);
        int index = 0;
        for (int num = 0; num < channels.size(); num++) {
            BookChannelBean item = channels.get(num);
            BookStoreChildFragment childFragment = new BookStoreChildFragment(item.getSex(), source);
            pagerAdapter.addFragment(childFragment);
            // When several names match, each of those children is marked for reload and the last
            // match becomes the start index.
            if (TextUtils.equals(item.getName(), getTabName())) {
                index = num;
                childFragment.setReload();
            }
        }
        // Setting the offscreen limit to the page count keeps every child fragment alive, so
        // swiping back never rebuilds one.
        mVpNovelContent.setOffscreenPageLimit(pagerAdapter.getCount());
        mVpNovelContent.setAdapter(pagerAdapter);
        mVpNovelContent.setCurrentItem(index);
    }

    //展示悬浮红包广告
    private void showFloatingAd() {
        // When the floating window is enabled but the image URL is empty, the icon is made visible
        // without an image being loaded.
        if (AppConfigManager.getInstance().getBookShopFloatingWindow()) {
            mIvRedPacket.setVisibility(View.VISIBLE);
            String bookShopFloatingIMG = AppConfigManager.getInstance().getBookShopFloatingIMG();
            if (!TextUtils.isEmpty(bookShopFloatingIMG)) {
                // The suffix check sends GIF URLs through the animated loader and everything else
                // through the static one.
                if (bookShopFloatingIMG.endsWith("gif")) {
                    GlideUtils.getInstance().loadGif(bookShopFloatingIMG, mIvRedPacket);
                } else {
                    GlideUtils.getInstance().displayImageView(bookShopFloatingIMG, mIvRedPacket);
                }
            }
        } else {
            mIvRedPacket.setVisibility(View.GONE);
        }
    }

    //展示最近阅读的书籍
    private void showRecentlyReadBook() {
        // Only the record returned by queryFirstRecordBook is shown; when it is null, the card is
        // left untouched and no statistic is sent.
        recentRecord = NovelDB.getInstance().getReadRecordDao().queryFirstRecordBook();
        if (recentRecord != null) {
            String bookName = recentRecord.getBookName();
            String coverThumb = recentRecord.getCoverThumb();
            // Stored chapter indexes start at 0, so the text shows index + 1; index 4 reads as
            // chapter 5.
            int order = recentRecord.getChapterIndex() + 1;
            String hint = "阅读";
            if (recentRecord.isVoiceMode()) {
                hint = "听";
                go_read_tv.setText("继续听");
                play_iv.setVisibility(View.VISIBLE);
            } else {
                hint = "阅读";
                go_read_tv.setText("继续阅读");
                play_iv.setVisibility(View.GONE);
            }
            record_tv.setText(bookName);
            record_tv2.setText("上次" + hint + "到第" + order + "章");
            GlideUtils.getInstance().displayImageView(record_iv, coverThumb, R.mipmap.icon_palceholder, R.mipmap.icon_palceholder);
            // A configured keepListenTime of 0 becomes 5 seconds, so the card fades in at 1 s and
            // is hidden at 5 s.
            int showSeconds = AppConfigManager.keepListenTime;
            if (showSeconds == 0) {
                showSeconds = 5;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRecordAnimation(record_ll, true);
                }
            }, 1000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the fragment has paused by the time the hide task runs, the card is
                    // hidden at once with no fade.
                    if (paused) {
                        record_ll.setVisibility(View.GONE);
                    } else {
                        showRecordAnimation(record_ll, false);
                    }
                }
            }, showSeconds * 1000);
            new NovelStatisticBuilder().setEid("653").addExtendParams("order", String.valueOf(order)).addExtendParams("bid", recentRecord.getBookId()).addExtendParams("listen", recentRecord.isVoiceMode() ? "yes" : "no").upload();
        }
    }

    /**
     * All four bound views share this handler and are told apart by view id; the binding class
     * wires each one to it.
     */
    @OnClick({R.id.iv_red_packet, R.id.record_ll, R.id.close_record_iv, R.id.iv_book_search})
    public void onClick(View view) {
        //跳转搜索
        if (view.getId() == R.id.iv_book_search) {
            ARouter.getInstance().build("/bookstore/BookStoreSearchActivity").navigation();
        } else if (view.getId() == R.id.iv_red_packet) {
            if (AppConfigManager.getInstance().getBookShopFloatingWindow()) {
                String bookShopFloatingAdUrl = AppConfigManager.getInstance().getBookShopFloatingAdUrl();
                TextUtils.isEmpty(bookShopFloatingAdUrl);
            }
        } else if (view.getId() == R.id.record_ll) {
            // The card is hidden before the reader opens, whichever mode the record is in.
            showRecordAnimation(record_ll, false);
            //点击直接进入阅读器
            if (recentRecord != null) {
                boolean mode = recentRecord.isVoiceMode();
                int order = recentRecord.getChapterIndex() + 1;
                // Voice-mode records open the audio book cover through the reader provider; text
                // records open the reader activity through ARouter with the book id.
                if (mode) {//朗读
                    BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), recentRecord.getBookId(), "main_bottom_float", "170", "170");
                } else {
                    ARouter.getInstance()
                            .build("/bookreader/BookReaderActivity")
                            .withString("startPage", "170")
                            .withString("srcEid", "170")
                            .withString("source", "")
                            .withString("top_source", "")
                            .withString("mBookId", recentRecord.getBookId())
                            .navigation();
                }
                new NovelStatisticBuilder().setEid("654").addExtendParams("order", String.valueOf(order)).addExtendParams("bid", recentRecord.getBookId()).addExtendParams("listen", mode ? "yes" : "no").addExtendParams("item", "read").upload();
            }
        } else if (view.getId() == R.id.close_record_iv) {
            // Closing only hides the card and reports the close; recentRecord is kept.
            showRecordAnimation(record_ll, false);
            if (recentRecord != null) {
                boolean mode = recentRecord.isVoiceMode();
                int order = recentRecord.getChapterIndex() + 1;
                new NovelStatisticBuilder().setEid("654").addExtendParams("order", String.valueOf(order)).addExtendParams("bid", recentRecord.getBookId()).addExtendParams("listen", mode ? "yes" : "no").addExtendParams("item", "close").upload();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing in this class sets the flag back to false.
        paused = true;
    }

    /**
     * With POSTING mode the handler runs on the thread that posted, so page selections in the same
     * process are handled synchronously.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onTabChangeEvent(EventBean event) {
        if (event == null || event.getMessage() != 10010) {
            return;
        }
        // The payload is cast to Integer, matching the sex value posted from onPageSelected.
        int sex = (Integer) event.getObject();
        int currentPos = mVpNovelContent.getCurrentItem();
        if (channels == null) {
            return;
        }
        // Stops when the current tab already has this sex, which also stops the event this
        // instance posted from bouncing back.
        if (sex == channels.get(currentPos).getSex()) {
            return;
        }
        // Selects the first tab whose sex matches; when none does, the pager stays where it is.
        for (int i = 0; i < channels.size(); i++) {
            if (sex == channels.get(i).getSex()) {
                mVpNovelContent.setCurrentItem(i);
                return;
            }
        }
    }


    /**
     * Last value passed to setUserVisibleHint.
     */
    boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean visibleHint) {
        super.setUserVisibleHint(visibleHint);
        userVisible = visibleHint;
        Log.e("visibledsdsds", "isss" + visibleHint + "--" + pagerAdapter);
        // When the fragment becomes visible, a page-view statistic is sent and the current child
        // is asked to load.
        if (visibleHint) {
            StatisticUtils.umengEvent("BookShopPage_View");
            new NovelStatisticBuilder().setEid("3").upload();
            if (pagerAdapter != null) {
                ((BookStoreChildFragment) pagerAdapter.getItem(mVpNovelContent.getCurrentItem())).lazyLoad();
            }
        }
    }

    /**
     * Changes visibility at once, then runs a 500 ms alpha fade from 0 to 1 for show or from 1 to
     * 0 for hide on the same view.
     */
    public void showRecordAnimation(View target, boolean show) {
        float fromA = 0, toA = 0;
        if (show) {
            target.setVisibility(View.VISIBLE);
            fromA = 0;
            toA = 1;
        } else {
            target.setVisibility(View.GONE);
            fromA = 1;
            toA = 0;
        }
        AlphaAnimation animate = new AlphaAnimation(fromA, toA);
        animate.setDuration(500);
        // Fill-after holds the final alpha until the end listener clears the animation.
        animate.setFillAfter(true);
        //设置动画监听 结束时清除
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation on end detaches it, so no alpha state stays on the view
                // for the next show or hide.
                target.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.setAnimation(animate);
        animate.start();
    }
}
