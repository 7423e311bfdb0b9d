/*
 * Abstract data-binding base for theater_vip_power_tip_item_layout, exposing its two ImageView
 * fields a and b, which the generated subclass assigns once in the constructor. Inflate overloads
 * lead to ViewDataBinding.inflateInternal and bind overloads lead to ViewDataBinding.bind. Each is
 * keyed by R.layout.theater_vip_power_tip_item_layout so the mapper builds the concrete class.
 * Forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

/**
 * Views of theater_vip_power_tip_item_layout.
 */
public abstract class TheaterVipPowerTipItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final ImageView b;

  /**
   * The subclass passes the views in the order a then b, taken from mapped slots 1 and 2.
   */
  protected TheaterVipPowerTipItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView a, ImageView b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
  }

  @NonNull
  public static TheaterVipPowerTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterVipPowerTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterVipPowerTipItemLayoutBinding>inflateInternal(inflater, R.layout.theater_vip_power_tip_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterVipPowerTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends here, with the layout id choosing the concrete binding.
    return ViewDataBinding.<TheaterVipPowerTipItemLayoutBinding>inflateInternal(inflater, R.layout.theater_vip_power_tip_item_layout, root, attachToRoot, component);
  }

  public static TheaterVipPowerTipItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterVipPowerTipItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which class to build for an already-inflated view.
    return (TheaterVipPowerTipItemLayoutBinding)bind(component, view, R.layout.theater_vip_power_tip_item_layout);
  }
}
