/*
 * Declares the views, three included layout bindings and the bindable PlayControlItemVM of the
 * episode-player control layout. Several members are two names for one object: each pair is
 * assigned from the same constructor argument, so changing a view through either name affects the
 * same view. The constructor registers the three included bindings with setContainedBinding, so
 * their rebind requests go through this binding. Inflating and binding follow the usual routes to
 * inflateInternal and the three-argument bind with theater_item_episode_player_controll_layout.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;

/**
 * Views of theater_item_episode_player_controll_layout and its PlayControlItemVM.
 */
public abstract class TheaterItemEpisodePlayerControllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * The included first-buy layout's binding. vipFirstBuyLayout below refers to the same object.
   */
  @NonNull
  public final TheaterInVipFirstBuyLayoutBinding inLock;

  @NonNull
  public final TheaterInVipFirstBuyLayoutBinding vipFirstBuyLayout;

  /**
   * inVipLock2 and vipLockedLayout are the same included binding.
   */
  @NonNull
  public final TheaterInRechargeVipLockedBinding inVipLock2;

  @NonNull
  public final TheaterInRechargeVipLockedBinding vipLockedLayout;

  /**
   * inVipLock3 and vipPowerLayout are the same included binding.
   */
  @NonNull
  public final TheaterInRechargeVipPowerLockedBinding inVipLock3;

  @NonNull
  public final TheaterInRechargeVipPowerLockedBinding vipPowerLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView chooseEpisodeTextView;

  @NonNull
  public final TextView tvDuration;

  /**
   * chooseEpisodeView and tvEpisodeDesc refer to the same TextView.
   */
  @NonNull
  public final TextView chooseEpisodeView;

  @NonNull
  public final TextView tvEpisodeDesc;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView pursueWatchText;

  @NonNull
  public final TextView shareText;

  /**
   * backText and tvTitle refer to the same TextView.
   */
  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView tvTitle;

  /**
   * vipSwitcher and vs refer to the same ViewSwitcher.
   */
  @NonNull
  public final ViewSwitcher vipSwitcher;

  @NonNull
  public final ViewSwitcher vs;

  /**
   * Holds the view model the subclass stores. getViewModel returns it as it is.
   */
  @Bindable
  protected PlayControlItemVM mViewModel;

  /**
   * The second name of each pair has no parameter of its own and is assigned from its partner's
   * argument below. A subclass passing arguments must follow this parameter order.
   */
  protected TheaterItemEpisodePlayerControllLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout flVideoContainer,
      TheaterInVipFirstBuyLayoutBinding inLock, TheaterInRechargeVipLockedBinding inVipLock2,
      TheaterInRechargeVipPowerLockedBinding inVipLock3, ImageView coverImage, SeekBar sb,
      TextView chooseEpisodeTextView, TextView tvDuration, TextView chooseEpisodeView,
      TextView likeText, TextView tvPlayTime, TextView pursueWatchText, TextView shareText,
      TextView backText, ViewSwitcher vipSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flVideoContainer = flVideoContainer;
    this.inLock = inLock;
    // Assigning the same argument to both names keeps each pair the same object.
    this.vipFirstBuyLayout = inLock;
    this.inVipLock2 = inVipLock2;
    this.vipLockedLayout = inVipLock2;
    this.inVipLock3 = inVipLock3;
    this.vipPowerLayout = inVipLock3;
    this.coverImage = coverImage;
    this.sb = sb;
    this.chooseEpisodeTextView = chooseEpisodeTextView;
    this.tvDuration = tvDuration;
    this.chooseEpisodeView = chooseEpisodeView;
    this.tvEpisodeDesc = chooseEpisodeView;
    this.likeText = likeText;
    this.tvPlayTime = tvPlayTime;
    this.pursueWatchText = pursueWatchText;
    this.shareText = shareText;
    this.backText = backText;
    this.tvTitle = backText;
    this.vipSwitcher = vipSwitcher;
    this.vs = vipSwitcher;
    // Each contained binding is registered once, under its first name, because the second name
    // refers to the same object.
    setContainedBinding(this.inLock);
    setContainedBinding(this.inVipLock2);
    setContainedBinding(this.inVipLock3);
  }

  public abstract void setViewModel(@Nullable PlayControlItemVM viewModel);

  @Nullable
  public PlayControlItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterItemEpisodePlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemEpisodePlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemEpisodePlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<TheaterItemEpisodePlayerControllLayoutBinding>inflateInternal(inflater, R.layout.theater_item_episode_player_controll_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemEpisodePlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterItemEpisodePlayerControllLayoutBinding>inflateInternal(inflater, R.layout.theater_item_episode_player_controll_layout, root, attachToRoot, component);
  }

  public static TheaterItemEpisodePlayerControllLayoutBinding bind(@NonNull View view) {
    // Passes through to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemEpisodePlayerControllLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from theater_item_episode_player_controll_layout.
    return (TheaterItemEpisodePlayerControllLayoutBinding)bind(component, view, R.layout.theater_item_episode_player_controll_layout);
  }
}
