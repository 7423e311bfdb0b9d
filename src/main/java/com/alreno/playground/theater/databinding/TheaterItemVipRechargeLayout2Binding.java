/*
 * Gives typed access to the views inflated from theater_item_vip_recharge_layout2, which carries
 * no variables and no view fields. Inflate overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it, and those pass this
 * layout's id to ViewDataBinding.inflateInternal. The bind overloads take the same route through
 * ViewDataBinding.bind for a view that is already inflated.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

/**
 * Views of theater_item_vip_recharge_layout2.
 */
public abstract class TheaterItemVipRechargeLayout2Binding extends ViewDataBinding {
  /**
   * The implementing class passes 0 as the local field count because it observes nothing.
   */
  protected TheaterItemVipRechargeLayout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TheaterItemVipRechargeLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemVipRechargeLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemVipRechargeLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<TheaterItemVipRechargeLayout2Binding>inflateInternal(inflater, R.layout.theater_item_vip_recharge_layout2, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemVipRechargeLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterItemVipRechargeLayout2Binding>inflateInternal(inflater, R.layout.theater_item_vip_recharge_layout2, root, attachToRoot, component);
  }

  public static TheaterItemVipRechargeLayout2Binding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemVipRechargeLayout2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of theater_item_vip_recharge_layout2.
    return (TheaterItemVipRechargeLayout2Binding)bind(component, view, R.layout.theater_item_vip_recharge_layout2);
  }
}
