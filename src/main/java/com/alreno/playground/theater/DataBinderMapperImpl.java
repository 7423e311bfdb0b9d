/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views, and
 * maps tag strings and numeric binding ids back to names. A caller passes a layout resource id,
 * and INTERNAL_LAYOUT_ID_LOOKUP turns it into a dense id from 1 to 64. getDataBinder then picks
 * one of two private switch methods by block of 50, and the matching case checks the root view's
 * tag before constructing its BindingImpl. getLayoutId goes the other way, from a tag string to
 * the resource id, through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup and
 * collectDependencies returns mappers from other packages. All tables are filled once in static
 * initializers and are only read afterward.
 */
package com.alreno.playground.theater;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.databinding.TheaterAboutUsActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterActivityUrlLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterAddPursueWatchWarnDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterAfterLastEpisodeRecommendDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCancelRechargeVipWarnDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCategoryListActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCategoryListItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterChargeDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterChargeRecordActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterChooseEpisodeDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterChooseRechargeVipDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCollectFragmentBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCollectItemLabelLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCollectItemWatchRecordLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCollectItemWatchingLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterCostRecordActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterEmptyPursueWatchLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterEpisodeChooseFragmentBindingImpl;
import com.alreno.playground.theater.databinding.TheaterEpisodePlayListActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInEpisodeLockedTipBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInPlaygroundLastWatchLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInRechargeVipBottomBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInRechargeVipLockedBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInRechargeVipPowerLockedBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInSignInBottomLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterInVipFirstBuyLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemChargeRecordLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemChargeRmbLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemChooseEpisodeLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemCostRecordLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemEpisodePlayerAdLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemEpisodePlayerControllLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemPlayerControllLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemPlaygroundBannerLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemPlaygroundMenuItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemPlaygroundMenuLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemVipRechargeLayout2BindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemVipRechargeLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemVipTipLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterItemWatchRecordLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterMainActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterMineFragmentBindingImpl;
import com.alreno.playground.theater.databinding.TheaterMyLikeListActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterMyPraiseListItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterOpenNotificationDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterOpenNotifySuccessDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterPlaygroundFragmentBindingImpl;
import com.alreno.playground.theater.databinding.TheaterPlaygroundHomeFragmentBindingImpl;
import com.alreno.playground.theater.databinding.TheaterPlaygroundPlayItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterPrizewinningTipDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterPursueWatchActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterPursueWatchMoreDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterRecommendPlayFragmentBindingImpl;
import com.alreno.playground.theater.databinding.TheaterSignInDetailActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterSignInSuccessDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipCenterActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipPowerDetailActivityBindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipPowerItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipPowerTipDialogBindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipPowerTipItemLayout2BindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipPowerTipItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterVipTheaterItemLayoutBindingImpl;
import com.alreno.playground.theater.databinding.TheaterWatchRecordActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding framework calls these overrides through the DataBinderMapper type. For a
 * layout, tag or id that these tables do not hold, each override answers null or 0 instead of
 * throwing, so a miss is an ordinary result. Exceptions are raised only when a known layout
 * arrives with a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean not one of this module's layouts. The ids run in alphabetical order of layout
   * name from 1 to 64 with no gaps, and getDataBinder's block arithmetic relies on that range:
   * each id's case must sit in the switch method its block points to.
   */
  private static final int LAYOUT_THEATERABOUTUSACTIVITY = 1;

  private static final int LAYOUT_THEATERACTIVITYURLLAYOUT = 2;

  private static final int LAYOUT_THEATERADDPURSUEWATCHWARNDIALOG = 3;

  private static final int LAYOUT_THEATERAFTERLASTEPISODERECOMMENDDIALOG = 4;

  private static final int LAYOUT_THEATERCANCELRECHARGEVIPWARNDIALOG = 5;

  private static final int LAYOUT_THEATERCATEGORYLISTACTIVITY = 6;

  private static final int LAYOUT_THEATERCATEGORYLISTITEMLAYOUT = 7;

  private static final int LAYOUT_THEATERCHARGEDIALOG = 8;

  private static final int LAYOUT_THEATERCHARGERECORDACTIVITY = 9;

  private static final int LAYOUT_THEATERCHOOSEEPISODEDIALOG = 10;

  private static final int LAYOUT_THEATERCHOOSERECHARGEVIPDIALOG = 11;

  private static final int LAYOUT_THEATERCOLLECTFRAGMENT = 12;

  private static final int LAYOUT_THEATERCOLLECTITEMLABELLAYOUT = 13;

  private static final int LAYOUT_THEATERCOLLECTITEMWATCHRECORDLAYOUT = 14;

  private static final int LAYOUT_THEATERCOLLECTITEMWATCHINGLAYOUT = 15;

  private static final int LAYOUT_THEATERCOSTRECORDACTIVITY = 16;

  private static final int LAYOUT_THEATEREMPTYPURSUEWATCHLAYOUT = 17;

  private static final int LAYOUT_THEATEREPISODECHOOSEFRAGMENT = 18;

  private static final int LAYOUT_THEATEREPISODEPLAYLISTACTIVITY = 19;

  private static final int LAYOUT_THEATERINEPISODELOCKEDTIP = 20;

  private static final int LAYOUT_THEATERINPLAYGROUNDLASTWATCHLAYOUT = 21;

  private static final int LAYOUT_THEATERINRECHARGEVIPBOTTOM = 22;

  private static final int LAYOUT_THEATERINRECHARGEVIPLOCKED = 23;

  private static final int LAYOUT_THEATERINRECHARGEVIPPOWERLOCKED = 24;

  /**
   * Id 25 is the one layout that the View[] overload of getDataBinder also accepts. Its binding
   * class is built from an array of views, so internalGetViewDataBinding0 wraps a single view in a
   * one-element array to reach the same constructor.
   */
  private static final int LAYOUT_THEATERINSIGNINBOTTOMLAYOUT = 25;

  private static final int LAYOUT_THEATERINVIPBOTTOMRECHARGELAYOUT = 26;

  private static final int LAYOUT_THEATERINVIPFIRSTBUYLAYOUT = 27;

  private static final int LAYOUT_THEATERITEMCHARGERECORDLAYOUT = 28;

  private static final int LAYOUT_THEATERITEMCHARGERMBLAYOUT = 29;

  private static final int LAYOUT_THEATERITEMCHOOSEEPISODELAYOUT = 30;

  private static final int LAYOUT_THEATERITEMCOSTRECORDLAYOUT = 31;

  private static final int LAYOUT_THEATERITEMEPISODEPLAYERADLAYOUT = 32;

  private static final int LAYOUT_THEATERITEMEPISODEPLAYERCONTROLLLAYOUT = 33;

  private static final int LAYOUT_THEATERITEMPLAYERCONTROLLLAYOUT = 34;

  private static final int LAYOUT_THEATERITEMPLAYGROUNDBANNERLAYOUT = 35;

  private static final int LAYOUT_THEATERITEMPLAYGROUNDMENUITEMLAYOUT = 36;

  private static final int LAYOUT_THEATERITEMPLAYGROUNDMENULAYOUT = 37;

  private static final int LAYOUT_THEATERITEMVIPRECHARGELAYOUT = 38;

  private static final int LAYOUT_THEATERITEMVIPRECHARGELAYOUT2 = 39;

  private static final int LAYOUT_THEATERITEMVIPTIPLAYOUT = 40;

  private static final int LAYOUT_THEATERITEMWATCHRECORDLAYOUT = 41;

  private static final int LAYOUT_THEATERMAINACTIVITY = 42;

  private static final int LAYOUT_THEATERMINEFRAGMENT = 43;

  private static final int LAYOUT_THEATERMYLIKELISTACTIVITY = 44;

  private static final int LAYOUT_THEATERMYPRAISELISTITEMLAYOUT = 45;

  private static final int LAYOUT_THEATEROPENNOTIFICATIONDIALOG = 46;

  private static final int LAYOUT_THEATEROPENNOTIFYSUCCESSDIALOG = 47;

  private static final int LAYOUT_THEATERPLAYGROUNDFRAGMENT = 48;

  private static final int LAYOUT_THEATERPLAYGROUNDHOMEFRAGMENT = 49;

  /**
   * 50 is the last id in the first block: (50 - 1) / 50 is 0, so getDataBinder sends it to
   * internalGetViewDataBinding0, where its case must stay.
   */
  private static final int LAYOUT_THEATERPLAYGROUNDPLAYITEMLAYOUT = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 is 1, so this id and every later one up to 64 are
   * served by internalGetViewDataBinding1 and must have their case there rather than in the first
   * method.
   */
  private static final int LAYOUT_THEATERPRIZEWINNINGTIPDIALOG = 51;

  private static final int LAYOUT_THEATERPURSUEWATCHACTIVITY = 52;

  private static final int LAYOUT_THEATERPURSUEWATCHMOREDIALOG = 53;

  private static final int LAYOUT_THEATERRECOMMENDPLAYFRAGMENT = 54;

  private static final int LAYOUT_THEATERSIGNINDETAILACTIVITY = 55;

  private static final int LAYOUT_THEATERSIGNINSUCCESSDIALOG = 56;

  private static final int LAYOUT_THEATERVIPCENTERACTIVITY = 57;

  private static final int LAYOUT_THEATERVIPPOWERDETAILACTIVITY = 58;

  private static final int LAYOUT_THEATERVIPPOWERITEMLAYOUT = 59;

  private static final int LAYOUT_THEATERVIPPOWERTIPDIALOG = 60;

  private static final int LAYOUT_THEATERVIPPOWERTIPITEMLAYOUT = 61;

  private static final int LAYOUT_THEATERVIPPOWERTIPITEMLAYOUT2 = 62;

  private static final int LAYOUT_THEATERVIPTHEATERITEMLAYOUT = 63;

  /**
   * 64 is the highest id and equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Adding a layout at the end means a new constant 65, a put in the
   * static block below, a tag entry in InnerLayoutIdLookup and a case in
   * internalGetViewDataBinding1, since (65 - 1) / 50 is still 1.
   */
  private static final int LAYOUT_THEATERWATCHRECORDACTIVITY = 64;

  /**
   * Maps resource ids from R.layout, whose values are neither dense nor ordered, to the dense
   * constants above, so the switch methods can use small case labels. It is sized for the 64 puts
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once during class initialization, before any override can be called, so every lookup
    // sees the full table. Each put pairs one layout resource with the constant of the same name.
    // A layout left out here makes getDataBinder return null for it even though its case exists in
    // a switch method, because the lookup yields 0 and the branch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_about_us_activity, LAYOUT_THEATERABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_activity_url_layout, LAYOUT_THEATERACTIVITYURLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_add_pursue_watch_warn_dialog, LAYOUT_THEATERADDPURSUEWATCHWARNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_after_last_episode_recommend_dialog, LAYOUT_THEATERAFTERLASTEPISODERECOMMENDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_cancel_recharge_vip_warn_dialog, LAYOUT_THEATERCANCELRECHARGEVIPWARNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_category_list_activity, LAYOUT_THEATERCATEGORYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_category_list_item_layout, LAYOUT_THEATERCATEGORYLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_charge_dialog, LAYOUT_THEATERCHARGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_charge_record_activity, LAYOUT_THEATERCHARGERECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_choose_episode_dialog, LAYOUT_THEATERCHOOSEEPISODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_choose_recharge_vip_dialog, LAYOUT_THEATERCHOOSERECHARGEVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_collect_fragment, LAYOUT_THEATERCOLLECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_collect_item_label_layout, LAYOUT_THEATERCOLLECTITEMLABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_collect_item_watch_record_layout, LAYOUT_THEATERCOLLECTITEMWATCHRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_collect_item_watching_layout, LAYOUT_THEATERCOLLECTITEMWATCHINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_cost_record_activity, LAYOUT_THEATERCOSTRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_empty_pursue_watch_layout, LAYOUT_THEATEREMPTYPURSUEWATCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_episode_choose_fragment, LAYOUT_THEATEREPISODECHOOSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_episode_play_list_activity, LAYOUT_THEATEREPISODEPLAYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_episode_locked_tip, LAYOUT_THEATERINEPISODELOCKEDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_playground_last_watch_layout, LAYOUT_THEATERINPLAYGROUNDLASTWATCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_recharge_vip_bottom, LAYOUT_THEATERINRECHARGEVIPBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_recharge_vip_locked, LAYOUT_THEATERINRECHARGEVIPLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_recharge_vip_power_locked, LAYOUT_THEATERINRECHARGEVIPPOWERLOCKED);
    // The sign-in bottom layout is registered here like every other entry; what sets it apart
    // lives in the switch cases, not in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_sign_in_bottom_layout, LAYOUT_THEATERINSIGNINBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_vip_bottom_recharge_layout, LAYOUT_THEATERINVIPBOTTOMRECHARGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_in_vip_first_buy_layout, LAYOUT_THEATERINVIPFIRSTBUYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_charge_record_layout, LAYOUT_THEATERITEMCHARGERECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_charge_rmb_layout, LAYOUT_THEATERITEMCHARGERMBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_choose_episode_layout, LAYOUT_THEATERITEMCHOOSEEPISODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_cost_record_layout, LAYOUT_THEATERITEMCOSTRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_episode_player_ad_layout, LAYOUT_THEATERITEMEPISODEPLAYERADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_episode_player_controll_layout, LAYOUT_THEATERITEMEPISODEPLAYERCONTROLLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_player_controll_layout, LAYOUT_THEATERITEMPLAYERCONTROLLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_playground_banner_layout, LAYOUT_THEATERITEMPLAYGROUNDBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_playground_menu_item_layout, LAYOUT_THEATERITEMPLAYGROUNDMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_playground_menu_layout, LAYOUT_THEATERITEMPLAYGROUNDMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_vip_recharge_layout, LAYOUT_THEATERITEMVIPRECHARGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_vip_recharge_layout2, LAYOUT_THEATERITEMVIPRECHARGELAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_vip_tip_layout, LAYOUT_THEATERITEMVIPTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_item_watch_record_layout, LAYOUT_THEATERITEMWATCHRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_main_activity, LAYOUT_THEATERMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_mine_fragment, LAYOUT_THEATERMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_my_like_list_activity, LAYOUT_THEATERMYLIKELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_my_praise_list_item_layout, LAYOUT_THEATERMYPRAISELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_open_notification_dialog, LAYOUT_THEATEROPENNOTIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_open_notify_success_dialog, LAYOUT_THEATEROPENNOTIFYSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_playground_fragment, LAYOUT_THEATERPLAYGROUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_playground_home_fragment, LAYOUT_THEATERPLAYGROUNDHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_playground_play_item_layout, LAYOUT_THEATERPLAYGROUNDPLAYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_prizewinning_tip_dialog, LAYOUT_THEATERPRIZEWINNINGTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_pursue_watch_activity, LAYOUT_THEATERPURSUEWATCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_pursue_watch_more_dialog, LAYOUT_THEATERPURSUEWATCHMOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_recommend_play_fragment, LAYOUT_THEATERRECOMMENDPLAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_sign_in_detail_activity, LAYOUT_THEATERSIGNINDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_sign_in_success_dialog, LAYOUT_THEATERSIGNINSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_center_activity, LAYOUT_THEATERVIPCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_power_detail_activity, LAYOUT_THEATERVIPPOWERDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_power_item_layout, LAYOUT_THEATERVIPPOWERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_power_tip_dialog, LAYOUT_THEATERVIPPOWERTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_power_tip_item_layout, LAYOUT_THEATERVIPPOWERTIPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_power_tip_item_layout2, LAYOUT_THEATERVIPPOWERTIPITEMLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_vip_theater_item_layout, LAYOUT_THEATERVIPTHEATERITEMLAYOUT);
    // Final entry. After this block the table holds exactly the 64 pairs that the switch methods
    // cover, one case per constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theater_watch_record_activity, LAYOUT_THEATERWATCHRECORDACTIVITY);
  }

  /**
   * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
   * not one of this module's layouts. Example: for R.layout.theater_vip_center_activity the lookup
   * yields 57 and (57 - 1) / 50 is 1. internalGetViewDataBinding1 then runs and builds
   * TheaterVipCenterActivityBindingImpl, but only if the view's tag is exactly
   * layout/theater_vip_center_activity_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 from SparseIntArray.get, which fails the test below, skips
    // the whole branch and ends in the null return without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the switch methods compare the same object
      // this null check saw.
      final Object tag = view.getTag();
      // A known layout must come with a tagged root view. Without this check a null tag would
      // reach a case, fail the equals test and raise the invalid-tag error instead of this plainer
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Lookup ids are split across the internal methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Subtracting 1 before dividing gives index 0 for ids 1 to 50 and index 1 for ids 51 to 64.
      // Dividing 50 directly would give 1 and send that id to the method lacking its case. An
      // index with no branch falls through to the null return, but ids from 1 to 100 always land
      // on 0 or 1.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from the lookup and for an index with no branch; both come back
    // to the caller as null rather than as an exception.
    return null;
  }

  /**
   * Variant for a binding built from several root views, handled here only for
   * theater_in_sign_in_bottom_layout. Any other known layout falls out of the switch and gets
   * null, so those layouts must come through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to take a tag from, so the method answers null
    // before the lookup instead of indexing into it.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views in the array go to the binding
      // constructor without any check of their own.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout needs a tagged first view, and a
        // null tag stops here rather than reaching the case.
        throw new RuntimeException("view must have a tag");
      }
      // Only one case exists, for id 25. Every other id, known or not, matches nothing and reaches
      // the null return below.
      switch(localizedLayoutId) {
        case  LAYOUT_THEATERINSIGNINBOTTOMLAYOUT: {
          // The tag must equal the layout name with a layout/ prefix and a _0 suffix, the same
          // string InnerLayoutIdLookup maps back to this resource id. A mismatch throws with the
          // received value in the message.
          if ("layout/theater_in_sign_in_bottom_layout_0".equals(tag)) {
            return new TheaterInSignInBottomLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theater_in_sign_in_bottom_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag, for example layout/theater_main_activity_0, to
   * R.layout.theater_main_activity. It answers 0 both for a null tag and for a tag this module
   * does not know, the same value that marks a miss in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. The map holds no null key, so a lookup could only miss, and
    // the early return skips it.
    if (tag == null) {
      return 0;
    }
    // This first read of InnerLayoutIdLookup.sKeys is what initializes that nested class, so its
    // 64 puts run on the first call here rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is null on a miss. The conditional turns that into 0 so that auto-unboxing never
    // meets a null and throws.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name through InnerBrLookup. Only 0, 1 and 2 have
   * names, and any other id, negative ones included, gives null because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first read of this field initializes the nested lookup class,
    // building its three entries on demand.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding a new instance of each of eight mappers from other
   * packages, in the order added. The capacity of 8 matches the eight adds, and this class itself
   * is not included. Nothing here removes duplicates or checks the list against other mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the mapper of the androidx data binding base adapters package. The seven
    // after it come from other packages in this build and keep this order in the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brimeto.base.DataBinderMapperImpl());
    result.add(new com.third.sdk.DataBinderMapperImpl());
    result.add(new com.alreno.game.common.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles dense ids 1 to 50. Each case accepts the view only if its tag is the exact string for
   * that layout, and then constructs the matching binding from the component and the view. A wrong
   * tag throws IllegalArgumentException naming the layout and the tag received, so a view whose
   * tag belongs to another layout is refused rather than bound to the wrong class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases follow constant order 1 to 50. An id from the second block would match nothing here
    // and return null, which is why getDataBinder routes by block before calling.
    switch(localizedLayoutId) {
      case  LAYOUT_THEATERABOUTUSACTIVITY: {
        // equals is called on the string literal, so a tag that is not a String simply compares
        // unequal and leads to the exception below; no cast of the tag takes place.
        if ("layout/theater_about_us_activity_0".equals(tag)) {
          return new TheaterAboutUsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_about_us_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERACTIVITYURLLAYOUT: {
        if ("layout/theater_activity_url_layout_0".equals(tag)) {
          return new TheaterActivityUrlLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_activity_url_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERADDPURSUEWATCHWARNDIALOG: {
        if ("layout/theater_add_pursue_watch_warn_dialog_0".equals(tag)) {
          return new TheaterAddPursueWatchWarnDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_add_pursue_watch_warn_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERAFTERLASTEPISODERECOMMENDDIALOG: {
        if ("layout/theater_after_last_episode_recommend_dialog_0".equals(tag)) {
          return new TheaterAfterLastEpisodeRecommendDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_after_last_episode_recommend_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCANCELRECHARGEVIPWARNDIALOG: {
        if ("layout/theater_cancel_recharge_vip_warn_dialog_0".equals(tag)) {
          return new TheaterCancelRechargeVipWarnDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_cancel_recharge_vip_warn_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCATEGORYLISTACTIVITY: {
        if ("layout/theater_category_list_activity_0".equals(tag)) {
          return new TheaterCategoryListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_category_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCATEGORYLISTITEMLAYOUT: {
        if ("layout/theater_category_list_item_layout_0".equals(tag)) {
          return new TheaterCategoryListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_category_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCHARGEDIALOG: {
        if ("layout/theater_charge_dialog_0".equals(tag)) {
          return new TheaterChargeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_charge_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCHARGERECORDACTIVITY: {
        if ("layout/theater_charge_record_activity_0".equals(tag)) {
          return new TheaterChargeRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_charge_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCHOOSEEPISODEDIALOG: {
        if ("layout/theater_choose_episode_dialog_0".equals(tag)) {
          return new TheaterChooseEpisodeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_choose_episode_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCHOOSERECHARGEVIPDIALOG: {
        if ("layout/theater_choose_recharge_vip_dialog_0".equals(tag)) {
          return new TheaterChooseRechargeVipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_choose_recharge_vip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCOLLECTFRAGMENT: {
        if ("layout/theater_collect_fragment_0".equals(tag)) {
          return new TheaterCollectFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_collect_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCOLLECTITEMLABELLAYOUT: {
        if ("layout/theater_collect_item_label_layout_0".equals(tag)) {
          return new TheaterCollectItemLabelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_collect_item_label_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCOLLECTITEMWATCHRECORDLAYOUT: {
        if ("layout/theater_collect_item_watch_record_layout_0".equals(tag)) {
          return new TheaterCollectItemWatchRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_collect_item_watch_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCOLLECTITEMWATCHINGLAYOUT: {
        if ("layout/theater_collect_item_watching_layout_0".equals(tag)) {
          return new TheaterCollectItemWatchingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_collect_item_watching_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERCOSTRECORDACTIVITY: {
        if ("layout/theater_cost_record_activity_0".equals(tag)) {
          return new TheaterCostRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_cost_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATEREMPTYPURSUEWATCHLAYOUT: {
        if ("layout/theater_empty_pursue_watch_layout_0".equals(tag)) {
          return new TheaterEmptyPursueWatchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_empty_pursue_watch_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATEREPISODECHOOSEFRAGMENT: {
        if ("layout/theater_episode_choose_fragment_0".equals(tag)) {
          return new TheaterEpisodeChooseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_episode_choose_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATEREPISODEPLAYLISTACTIVITY: {
        if ("layout/theater_episode_play_list_activity_0".equals(tag)) {
          return new TheaterEpisodePlayListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_episode_play_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINEPISODELOCKEDTIP: {
        if ("layout/theater_in_episode_locked_tip_0".equals(tag)) {
          return new TheaterInEpisodeLockedTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_episode_locked_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINPLAYGROUNDLASTWATCHLAYOUT: {
        if ("layout/theater_in_playground_last_watch_layout_0".equals(tag)) {
          return new TheaterInPlaygroundLastWatchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_playground_last_watch_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINRECHARGEVIPBOTTOM: {
        if ("layout/theater_in_recharge_vip_bottom_0".equals(tag)) {
          return new TheaterInRechargeVipBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_recharge_vip_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINRECHARGEVIPLOCKED: {
        if ("layout/theater_in_recharge_vip_locked_0".equals(tag)) {
          return new TheaterInRechargeVipLockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_recharge_vip_locked is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINRECHARGEVIPPOWERLOCKED: {
        if ("layout/theater_in_recharge_vip_power_locked_0".equals(tag)) {
          return new TheaterInRechargeVipPowerLockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_recharge_vip_power_locked is invalid. Received: " + tag);
      }
      // Unlike its neighbours, this binding is built from an array: the single view is wrapped in
      // a one-element View[], so the same constructor serves both this path and the View[]
      // overload of getDataBinder.
      case  LAYOUT_THEATERINSIGNINBOTTOMLAYOUT: {
        if ("layout/theater_in_sign_in_bottom_layout_0".equals(tag)) {
          return new TheaterInSignInBottomLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for theater_in_sign_in_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINVIPBOTTOMRECHARGELAYOUT: {
        if ("layout/theater_in_vip_bottom_recharge_layout_0".equals(tag)) {
          return new TheaterInVipBottomRechargeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_vip_bottom_recharge_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERINVIPFIRSTBUYLAYOUT: {
        if ("layout/theater_in_vip_first_buy_layout_0".equals(tag)) {
          return new TheaterInVipFirstBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_in_vip_first_buy_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMCHARGERECORDLAYOUT: {
        if ("layout/theater_item_charge_record_layout_0".equals(tag)) {
          return new TheaterItemChargeRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_charge_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMCHARGERMBLAYOUT: {
        if ("layout/theater_item_charge_rmb_layout_0".equals(tag)) {
          return new TheaterItemChargeRmbLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_charge_rmb_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMCHOOSEEPISODELAYOUT: {
        if ("layout/theater_item_choose_episode_layout_0".equals(tag)) {
          return new TheaterItemChooseEpisodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_choose_episode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMCOSTRECORDLAYOUT: {
        if ("layout/theater_item_cost_record_layout_0".equals(tag)) {
          return new TheaterItemCostRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_cost_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMEPISODEPLAYERADLAYOUT: {
        if ("layout/theater_item_episode_player_ad_layout_0".equals(tag)) {
          return new TheaterItemEpisodePlayerAdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_episode_player_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMEPISODEPLAYERCONTROLLLAYOUT: {
        if ("layout/theater_item_episode_player_controll_layout_0".equals(tag)) {
          return new TheaterItemEpisodePlayerControllLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_episode_player_controll_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMPLAYERCONTROLLLAYOUT: {
        if ("layout/theater_item_player_controll_layout_0".equals(tag)) {
          return new TheaterItemPlayerControllLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_player_controll_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMPLAYGROUNDBANNERLAYOUT: {
        if ("layout/theater_item_playground_banner_layout_0".equals(tag)) {
          return new TheaterItemPlaygroundBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_playground_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMPLAYGROUNDMENUITEMLAYOUT: {
        if ("layout/theater_item_playground_menu_item_layout_0".equals(tag)) {
          return new TheaterItemPlaygroundMenuItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_playground_menu_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMPLAYGROUNDMENULAYOUT: {
        if ("layout/theater_item_playground_menu_layout_0".equals(tag)) {
          return new TheaterItemPlaygroundMenuLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_playground_menu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMVIPRECHARGELAYOUT: {
        if ("layout/theater_item_vip_recharge_layout_0".equals(tag)) {
          return new TheaterItemVipRechargeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_vip_recharge_layout is invalid. Received: " + tag);
      }
      // The trailing 2 marks a separate layout with its own tag ending in layout2_0, distinct from
      // id 38. The exact equals test keeps the two apart, so each needs its own case.
      case  LAYOUT_THEATERITEMVIPRECHARGELAYOUT2: {
        if ("layout/theater_item_vip_recharge_layout2_0".equals(tag)) {
          return new TheaterItemVipRechargeLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_vip_recharge_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMVIPTIPLAYOUT: {
        if ("layout/theater_item_vip_tip_layout_0".equals(tag)) {
          return new TheaterItemVipTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_vip_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERITEMWATCHRECORDLAYOUT: {
        if ("layout/theater_item_watch_record_layout_0".equals(tag)) {
          return new TheaterItemWatchRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_item_watch_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERMAINACTIVITY: {
        if ("layout/theater_main_activity_0".equals(tag)) {
          return new TheaterMainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERMINEFRAGMENT: {
        if ("layout/theater_mine_fragment_0".equals(tag)) {
          return new TheaterMineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_mine_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERMYLIKELISTACTIVITY: {
        if ("layout/theater_my_like_list_activity_0".equals(tag)) {
          return new TheaterMyLikeListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_my_like_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERMYPRAISELISTITEMLAYOUT: {
        if ("layout/theater_my_praise_list_item_layout_0".equals(tag)) {
          return new TheaterMyPraiseListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_my_praise_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATEROPENNOTIFICATIONDIALOG: {
        if ("layout/theater_open_notification_dialog_0".equals(tag)) {
          return new TheaterOpenNotificationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_open_notification_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATEROPENNOTIFYSUCCESSDIALOG: {
        if ("layout/theater_open_notify_success_dialog_0".equals(tag)) {
          return new TheaterOpenNotifySuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_open_notify_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERPLAYGROUNDFRAGMENT: {
        if ("layout/theater_playground_fragment_0".equals(tag)) {
          return new TheaterPlaygroundFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_playground_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERPLAYGROUNDHOMEFRAGMENT: {
        if ("layout/theater_playground_home_fragment_0".equals(tag)) {
          return new TheaterPlaygroundHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_playground_home_fragment is invalid. Received: " + tag);
      }
      // Id 50 closes this method's range. If the constants are renumbered so that any id crosses
      // 50 in either direction, its case has to move to the other method to stay reachable.
      case  LAYOUT_THEATERPLAYGROUNDPLAYITEMLAYOUT: {
        if ("layout/theater_playground_play_item_layout_0".equals(tag)) {
          return new TheaterPlaygroundPlayItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_playground_play_item_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50 or without a case here; getDataBinder returns this
    // null unchanged.
    return null;
  }

  /**
   * Handles dense ids 51 to 64 with the same tag check and construction as
   * internalGetViewDataBinding0. It receives the tag already read and null-checked by
   * getDataBinder and never reads the view's tag itself.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Fourteen cases, from 51 to 64. An id below 51 matches nothing and falls through to the null
    // return.
    switch(localizedLayoutId) {
      case  LAYOUT_THEATERPRIZEWINNINGTIPDIALOG: {
        if ("layout/theater_prizewinning_tip_dialog_0".equals(tag)) {
          return new TheaterPrizewinningTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_prizewinning_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERPURSUEWATCHACTIVITY: {
        if ("layout/theater_pursue_watch_activity_0".equals(tag)) {
          return new TheaterPursueWatchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_pursue_watch_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERPURSUEWATCHMOREDIALOG: {
        if ("layout/theater_pursue_watch_more_dialog_0".equals(tag)) {
          return new TheaterPursueWatchMoreDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_pursue_watch_more_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERRECOMMENDPLAYFRAGMENT: {
        if ("layout/theater_recommend_play_fragment_0".equals(tag)) {
          return new TheaterRecommendPlayFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_recommend_play_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERSIGNINDETAILACTIVITY: {
        if ("layout/theater_sign_in_detail_activity_0".equals(tag)) {
          return new TheaterSignInDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_sign_in_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERSIGNINSUCCESSDIALOG: {
        if ("layout/theater_sign_in_success_dialog_0".equals(tag)) {
          return new TheaterSignInSuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_sign_in_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERVIPCENTERACTIVITY: {
        if ("layout/theater_vip_center_activity_0".equals(tag)) {
          return new TheaterVipCenterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_center_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERVIPPOWERDETAILACTIVITY: {
        if ("layout/theater_vip_power_detail_activity_0".equals(tag)) {
          return new TheaterVipPowerDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_power_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERVIPPOWERITEMLAYOUT: {
        if ("layout/theater_vip_power_item_layout_0".equals(tag)) {
          return new TheaterVipPowerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_power_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERVIPPOWERTIPDIALOG: {
        if ("layout/theater_vip_power_tip_dialog_0".equals(tag)) {
          return new TheaterVipPowerTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_power_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERVIPPOWERTIPITEMLAYOUT: {
        if ("layout/theater_vip_power_tip_item_layout_0".equals(tag)) {
          return new TheaterVipPowerTipItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_power_tip_item_layout is invalid. Received: " + tag);
      }
      // Kept apart from id 61 only by the 2 before the _0 suffix in its tag; the exact equals test
      // is what tells the two layouts apart.
      case  LAYOUT_THEATERVIPPOWERTIPITEMLAYOUT2: {
        if ("layout/theater_vip_power_tip_item_layout2_0".equals(tag)) {
          return new TheaterVipPowerTipItemLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_power_tip_item_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_THEATERVIPTHEATERITEMLAYOUT: {
        if ("layout/theater_vip_theater_item_layout_0".equals(tag)) {
          return new TheaterVipTheaterItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_vip_theater_item_layout is invalid. Received: " + tag);
      }
      // Id 64 is the last case. A larger id has no branch in either method and ends in null.
      case  LAYOUT_THEATERWATCHRECORDACTIVITY: {
        if ("layout/theater_watch_record_activity_0".equals(tag)) {
          return new TheaterWatchRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theater_watch_record_activity is invalid. Received: " + tag);
      }
    }
    // Same fallback as the first method: an id without a case here returns null.
    return null;
  }

  /**
   * Names for the binding variable ids in this module, read only by convertBrIdToString. Held in a
   * nested class so the table is built on the first call of that method, not when the mapper
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 leaves room for the three names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The data binding library reserves id 0 as _all, used when every property of an observed
      // object changes at once. The two entries after it map ids 1 and 2 to viewModel and
      // itemViewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "itemViewModel");
    }
  }

  /**
   * Inverse of the tag checks in the switch methods. Each key is the exact tag string a case
   * compares against, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a
   * dense id. The two tables have to stay in step: a tag found here whose resource is missing from
   * the upper table resolves to an id that getDataBinder answers with null.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized at 64 for the 64 entries below, and read only through getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Keys take the form layout/<name>_0. Values use the fully qualified R of this package, the
      // same class the upper table names unqualified because this file sits in that package.
      sKeys.put("layout/theater_about_us_activity_0", com.alreno.playground.theater.R.layout.theater_about_us_activity);
      sKeys.put("layout/theater_activity_url_layout_0", com.alreno.playground.theater.R.layout.theater_activity_url_layout);
      sKeys.put("layout/theater_add_pursue_watch_warn_dialog_0", com.alreno.playground.theater.R.layout.theater_add_pursue_watch_warn_dialog);
      sKeys.put("layout/theater_after_last_episode_recommend_dialog_0", com.alreno.playground.theater.R.layout.theater_after_last_episode_recommend_dialog);
      sKeys.put("layout/theater_cancel_recharge_vip_warn_dialog_0", com.alreno.playground.theater.R.layout.theater_cancel_recharge_vip_warn_dialog);
      sKeys.put("layout/theater_category_list_activity_0", com.alreno.playground.theater.R.layout.theater_category_list_activity);
      sKeys.put("layout/theater_category_list_item_layout_0", com.alreno.playground.theater.R.layout.theater_category_list_item_layout);
      sKeys.put("layout/theater_charge_dialog_0", com.alreno.playground.theater.R.layout.theater_charge_dialog);
      sKeys.put("layout/theater_charge_record_activity_0", com.alreno.playground.theater.R.layout.theater_charge_record_activity);
      sKeys.put("layout/theater_choose_episode_dialog_0", com.alreno.playground.theater.R.layout.theater_choose_episode_dialog);
      sKeys.put("layout/theater_choose_recharge_vip_dialog_0", com.alreno.playground.theater.R.layout.theater_choose_recharge_vip_dialog);
      sKeys.put("layout/theater_collect_fragment_0", com.alreno.playground.theater.R.layout.theater_collect_fragment);
      sKeys.put("layout/theater_collect_item_label_layout_0", com.alreno.playground.theater.R.layout.theater_collect_item_label_layout);
      sKeys.put("layout/theater_collect_item_watch_record_layout_0", com.alreno.playground.theater.R.layout.theater_collect_item_watch_record_layout);
      sKeys.put("layout/theater_collect_item_watching_layout_0", com.alreno.playground.theater.R.layout.theater_collect_item_watching_layout);
      sKeys.put("layout/theater_cost_record_activity_0", com.alreno.playground.theater.R.layout.theater_cost_record_activity);
      sKeys.put("layout/theater_empty_pursue_watch_layout_0", com.alreno.playground.theater.R.layout.theater_empty_pursue_watch_layout);
      sKeys.put("layout/theater_episode_choose_fragment_0", com.alreno.playground.theater.R.layout.theater_episode_choose_fragment);
      sKeys.put("layout/theater_episode_play_list_activity_0", com.alreno.playground.theater.R.layout.theater_episode_play_list_activity);
      sKeys.put("layout/theater_in_episode_locked_tip_0", com.alreno.playground.theater.R.layout.theater_in_episode_locked_tip);
      sKeys.put("layout/theater_in_playground_last_watch_layout_0", com.alreno.playground.theater.R.layout.theater_in_playground_last_watch_layout);
      sKeys.put("layout/theater_in_recharge_vip_bottom_0", com.alreno.playground.theater.R.layout.theater_in_recharge_vip_bottom);
      sKeys.put("layout/theater_in_recharge_vip_locked_0", com.alreno.playground.theater.R.layout.theater_in_recharge_vip_locked);
      sKeys.put("layout/theater_in_recharge_vip_power_locked_0", com.alreno.playground.theater.R.layout.theater_in_recharge_vip_power_locked);
      // Tag for the sign-in bottom layout, which both getDataBinder overloads compare against;
      // getLayoutId returns its resource id like any other.
      sKeys.put("layout/theater_in_sign_in_bottom_layout_0", com.alreno.playground.theater.R.layout.theater_in_sign_in_bottom_layout);
      sKeys.put("layout/theater_in_vip_bottom_recharge_layout_0", com.alreno.playground.theater.R.layout.theater_in_vip_bottom_recharge_layout);
      sKeys.put("layout/theater_in_vip_first_buy_layout_0", com.alreno.playground.theater.R.layout.theater_in_vip_first_buy_layout);
      sKeys.put("layout/theater_item_charge_record_layout_0", com.alreno.playground.theater.R.layout.theater_item_charge_record_layout);
      sKeys.put("layout/theater_item_charge_rmb_layout_0", com.alreno.playground.theater.R.layout.theater_item_charge_rmb_layout);
      sKeys.put("layout/theater_item_choose_episode_layout_0", com.alreno.playground.theater.R.layout.theater_item_choose_episode_layout);
      sKeys.put("layout/theater_item_cost_record_layout_0", com.alreno.playground.theater.R.layout.theater_item_cost_record_layout);
      sKeys.put("layout/theater_item_episode_player_ad_layout_0", com.alreno.playground.theater.R.layout.theater_item_episode_player_ad_layout);
      sKeys.put("layout/theater_item_episode_player_controll_layout_0", com.alreno.playground.theater.R.layout.theater_item_episode_player_controll_layout);
      sKeys.put("layout/theater_item_player_controll_layout_0", com.alreno.playground.theater.R.layout.theater_item_player_controll_layout);
      sKeys.put("layout/theater_item_playground_banner_layout_0", com.alreno.playground.theater.R.layout.theater_item_playground_banner_layout);
      sKeys.put("layout/theater_item_playground_menu_item_layout_0", com.alreno.playground.theater.R.layout.theater_item_playground_menu_item_layout);
      sKeys.put("layout/theater_item_playground_menu_layout_0", com.alreno.playground.theater.R.layout.theater_item_playground_menu_layout);
      sKeys.put("layout/theater_item_vip_recharge_layout_0", com.alreno.playground.theater.R.layout.theater_item_vip_recharge_layout);
      // The layout2 tag maps to its own resource, separate from the entry above it for
      // theater_item_vip_recharge_layout.
      sKeys.put("layout/theater_item_vip_recharge_layout2_0", com.alreno.playground.theater.R.layout.theater_item_vip_recharge_layout2);
      sKeys.put("layout/theater_item_vip_tip_layout_0", com.alreno.playground.theater.R.layout.theater_item_vip_tip_layout);
      sKeys.put("layout/theater_item_watch_record_layout_0", com.alreno.playground.theater.R.layout.theater_item_watch_record_layout);
      sKeys.put("layout/theater_main_activity_0", com.alreno.playground.theater.R.layout.theater_main_activity);
      sKeys.put("layout/theater_mine_fragment_0", com.alreno.playground.theater.R.layout.theater_mine_fragment);
      sKeys.put("layout/theater_my_like_list_activity_0", com.alreno.playground.theater.R.layout.theater_my_like_list_activity);
      sKeys.put("layout/theater_my_praise_list_item_layout_0", com.alreno.playground.theater.R.layout.theater_my_praise_list_item_layout);
      sKeys.put("layout/theater_open_notification_dialog_0", com.alreno.playground.theater.R.layout.theater_open_notification_dialog);
      sKeys.put("layout/theater_open_notify_success_dialog_0", com.alreno.playground.theater.R.layout.theater_open_notify_success_dialog);
      sKeys.put("layout/theater_playground_fragment_0", com.alreno.playground.theater.R.layout.theater_playground_fragment);
      sKeys.put("layout/theater_playground_home_fragment_0", com.alreno.playground.theater.R.layout.theater_playground_home_fragment);
      // Last tag of the first block, matching the case for id 50 in internalGetViewDataBinding0.
      sKeys.put("layout/theater_playground_play_item_layout_0", com.alreno.playground.theater.R.layout.theater_playground_play_item_layout);
      // First tag of the second block. Its resource maps to id 51 in the upper table, which sends
      // it to internalGetViewDataBinding1.
      sKeys.put("layout/theater_prizewinning_tip_dialog_0", com.alreno.playground.theater.R.layout.theater_prizewinning_tip_dialog);
      sKeys.put("layout/theater_pursue_watch_activity_0", com.alreno.playground.theater.R.layout.theater_pursue_watch_activity);
      sKeys.put("layout/theater_pursue_watch_more_dialog_0", com.alreno.playground.theater.R.layout.theater_pursue_watch_more_dialog);
      sKeys.put("layout/theater_recommend_play_fragment_0", com.alreno.playground.theater.R.layout.theater_recommend_play_fragment);
      sKeys.put("layout/theater_sign_in_detail_activity_0", com.alreno.playground.theater.R.layout.theater_sign_in_detail_activity);
      sKeys.put("layout/theater_sign_in_success_dialog_0", com.alreno.playground.theater.R.layout.theater_sign_in_success_dialog);
      sKeys.put("layout/theater_vip_center_activity_0", com.alreno.playground.theater.R.layout.theater_vip_center_activity);
      sKeys.put("layout/theater_vip_power_detail_activity_0", com.alreno.playground.theater.R.layout.theater_vip_power_detail_activity);
      sKeys.put("layout/theater_vip_power_item_layout_0", com.alreno.playground.theater.R.layout.theater_vip_power_item_layout);
      sKeys.put("layout/theater_vip_power_tip_dialog_0", com.alreno.playground.theater.R.layout.theater_vip_power_tip_dialog);
      sKeys.put("layout/theater_vip_power_tip_item_layout_0", com.alreno.playground.theater.R.layout.theater_vip_power_tip_item_layout);
      sKeys.put("layout/theater_vip_power_tip_item_layout2_0", com.alreno.playground.theater.R.layout.theater_vip_power_tip_item_layout2);
      sKeys.put("layout/theater_vip_theater_item_layout_0", com.alreno.playground.theater.R.layout.theater_vip_theater_item_layout);
      // Last entry; its tag matches the check in the case for id 64, the highest dense id.
      sKeys.put("layout/theater_watch_record_activity_0", com.alreno.playground.theater.R.layout.theater_watch_record_activity);
    }
  }
}
