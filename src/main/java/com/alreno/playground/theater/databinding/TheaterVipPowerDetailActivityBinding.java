/*
 * Declares the title bar, the included bottom recharge binding and the VipPowerDetailVM slot for
 * the VIP power detail layout, along with static factories that inflate the layout or bind an
 * existing view through ViewDataBinding. The included layout has its own full binding, which the
 * constructor registers as contained so this binding can drive it.
 * TheaterVipPowerDetailActivityBindingImpl passes invalidation, pending checks, the lifecycle
 * owner and a sub view model on to that child.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.CommonTitleBar;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.VipPowerDetailVM;

/**
 * Views of theater_vip_power_detail_activity and its VipPowerDetailVM.
 */
public abstract class TheaterVipPowerDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  /**
   * Holds the binding object of the included layout rather than a View; its views and view model
   * are reached through it.
   */
  @NonNull
  public final TheaterInVipBottomRechargeLayoutBinding inBottomRecharge;

  /**
   * The subclass's setViewModel writes this field and then schedules a rebind.
   */
  @Bindable
  protected VipPowerDetailVM mViewModel;

  protected TheaterVipPowerDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle,
      TheaterInVipBottomRechargeLayoutBinding inBottomRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.inBottomRecharge = inBottomRecharge;
    // Makes this binding the container of the included one, so a rebind request from the child is
    // routed through this binding.
    setContainedBinding(this.inBottomRecharge);
  }

  public abstract void setViewModel(@Nullable VipPowerDetailVM viewModel);

  @Nullable
  public VipPowerDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterVipPowerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterVipPowerDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give back a detached root view.
    return ViewDataBinding.<TheaterVipPowerDetailActivityBinding>inflateInternal(inflater, R.layout.theater_vip_power_detail_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterVipPowerDetailActivityBinding>inflateInternal(inflater, R.layout.theater_vip_power_detail_activity, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from theater_vip_power_detail_activity instead of inflating a
   * new one.
   */
  public static TheaterVipPowerDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterVipPowerDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, because the superclass bind returns a ViewDataBinding.
    return (TheaterVipPowerDetailActivityBinding)bind(component, view, R.layout.theater_vip_power_detail_activity);
  }
}
