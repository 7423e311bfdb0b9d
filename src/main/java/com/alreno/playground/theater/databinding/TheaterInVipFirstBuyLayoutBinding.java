/*
 * Declares typed handles for the id-bearing views of theater_in_vip_first_buy_layout and a
 * PlayControlItemVM slot, plus static factories that either inflate the layout or attach to a view
 * already inflated from it. Each inflate and bind overload ends in ViewDataBinding with
 * R.layout.theater_in_vip_first_buy_layout. When the caller passes no component, DataBindingUtil's
 * default one is used. TheaterInVipFirstBuyLayoutBindingImpl extends this class: it passes the
 * views to the constructor and implements setViewModel.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;

/**
 * Views of theater_in_vip_first_buy_layout and its PlayControlItemVM.
 */
public abstract class TheaterInVipFirstBuyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gpVip;

  @NonNull
  public final TextView stvBuy;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvBuyBottomTip;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoldPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @Bindable
  protected PlayControlItemVM mViewModel;

  /**
   * Each view handle is stored once. The subclass passes them in, cast from its mapped bindings
   * array, and passes 0 for _localFieldCount.
   */
  protected TheaterInVipFirstBuyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout gpVip, TextView stvBuy, TextView tvAccountBalance,
      TextView tvBuyBottomTip, TextView tvDiscount, TextView tvGoldPrice,
      TextView tvOriginalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpVip = gpVip;
    this.stvBuy = stvBuy;
    this.tvAccountBalance = tvAccountBalance;
    this.tvBuyBottomTip = tvBuyBottomTip;
    this.tvDiscount = tvDiscount;
    this.tvGoldPrice = tvGoldPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind. A null model makes the
   * next rebind pass null commands to both click adapters.
   */
  public abstract void setViewModel(@Nullable PlayControlItemVM viewModel);

  @Nullable
  public PlayControlItemVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static TheaterInVipFirstBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInVipFirstBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the component, but always inflates detached, with a null parent and
   * attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static TheaterInVipFirstBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterInVipFirstBuyLayoutBinding>inflateInternal(inflater, R.layout.theater_in_vip_first_buy_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInVipFirstBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterInVipFirstBuyLayoutBinding>inflateInternal(inflater, R.layout.theater_in_vip_first_buy_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static TheaterInVipFirstBuyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInVipFirstBuyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from theater_in_vip_first_buy_layout.
    return (TheaterInVipFirstBuyLayoutBinding)bind(component, view, R.layout.theater_in_vip_first_buy_layout);
  }
}
