/*
 * Exposes the eight id-bearing views of theater_item_charge_rmb_layout together with its
 * RechargeValueItemVM slot. Callers either inflate the layout or wrap a view already inflated from
 * it through the static factories. All factories end in ViewDataBinding with this layout id and
 * fall back to DataBindingUtil's default component. TheaterItemChargeRmbLayoutBindingImpl supplies
 * the views and implements setViewModel. Each view field is set once, in the constructor.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM;

/**
 * Views of theater_item_charge_rmb_layout and its RechargeValueItemVM.
 */
public abstract class TheaterItemChargeRmbLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gpTag;

  @NonNull
  public final ImageView ivTagBg;

  /**
   * stvBg and stvRemark are typed as SuperTextView, so the layout must use that class for those
   * ids or the subclass's cast fails.
   */
  @NonNull
  public final SuperTextView stvBg;

  @NonNull
  public final SuperTextView stvRemark;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTag;

  /**
   * The subclass reads it to attach the recharge click command to the root view. No child view is
   * bound from it.
   */
  @Bindable
  protected RechargeValueItemVM mViewModel;

  /**
   * The argument order must match the subclass's casts. Swapping two TextView parameters would
   * still compile but put the wrong view in each field.
   */
  protected TheaterItemChargeRmbLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout gpTag, ImageView ivTagBg, SuperTextView stvBg,
      SuperTextView stvRemark, TextView tvCoin, TextView tvRemark, TextView tvRmb,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpTag = gpTag;
    this.ivTagBg = ivTagBg;
    this.stvBg = stvBg;
    this.stvRemark = stvRemark;
    this.tvCoin = tvCoin;
    this.tvRemark = tvRemark;
    this.tvRmb = tvRmb;
    this.tvTag = tvTag;
  }

  /**
   * The subclass stores the model and schedules a rebind. A null model passes a null command to
   * the root's click adapter.
   */
  public abstract void setViewModel(@Nullable RechargeValueItemVM viewModel);

  @Nullable
  public RechargeValueItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterItemChargeRmbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemChargeRmbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemChargeRmbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<TheaterItemChargeRmbLayoutBinding>inflateInternal(inflater, R.layout.theater_item_charge_rmb_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemChargeRmbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<TheaterItemChargeRmbLayoutBinding>inflateInternal(inflater, R.layout.theater_item_charge_rmb_layout, root, attachToRoot, component);
  }

  public static TheaterItemChargeRmbLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemChargeRmbLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from theater_item_charge_rmb_layout for the cast to hold.
    return (TheaterItemChargeRmbLayoutBinding)bind(component, view, R.layout.theater_item_charge_rmb_layout);
  }
}
