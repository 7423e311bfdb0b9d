/*
 * Typed entry point for theater_item_playground_menu_layout, whose only data is a
 * PlaygroundTopConfigMenuItemVM. The model sits in the @Bindable mViewModel field; getViewModel
 * reads it and the implementing class writes it in setViewModel, which also schedules a rebind.
 * Inflation and binding go through the static overloads, where those lacking a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that pass this layout's id to
 * ViewDataBinding.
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
import com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemVM;

/**
 * Views of theater_item_playground_menu_layout and its PlaygroundTopConfigMenuItemVM.
 */
public abstract class TheaterItemPlaygroundMenuLayoutBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; each rebind then reads the model's menu list, item binding and
   * adapter.
   */
  @Bindable
  protected PlaygroundTopConfigMenuItemVM mViewModel;

  /**
   * The implementing class passes 1 here, the single slot used to observe the model's menu list.
   */
  protected TheaterItemPlaygroundMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PlaygroundTopConfigMenuItemVM viewModel);

  @Nullable
  public PlaygroundTopConfigMenuItemVM getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static TheaterItemPlaygroundMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemPlaygroundMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemPlaygroundMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<TheaterItemPlaygroundMenuLayoutBinding>inflateInternal(inflater, R.layout.theater_item_playground_menu_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemPlaygroundMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterItemPlaygroundMenuLayoutBinding>inflateInternal(inflater, R.layout.theater_item_playground_menu_layout, root, attachToRoot, component);
  }

  public static TheaterItemPlaygroundMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemPlaygroundMenuLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (TheaterItemPlaygroundMenuLayoutBinding)bind(component, view, R.layout.theater_item_playground_menu_layout);
  }
}
