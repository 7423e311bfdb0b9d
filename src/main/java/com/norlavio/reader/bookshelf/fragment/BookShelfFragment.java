/*
 * Hosts a two-page ViewPager, with the record page first and the shelf child page second, under a
 * MagicIndicator tab strip, plus a sign-in icon and a draggable promotion view. initView registers
 * with EventBus, reads the home page index, builds the pager adapter and then the indicator. That
 * order matters because the indicator's page listener casts adapter items and ends by selecting
 * currentIndex. Promotion data flows from the presenter's getActivityInfo into
 * getActivityInfoSuccess, which stores activityInfo and wires the drag view click. The click
 * either routes to a recharge or VIP screen or asks the presenter for rechargeCoin or rechargeVip,
 * whose success callbacks tag the bean and open a red or green template activity. Login and
 * isShowPay are rechecked in initView, onResume and setUserVisibleHint, and each path requests
 * activity info when both hold.
 */
package com.norlavio.reader.bookshelf.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.utils.visible.OnVisibilityChangeListener;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.baselib.widget.ScaleTransitionPagerTitleView;
import com.norlavio.reader.bookshelf.bean.ActivityInfoBean;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;
import com.norlavio.reader.bookshelf.presenter.BookShelfPresenter;
import com.norlavio.reader.bookshelf.ui.GreenTemplateActivity;
import com.norlavio.reader.bookshelf.ui.RedTemplateActivity;
import com.norlavio.reader.bookshelf.ui.SignActivity;
import com.norlavio.reader.bookshelf.widget.BookShelfDragView;
import com.norlavio.reader.bookshelf.widget.EditPopWindowUtils;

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

