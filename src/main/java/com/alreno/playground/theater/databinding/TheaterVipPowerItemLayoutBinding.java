/*
 * Declares the VipPowerItemVM slot for one row of the VIP power list, along with static factories
 * that inflate theater_vip_power_item_layout or bind an existing view through ViewDataBinding. No
 * view handles are exposed, so callers reach the row only through its root and its view model.
 * TheaterVipPowerItemLayoutBindingImpl implements setViewModel and writes the row's views.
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
import com.alreno.playground.theater.viewmodel.item.VipPowerItemVM;

/**
 * Views of theater_vip_power_item_layout and its VipPowerItemVM.
 */
public abstract class TheaterVipPowerItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected VipPowerItemVM mViewModel;

  /**
   * No views are passed up, because the layout exposes none by id.
   */
  protected TheaterVipPowerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item view model and schedule a rebind of the row.
   */
  public abstract void setViewModel(@Nullable VipPowerItemVM viewModel);

  @Nullable
  public VipPowerItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterVipPowerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterVipPowerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give back a detached row view.
    return ViewDataBinding.<TheaterVipPowerItemLayoutBinding>inflateInternal(inflater, R.layout.theater_vip_power_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterVipPowerItemLayoutBinding>inflateInternal(inflater, R.layout.theater_vip_power_item_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from theater_vip_power_item_layout.
   */
  public static TheaterVipPowerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterVipPowerItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterVipPowerItemLayoutBinding)bind(component, view, R.layout.theater_vip_power_item_layout);
  }
}
