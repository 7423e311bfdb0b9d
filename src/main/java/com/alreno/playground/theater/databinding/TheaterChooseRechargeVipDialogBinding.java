/*
 * Holds typed references to the recharge dialog's close icon, recharge text and VIP label, along
 * with the ChooseRechargeVipDialogVM bound to that layout. The static inflate overloads reach
 * inflateInternal with R.layout.theater_choose_recharge_vip_dialog. The bind overloads reach the
 * library bind with the same id. Either way, the concrete subclass for that layout receives the
 * located views. Data flows in only through setViewModel, which the subclass implements.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.ui.dialog.ChooseRechargeVipDialogVM;

/**
 * Views of theater_choose_recharge_vip_dialog and its ChooseRechargeVipDialogVM.
 */
public abstract class TheaterChooseRechargeVipDialogBinding extends ViewDataBinding {
  /**
   * Close icon found by id; this binding attaches no click handling to it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvVipLabel;

  /**
   * Last model passed to setViewModel; it is read when bindings execute and is returned by
   * getViewModel.
   */
  @Bindable
  protected ChooseRechargeVipDialogVM mViewModel;

  /**
   * Receives views that the subclass has already located; _localFieldCount tells the base class
   * how many observable sources it may register.
   */
  protected TheaterChooseRechargeVipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvRecharge, TextView tvVipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvRecharge = tvRecharge;
    this.tvVipLabel = tvVipLabel;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ChooseRechargeVipDialogVM viewModel);

  @Nullable
  public ChooseRechargeVipDialogVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static TheaterChooseRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterChooseRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterChooseRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterChooseRechargeVipDialogBinding>inflateInternal(inflater, R.layout.theater_choose_recharge_vip_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterChooseRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterChooseRechargeVipDialogBinding>inflateInternal(inflater, R.layout.theater_choose_recharge_vip_dialog, root, attachToRoot, component);
  }

  /**
   * The cast in the two-argument form assumes the view came from
   * theater_choose_recharge_vip_dialog.
   */
  public static TheaterChooseRechargeVipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterChooseRechargeVipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterChooseRechargeVipDialogBinding)bind(component, view, R.layout.theater_choose_recharge_vip_dialog);
  }
}