public class BookShelfFragment extends BaseFragment<IBookShelfContract.IBookShelfFragmentView, BookShelfPresenter>
    implements IBookShelfContract.IBookShelfFragmentView {
  
  /**
   * Read in initView; the value 5 makes page 1 the start page and flags the shelf child for reload
   * instead of the record page.
   */
  int homePageIndex;
  @BindView(R.id.vp_novel_content)
  ViewPager mVpNovelContent;
  @BindView(R.id.cancel_tv)
  TextView mCancelTv;
  EditPopWindowUtils.OnEditPopEventListener editPopEventListener;
  BookShelfChildFragment shelfChildFragment;
  @BindView(R.id.top_img_iv)
  ImageView top_img_iv;
  @BindView(R.id.sign_iv)
  ImageView mSignIv;
  @BindView(R.id.magic_scroll_indicator)
  MagicIndicator mScrollIndicator;
  BookPagerAdapter pagerAdapter;
  /**
   * -1 means no page has been chosen yet.
   */
  private int currentIndex = -1;
  /**
   * Order must match the adapter's pages (0 record, 1 shelf), because a tab click passes its
   * position straight to the pager.
   */
  private List<String> titles = new ArrayList<>();
  /**
   * Stays null until getActivityInfoSuccess; getActivityType dereferences it, so every caller
   * checks it for null first.
   */
  ActivityInfoBean activityInfo;
  @BindView(R.id.drag_view)
  BookShelfDragView mBookShelfDragView;
  
  /**
   * Set by setUserVisibleHint and read by setChildFragmentViewPager to decide whether the record
   * page is flagged for reload.
   */
  boolean userVisible;
  
  @Override
  protected void initView() {
    // Paired with unregister in onDestroy. Because onEvent is sticky, registering delivers the
    // last sticky EventBean to it at once, where it is ignored.
    EventBus.getDefault().register(this);
    homePageIndex = AppConfigManager.getInstance().getHomePageIndex();
    // Page 1 is preselected only when homePageIndex is 5; every other value opens on page 0. This
    // must be set before initMagicIndicator, which ends by calling setCurrentItem(currentIndex).
    // A page that checkItem chose before the view existed is kept.
    if (currentIndex < 0) {
      currentIndex = homePageIndex == 5 ? 1 : 0;
    }
    setChildFragmentViewPager();
    
    initMagicIndicator();
    
    
    // Each time the fragment becomes visible it uploads eid 771, and also eid 769 with
    // activity_type if activity info has already loaded.
    getVisibleHelper().addVisibilityChangeListener((OnVisibilityChangeListener) bVisible -> {
      Log.e("BookShelfFragment","BookShelfFragment--"+bVisible);
      if (bVisible) {
        new NovelStatisticBuilder()
                .setEid("771")
                .upload();
        if (activityInfo!=null){
          //活动
          new NovelStatisticBuilder()
                  .setEid("769")
                  .addExtendParams("activity_type", getActivityType())
                  .upload();
          
        }
      }
    });
    // Same visibility rules as onResume, but without its early return for a closed drag view.
    if (LoginManager.getUserInfo() != null) {
      if (AppConfigManager.isShowPay) {
        mSignIv.setVisibility(View.VISIBLE);
        mPresenter.getActivityInfo();
      } else {
        mSignIv.setVisibility(View.INVISIBLE);
        mBookShelfDragView.setVisibility(View.INVISIBLE);
      }
    } else {
      mSignIv.setVisibility(View.INVISIBLE);
    }
  }
  
  /**
   * Maps the loaded type and id to a stats label, for example "coin" with "0" gives
   * "inner_charge", "coin" with "42" gives "charge", and "vip" with "0" gives "inner_vip". An
   * empty id or any other type gives "". The split matches click(), where id "0" opens a screen
   * through ARouter and any other id goes through the presenter.
   */
  private String getActivityType(){
    String type =   activityInfo.getType();
    String id =  activityInfo.getActivity_id();
    if (TextUtils.equals("coin",type)){
      if (TextUtils.isEmpty(id)){
        return "";
      } else {
        if (TextUtils.equals(id,"0")){
          return "inner_charge";
        } else {
          return "charge";
        }
      }
    } else if (TextUtils.equals("vip",type)){
      if (TextUtils.isEmpty(id)){
        return "";
      } else {
        if (TextUtils.equals(id,"0")){
          return "inner_vip";
        } else {
          return "vip";
        }
      }
    } else {
      return "";
    }
  }
  
  private void initMagicIndicator() {
    
    titles.add("阅读记录");
    titles.add("书架");
    
    CommonNavigator navigator = new CommonNavigator(getContext());
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The tab count comes from titles, which initMagicIndicator fills just above.
        return titles == null ? 0 : titles.size();
      }
      
      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the fixed 20dp line under each title whatever the title's width.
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
      public IPagerTitleView getTitleView(Context context, int position) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(titles.get(position));
        titleView.setNormalColor(Color.parseColor("#949BAD"));
        titleView.setSelectedColor(Color.parseColor("#37373B"));
        titleView.setTextSize(24);
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Only moves the pager; the page listener below then updates the indicator and runs
            // lazyLoad.
            mVpNovelContent.setCurrentItem(position);
          }
        });
        return titleView;
      }
    });
    mScrollIndicator.setNavigator(navigator);
    // MagicIndicator does not attach to the ViewPager itself, so every pager callback is forwarded
    // to keep the tab strip in step with swipes.
    mVpNovelContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        mScrollIndicator.onPageScrollStateChanged(state);
      }
      
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
      
      @Override
      public void onPageSelected(int position) {
        StatisticUtils.uploadHeartEvent();
        mScrollIndicator.onPageSelected(position);
        // Leaving the shelf for the record page ends shelf edit mode so edit state does not carry
        // over.
        if (position == 0 && shelfChildFragment != null && shelfChildFragment.isEditMode ) {
          shelfChildFragment.setNotEditMode();
        }
        top_img_iv.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
        if (pagerAdapter != null) {
          // The casts depend on the page order set in setChildFragmentViewPager; a different order
          // would throw ClassCastException.
          if (position == 0) {
            ((BookRecordFragment) pagerAdapter.getItem(position)).lazyLoad();
          } else {
            ((BookShelfChildFragment) pagerAdapter.getItem(position)).lazyLoad();
          }
        }
      }
    });
    // After setAdapter the pager is already on page 0, so selecting 0 fires no onPageSelected,
    // while selecting 1 does and triggers its lazyLoad.
    mVpNovelContent.setCurrentItem(currentIndex);
  }
  
  @Override
  public BookShelfPresenter createPresenter() {
    return new BookShelfPresenter();
  }
  
  @Override
  public int getLayout() {
    return R.layout.bookshelf_main_fragment;
  }
  
  private void setChildFragmentViewPager() {
    // The child fragment manager ties both pages to this fragment's lifecycle.
    pagerAdapter = new BookPagerAdapter(getChildFragmentManager());
    BookRecordFragment recordFragment = new BookRecordFragment();
    // Only the page that opens first is flagged: the record page when homePageIndex is not 5 and
    // the fragment is user-visible, otherwise the shelf page when it is 5.
    if (homePageIndex != 5) {
      if (userVisible) {
        recordFragment.setReload();
      }
    }
    pagerAdapter.addFragment(recordFragment);
    shelfChildFragment = new BookShelfChildFragment();
    if (homePageIndex == 5) {
      shelfChildFragment.setReload();
    }
    pagerAdapter.addFragment(shelfChildFragment);
    // Passes the listener's current value, so setOnEditPopEventListener must be called before
    // initView for the shelf child to receive it.
    shelfChildFragment.setOnEditPopEventListener(editPopEventListener);
    shelfChildFragment.setCancelTextView(mCancelTv);
    // A limit equal to the page count (2) keeps both pages alive while the other is shown.
    mVpNovelContent.setOffscreenPageLimit(pagerAdapter.getCount());
    mVpNovelContent.setAdapter(pagerAdapter);
  }
  
  @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
  public void onEvent(EventBean event) {
   
  }
  
  public void setOnEditPopEventListener(EditPopWindowUtils.OnEditPopEventListener onEditPopEventListener) {
    this.editPopEventListener = onEditPopEventListener;
  }
  
  public EditPopWindowUtils.OnEditPopEventListener getOnEditPopEventListener() {
    return editPopEventListener;
  }
  
  /**
   * Stores the index and applies it only once the pager is bound; initView keeps it.
   */
  public void checkItem(int position) {
    this.currentIndex = position;
    if (mVpNovelContent != null) {
      mVpNovelContent.setCurrentItem(currentIndex);
    }
  }
  
  public void setSelect(boolean selectAll) {
    if (shelfChildFragment != null) {
      shelfChildFragment.setSelect(selectAll);
    }
  }
  
  public void deleteBook() {
    if (shelfChildFragment != null) {
      shelfChildFragment.deleteBook();
    }
  }
  
  public void setCancelViewGone() {
    // Unlike setSelect and deleteBook this has no null check, so it needs initView to have run
    // first.
    shelfChildFragment.setNotEditMode();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    if (LoginManager.getUserInfo() != null) {
      // A drag view the user has closed leaves the icon and drag view as they are and skips the
      // refresh.
      if (mBookShelfDragView.isClose()) {
        return;
      }
      if (AppConfigManager.isShowPay) {
        mSignIv.setVisibility(View.VISIBLE);
        mPresenter.getActivityInfo();
      } else {
        mSignIv.setVisibility(View.INVISIBLE);
        mBookShelfDragView.setVisibility(View.INVISIBLE);
      }
    } else {
      mSignIv.setVisibility(View.INVISIBLE);
    }
  }
  
  @OnClick({R.id.sign_iv})
  public void onClick(View view) {
    if (view.getId() == R.id.sign_iv) {
      new NovelStatisticBuilder()
              .setEid("772")
              .upload();
      Intent intent = new Intent(getContext(), SignActivity.class);
      startActivity(intent);
    }
  }
  
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onShelfEvent(EventBean event) {
    // Only message 10006 reacts here; it hides both the sign icon and the drag view.
    if (event.getMessage() == 10006) {
      mSignIv.setVisibility(View.INVISIBLE);
      mBookShelfDragView.setVisibility(View.INVISIBLE);
    }
  }
  
  @Override
  public void getActivityInfoSuccess(ActivityInfoBean activityInfoBean) {
    // A null result is stored as well, which stops the 769 and 770 uploads that check
    // activityInfo.
    this.activityInfo = activityInfoBean;
    if (activityInfoBean != null) {
      mBookShelfDragView.setVisibility(View.VISIBLE);
      // id and type are captured once for the listener; a later success call replaces the listener
      // with fresh values.
      String id = activityInfoBean.getActivity_id();
      String icon = activityInfoBean.getIcon();
      mBookShelfDragView.setBookCoverImg(icon);
      String type = activityInfoBean.getType();
      mBookShelfDragView.setPlayerListener(new BookShelfDragView.IPlayerListener() {
        @Override
        public void click() {
          // Blocks repeated taps on the drag view while the click is handled.
          ViewClickUtil.preventViewMultipleClick(mBookShelfDragView);
          if (activityInfo!=null){
            new NovelStatisticBuilder()
                    .setEid("770")
                    .addExtendParams("activity_type", getActivityType())
                    .upload();
          }
          // An empty id does nothing, id "0" opens the coin or VIP screen with srcEid 770, and any
          // other id asks the presenter for a recharge. Types other than "coin" and "vip" do
          // nothing.
          if (TextUtils.equals("coin", type)) {
            if (TextUtils.isEmpty(id)) {
            } else {
              if (TextUtils.equals(id, "0")) {
                ARouter.getInstance()
                    .build("/mine/RechargeActivity")
                    .withString("srcEid", "770")
                    .withString("source", "1")
                    .navigation();
              } else {
                mPresenter.rechargeCoin(id);
              }
            }
          } else if (TextUtils.equals("vip", type)) {
            if (TextUtils.isEmpty(id)) {
            } else {
              if (TextUtils.equals(id, "0")) {
                ARouter.getInstance()
                    .build("/mine/VipActivity")
                    .withString("srcEid", "770")
                    .navigation();
              } else {
                mPresenter.rechargeVip(id);
              }
            }
          }
        }
        
        @Override
        public void close() {
          // Hidden with GONE; setUserVisibleHint calls resetView when isClose reports the view
          // closed.
          mBookShelfDragView.setVisibility(View.GONE);
        }
      });
    }
  }
  
  @Override
  public void rechargeCoinSuccess(ActivityRechargeBean rechargeBean) {
    // The bean is dereferenced here before startPage's null check, so the presenter must pass a
    // non-null bean.
    rechargeBean.setRechargeType("recharge_coin");
    startPage(rechargeBean);
  }
  
  @Override
  public void rechargeVipSuccess(ActivityRechargeBean rechargeBean) {
    rechargeBean.setRechargeType("recharge_vip");
    startPage(rechargeBean);
  }
  
  private void startPage(ActivityRechargeBean activityRechargeBean) {
    if (activityRechargeBean != null) {
      // Template style "1" opens the red template; any other value, including null, opens the
      // green one.
      if (TextUtils.equals("1", activityRechargeBean.getTemplate_style())) {
        startActivity(new Intent(getActivity(), RedTemplateActivity.class).putExtra("TemplateBean", activityRechargeBean));
      } else {
        startActivity(new Intent(getActivity(), GreenTemplateActivity.class).putExtra("TemplateBean", activityRechargeBean));
      }
    }
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisible = isVisibleToUser;
    Log.e("visibledsdsds", "bookshelf" + isVisibleToUser+"--"+pagerAdapter);
    if (isVisibleToUser) {
      if (pagerAdapter != null) {
        //强制走LazyLoad
        int position = mVpNovelContent.getCurrentItem();
        // Forces lazyLoad on whichever page is current, using the same page-order casts as
        // onPageSelected.
        if (position == 0) {
          ((BookRecordFragment) pagerAdapter.getItem(position)).lazyLoad();
        } else {
          ((BookShelfChildFragment) pagerAdapter.getItem(position)).lazyLoad();
        }
      }
      if (LoginManager.getUserInfo() != null) {
        if (mBookShelfDragView != null) {
          if (AppConfigManager.isShowPay) {
            // A closed drag view is reset before the refresh so new activity info can show it
            // again.
            if (mBookShelfDragView.isClose()) {
              mBookShelfDragView.resetView();
            }
            mPresenter.getActivityInfo();
          } else {
            mBookShelfDragView.setVisibility(View.INVISIBLE);
          }
        }
      } else if (mBookShelfDragView != null) {
        // mSignIv is bound together with mBookShelfDragView, so the drag view's null check covers
        // it too.
        mSignIv.setVisibility(View.INVISIBLE);
        mBookShelfDragView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
