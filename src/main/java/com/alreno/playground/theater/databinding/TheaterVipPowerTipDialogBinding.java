/*
 * Abstract data-binding base for the theater_vip_power_tip_dialog layout. It holds the layout's
 * MagicIndicator and RecyclerView as final fields, which the generated subclass's constructor
 * fills once. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind, both keyed by R.layout.theater_vip_power_tip_dialog,
 * which picks the concrete class to build. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.alreno.playground.theater.R;

/**
 * Views of theater_vip_power_tip_dialog.
 */
public abstract class TheaterVipPowerTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator a;

  @NonNull
  public final RecyclerView b;

  /**
   * The generated subclass passes in the views it found while mapping the inflated view tree.
   */
  protected TheaterVipPowerTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator a, RecyclerView b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
  }

  @NonNull
  public static TheaterVipPowerTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterVipPowerTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the delegate passes a null parent and attachToRoot false, so the caller
    // must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterVipPowerTipDialogBinding>inflateInternal(inflater, R.layout.theater_vip_power_tip_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate forms end here, and the layout id decides which concrete binding is returned.
    return ViewDataBinding.<TheaterVipPowerTipDialogBinding>inflateInternal(inflater, R.layout.theater_vip_power_tip_dialog, root, attachToRoot, component);
  }

  public static TheaterVipPowerTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterVipPowerTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the data-binding mapper build the concrete class for a view already
    // inflated from this layout.
    return (TheaterVipPowerTipDialogBinding)bind(component, view, R.layout.theater_vip_power_tip_dialog);
  }
}
