/*
 * Declares the views of theater_in_recharge_vip_power_locked, including the binding of an included
 * bottom recharge layout, plus a PlayControlItemVM slot whose setter a subclass implements. The
 * included binding is linked as contained at construction, and the static inflate and bind
 * overloads resolve to inflateInternal or bind with this layout's id and the default component
 * when none is given.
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
 * Views of theater_in_recharge_vip_power_locked and its PlayControlItemVM.
 */
public abstract class TheaterInRechargeVipPowerLockedBinding extends ViewDataBinding {
  /**
   * Child binding of the included theater_in_vip_bottom_recharge_layout; the subclass hands it the
   * bottom recharge view model taken from this binding's view model.
   */
  @NonNull
  public final TheaterInVipBottomRechargeLayoutBinding inBottomRecharge;

  @NonNull
  public final TextView tvVipCenter;

  @Bindable
  protected PlayControlItemVM mViewModel;

  protected TheaterInRechargeVipPowerLockedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TheaterInVipBottomRechargeLayoutBinding inBottomRecharge,
      TextView tvVipCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inBottomRecharge = inBottomRecharge;
    this.tvVipCenter = tvVipCenter;
    // Makes the child's rebind requests go through this binding, so parent and child are bound in
    // one pass.
    setContainedBinding(this.inBottomRecharge);
  }

  /**
   * Implemented by the subclass, which also marks views dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PlayControlItemVM viewModel);

  @Nullable
  public PlayControlItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterInRechargeVipPowerLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInRechargeVipPowerLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterInRechargeVipPowerLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterInRechargeVipPowerLockedBinding>inflateInternal(inflater, R.layout.theater_in_recharge_vip_power_locked, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInRechargeVipPowerLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterInRechargeVipPowerLockedBinding>inflateInternal(inflater, R.layout.theater_in_recharge_vip_power_locked, root, attachToRoot, component);
  }

  /**
   * Binds to an existing view of this layout instead of inflating.
   */
  public static TheaterInRechargeVipPowerLockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInRechargeVipPowerLockedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterInRechargeVipPowerLockedBinding)bind(component, view, R.layout.theater_in_recharge_vip_power_locked);
  }
}
