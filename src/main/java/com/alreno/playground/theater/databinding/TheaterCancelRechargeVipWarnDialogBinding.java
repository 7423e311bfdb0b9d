/*
 * Exposes the title, cancel and confirm views of the VIP-warning dialog, plus the inflate and bind
 * entry points for theater_cancel_recharge_vip_warn_dialog. inflate builds a new tree, and bind
 * wraps a view that has already been inflated. Both route through ViewDataBinding, which returns
 * the concrete binding for that layout id. Calls without a component use DataBindingUtil's default
 * one.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

/**
 * Views of theater_cancel_recharge_vip_warn_dialog.
 */
public abstract class TheaterCancelRechargeVipWarnDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the three views in this parameter order (cancel, confirm, title), whatever
   * their slots in its own lookup.
   */
  protected TheaterCancelRechargeVipWarnDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelView, TextView confirmView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TheaterCancelRechargeVipWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCancelRechargeVipWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCancelRechargeVipWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and no attaching, so the root's layout params from the
    // XML are not applied.
    return ViewDataBinding.<TheaterCancelRechargeVipWarnDialogBinding>inflateInternal(inflater, R.layout.theater_cancel_recharge_vip_warn_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCancelRechargeVipWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root and root's layout params apply.
    return ViewDataBinding.<TheaterCancelRechargeVipWarnDialogBinding>inflateInternal(inflater, R.layout.theater_cancel_recharge_vip_warn_dialog, root, attachToRoot, component);
  }

  public static TheaterCancelRechargeVipWarnDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCancelRechargeVipWarnDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout id to this type.
    return (TheaterCancelRechargeVipWarnDialogBinding)bind(component, view, R.layout.theater_cancel_recharge_vip_warn_dialog);
  }
}
