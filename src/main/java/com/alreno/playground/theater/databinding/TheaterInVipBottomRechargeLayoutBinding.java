/*
 * Declares the view-model slot of theater_in_vip_bottom_recharge_layout, an InBottomVipRechargeVM,
 * with no public view fields, leaving setViewModel and change tracking to a subclass. The static
 * inflate and bind overloads resolve to inflateInternal or bind with this layout's id, defaulting
 * to DataBindingUtil's default component; the power-locked layout holds it as an included child
 * binding.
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

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM;

/**
 * Views of theater_in_vip_bottom_recharge_layout and its InBottomVipRechargeVM.
 */
public abstract class TheaterInVipBottomRechargeLayoutBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel; the power-locked parent passes it in during its own
   * executeBindings.
   */
  @Bindable
  protected InBottomVipRechargeVM mViewModel;

  /**
   * No view fields to store, only the count of observable slots the subclass will use.
   */
  protected TheaterInVipBottomRechargeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable InBottomVipRechargeVM viewModel);

  /**
   * Null until a view model is set.
   */
  @Nullable
  public InBottomVipRechargeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterInVipBottomRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInVipBottomRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterInVipBottomRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterInVipBottomRechargeLayoutBinding>inflateInternal(inflater, R.layout.theater_in_vip_bottom_recharge_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInVipBottomRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterInVipBottomRechargeLayoutBinding>inflateInternal(inflater, R.layout.theater_in_vip_bottom_recharge_layout, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating.
   */
  public static TheaterInVipBottomRechargeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInVipBottomRechargeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterInVipBottomRechargeLayoutBinding)bind(component, view, R.layout.theater_in_vip_bottom_recharge_layout);
  }
}
