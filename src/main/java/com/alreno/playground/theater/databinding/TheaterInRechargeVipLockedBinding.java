/*
 * Declares the views and view-model slot of the theater_in_recharge_vip_locked layout, leaving
 * setViewModel to a subclass that tracks changes. The static inflate and bind overloads all
 * resolve to ViewDataBinding.inflateInternal or bind with this layout's resource id, using
 * DataBindingUtil's default component when none is passed.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;

/**
 * Views of theater_in_recharge_vip_locked and its PlayControlItemVM.
 */
public abstract class TheaterInRechargeVipLockedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPursueWatch;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvUpdatedDesc;

  /**
   * Read by getViewModel; only the subclass's setViewModel writes it and marks the views for
   * rebinding.
   */
  @Bindable
  protected PlayControlItemVM mViewModel;

  /**
   * Stores the three TextViews the subclass pulls out of its mapped views; _localFieldCount is the
   * number of observable slots the subclass may register.
   */
  protected TheaterInRechargeVipLockedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPursueWatch, TextView tvRecharge, TextView tvUpdatedDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPursueWatch = tvPursueWatch;
    this.tvRecharge = tvRecharge;
    this.tvUpdatedDesc = tvUpdatedDesc;
  }

  public abstract void setViewModel(@Nullable PlayControlItemVM viewModel);

  @Nullable
  public PlayControlItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterInRechargeVipLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInRechargeVipLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterInRechargeVipLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so it is returned detached.
    return ViewDataBinding.<TheaterInRechargeVipLockedBinding>inflateInternal(inflater, R.layout.theater_in_recharge_vip_locked, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInRechargeVipLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterInRechargeVipLockedBinding>inflateInternal(inflater, R.layout.theater_in_recharge_vip_locked, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static TheaterInRechargeVipLockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInRechargeVipLockedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterInRechargeVipLockedBinding)bind(component, view, R.layout.theater_in_recharge_vip_locked);
  }
}
