/*
 * Entry points for the VIP tip item layout, which declares no variables and no named views. Every
 * inflate overload ends in inflateInternal with theater_item_vip_tip_layout, and bind casts the
 * binding found for an already inflated view. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated forms that do the work.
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
 * Views of theater_item_vip_tip_layout.
 */
public abstract class TheaterItemVipTipLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes straight to ViewDataBinding. The tip implementation passes 0 because it
   * observes nothing.
   */
  protected TheaterItemVipTipLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TheaterItemVipTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemVipTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemVipTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that has no layout params from a parent.
    return ViewDataBinding.<TheaterItemVipTipLayoutBinding>inflateInternal(inflater, R.layout.theater_item_vip_tip_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemVipTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<TheaterItemVipTipLayoutBinding>inflateInternal(inflater, R.layout.theater_item_vip_tip_layout, root, attachToRoot, component);
  }

  public static TheaterItemVipTipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemVipTipLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from theater_item_vip_tip_layout, since the
    // lookup is by that layout id.
    return (TheaterItemVipTipLayoutBinding)bind(component, view, R.layout.theater_item_vip_tip_layout);
  }
}
