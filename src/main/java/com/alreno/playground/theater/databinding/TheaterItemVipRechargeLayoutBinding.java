/*
 * Typed entry point for theater_item_vip_recharge_layout, whose data is a VipPayItemVM held in the
 * @Bindable mViewModel field. getViewModel reads that field and the abstract setViewModel leaves
 * writing it, and any rebind it causes, to the implementing class. The static inflate and bind
 * overloads share one path: those without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to the ones that take it, which hand this layout's id to ViewDataBinding.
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
import com.alreno.playground.theater.viewmodel.item.VipPayItemVM;

/**
 * Views of theater_item_vip_recharge_layout and its VipPayItemVM.
 */
public abstract class TheaterItemVipRechargeLayoutBinding extends ViewDataBinding {
  /**
   * Starts null and changes only through setViewModel.
   */
  @Bindable
  protected VipPayItemVM mViewModel;

  /**
   * The local field count sizes the base class's set of observed slots.
   */
  protected TheaterItemVipRechargeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing class decides whether a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable VipPayItemVM viewModel);

  @Nullable
  public VipPayItemVM getViewModel() {
    // Returns the last model passed to setViewModel, or null if none was.
    return mViewModel;
  }

  @NonNull
  public static TheaterItemVipRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemVipRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemVipRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<TheaterItemVipRechargeLayoutBinding>inflateInternal(inflater, R.layout.theater_item_vip_recharge_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemVipRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterItemVipRechargeLayoutBinding>inflateInternal(inflater, R.layout.theater_item_vip_recharge_layout, root, attachToRoot, component);
  }

  public static TheaterItemVipRechargeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemVipRechargeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of theater_item_vip_recharge_layout.
    return (TheaterItemVipRechargeLayoutBinding)bind(component, view, R.layout.theater_item_vip_recharge_layout);
  }
}
