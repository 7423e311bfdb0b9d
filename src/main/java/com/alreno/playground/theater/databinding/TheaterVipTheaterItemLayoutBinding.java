/*
 * Abstract data-binding base for theater_vip_theater_item_layout, holding the VipTheaterItemVM
 * that the layout's expressions read. The subclass implements setViewModel, which stores the
 * model, marks it dirty and schedules a rebind. getViewModel returns whatever was last stored, or
 * null before any set. Inflate and bind overloads reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.theater_vip_theater_item_layout, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM;

/**
 * Views of theater_vip_theater_item_layout and its VipTheaterItemVM.
 */
public abstract class TheaterVipTheaterItemLayoutBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setViewModel, which also notifies property observers of this binding.
   */
  @Bindable
  protected VipTheaterItemVM mViewModel;

  protected TheaterVipTheaterItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, in which case the expressions read null for every model value.
   */
  public abstract void setViewModel(@Nullable VipTheaterItemVM viewModel);

  @Nullable
  public VipTheaterItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterVipTheaterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterVipTheaterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterVipTheaterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterVipTheaterItemLayoutBinding>inflateInternal(inflater, R.layout.theater_vip_theater_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterVipTheaterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterVipTheaterItemLayoutBinding>inflateInternal(inflater, R.layout.theater_vip_theater_item_layout, root, attachToRoot, component);
  }

  public static TheaterVipTheaterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterVipTheaterItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which concrete class to build for the view.
    return (TheaterVipTheaterItemLayoutBinding)bind(component, view, R.layout.theater_vip_theater_item_layout);
  }
}
