/*
 * Declares the typed handle for the recharge dialog layout: the bound RechargeDialogVM and static
 * factories, with no views exposed as fields. Overloads without a component fall back to the
 * default component and call into ViewDataBinding with the theater_charge_dialog layout. The
 * subclass supplies setViewModel.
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
import com.alreno.playground.theater.viewmodel.RechargeDialogVM;

/**
 * Views of theater_charge_dialog and its RechargeDialogVM.
 */
public abstract class TheaterChargeDialogBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected RechargeDialogVM mViewModel;

  /**
   * No view fields are taken; the subclass keeps its bound views private.
   */
  protected TheaterChargeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RechargeDialogVM viewModel);

  @Nullable
  public RechargeDialogVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the same layout inflation as the overloads that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false, so the dialog content is returned detached for the caller to
    // place.
    return ViewDataBinding.<TheaterChargeDialogBinding>inflateInternal(inflater, R.layout.theater_charge_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterChargeDialogBinding>inflateInternal(inflater, R.layout.theater_charge_dialog, root, attachToRoot, component);
  }

  public static TheaterChargeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterChargeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from theater_charge_dialog.
    return (TheaterChargeDialogBinding)bind(component, view, R.layout.theater_charge_dialog);
  }
}
