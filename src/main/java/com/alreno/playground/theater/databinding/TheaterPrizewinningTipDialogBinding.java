/*
 * Abstract binding for the theater_prizewinning_tip_dialog layout. It exposes two text views and
 * has no bindable variable. Every inflate overload ends in inflateInternal with this layout id,
 * and every bind overload ends in ViewDataBinding bind with the same id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Views of theater_prizewinning_tip_dialog.
 */
public abstract class TheaterPrizewinningTipDialogBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so callers get TextView methods through this field.
   */
  @NonNull
  public final TextView ivReward;

  /**
   * Tip text view, filled by the code that shows the dialog.
   */
  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount is the number of observable slots; the concrete dialog binding passes 0.
   */
  protected TheaterPrizewinningTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivReward, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReward = ivReward;
    this.tvTip = tvTip;
  }

  @NonNull
  public static TheaterPrizewinningTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterPrizewinningTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterPrizewinningTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the dialog view detached for the caller to
    // attach.
    return ViewDataBinding.<TheaterPrizewinningTipDialogBinding>inflateInternal(inflater, R.layout.theater_prizewinning_tip_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterPrizewinningTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterPrizewinningTipDialogBinding>inflateInternal(inflater, R.layout.theater_prizewinning_tip_dialog, root, attachToRoot, component);
  }

  /**
   * Works only on a view inflated from theater_prizewinning_tip_dialog.
   */
  public static TheaterPrizewinningTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterPrizewinningTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterPrizewinningTipDialogBinding)bind(component, view, R.layout.theater_prizewinning_tip_dialog);
  }
}
