/*
 * Public face of the mine fragment binding, holding twelve named views and a @Bindable MineVM. The
 * views include the VIP and notification groups, the nick name and coin texts, a SuperTextView
 * recharge button and a status-bar FrameLayout. The implementation takes them from its bindings
 * array by slot and passes them in this constructor's parameter order, which decides which field
 * each view lands in. The inflate and bind forms match the other bindings: component-free
 * overloads pass DataBindingUtil's default component to the deprecated forms that inflate
 * theater_mine_fragment.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.MineVM;

/**
 * Views of theater_mine_fragment and its MineVM.
 */
public abstract class TheaterMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gpNotification;

  @NonNull
  public final LinearLayout gpVip;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivVipText;

  @NonNull
  public final LinearLayout rlRecharge;

  /**
   * Comes from an id-mapped slot, so no binding expression writes to it.
   */
  @NonNull
  public final FrameLayout statusBar;

  /**
   * In the implementation this button shares the view model's VIP command with vipNameLayout.
   */
  @NonNull
  public final SuperTextView stvRechargeVip;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvNickName;

  /**
   * Receives the view model's open-notification command in the implementation.
   */
  @NonNull
  public final TextView tvOpenNotification;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * Taps here run the same VIP command as the recharge button.
   */
  @NonNull
  public final LinearLayout vipNameLayout;

  /**
   * Stored by the implementation's setViewModel; null until one is set.
   */
  @Bindable
  protected MineVM mViewModel;

  protected TheaterMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gpNotification, LinearLayout gpVip, ImageView ivVipTag, ImageView ivVipText,
      LinearLayout rlRecharge, FrameLayout statusBar, SuperTextView stvRechargeVip, TextView tvCoin,
      TextView tvNickName, TextView tvOpenNotification, TextView tvVipDesc,
      LinearLayout vipNameLayout) {
    // Arguments are stored positionally, so the implementation's argument order decides which view
    // each field holds.
    super(_bindingComponent, _root, _localFieldCount);
    this.gpNotification = gpNotification;
    this.gpVip = gpVip;
    this.ivVipTag = ivVipTag;
    this.ivVipText = ivVipText;
    this.rlRecharge = rlRecharge;
    this.statusBar = statusBar;
    this.stvRechargeVip = stvRechargeVip;
    this.tvCoin = tvCoin;
    this.tvNickName = tvNickName;
    this.tvOpenNotification = tvOpenNotification;
    this.tvVipDesc = tvVipDesc;
    this.vipNameLayout = vipNameLayout;
  }

  /**
   * Implementations flag the change and request a rebind, so every click handler is rewired.
   */
  public abstract void setViewModel(@Nullable MineVM viewModel);

  @Nullable
  public MineVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the view detached.
    return ViewDataBinding.<TheaterMineFragmentBinding>inflateInternal(inflater, R.layout.theater_mine_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<TheaterMineFragmentBinding>inflateInternal(inflater, R.layout.theater_mine_fragment, root, attachToRoot, component);
  }

  public static TheaterMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterMineFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from theater_mine_fragment.
    return (TheaterMineFragmentBinding)bind(component, view, R.layout.theater_mine_fragment);
  }
}
