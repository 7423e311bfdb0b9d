/*
 * Exposes the two views of theater_item_playground_menu_item_layout, a menu icon ImageView and a
 * name TextView, together with the PlaygroundTopConfigMenuItemItemVM the binding holds. The view
 * fields are final and set once through the constructor by the implementing class, while the model
 * sits in a @Bindable field that getViewModel reads and the abstract setViewModel writes. The
 * static inflate and bind overloads share one path: those without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it, which call into
 * ViewDataBinding with this layout's id.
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
import com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemItemVM;

/**
 * Views of theater_item_playground_menu_item_layout and its PlaygroundTopConfigMenuItemItemVM.
 */
public abstract class TheaterItemPlaygroundMenuItemLayoutBinding extends ViewDataBinding {
  /**
   * Never null once built; the implementing class fills it from the view mapped at index 1.
   */
  @NonNull
  public final ImageView ivMenuImg;

  /**
   * Filled by the implementing class from the view mapped at index 2.
   */
  @NonNull
  public final TextView tvMenuName;

  /**
   * Starts null and changes only through setViewModel.
   */
  @Bindable
  protected PlaygroundTopConfigMenuItemItemVM mViewModel;

  /**
   * The two views come from the implementing class's mapped bindings array, so they must be
   * resolved before this constructor runs.
   */
  protected TheaterItemPlaygroundMenuItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMenuImg, TextView tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuImg = ivMenuImg;
    this.tvMenuName = tvMenuName;
  }

  /**
   * The implementing class decides whether a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PlaygroundTopConfigMenuItemItemVM viewModel);

  @Nullable
  public PlaygroundTopConfigMenuItemItemVM getViewModel() {
    // Returns the last model passed to setViewModel, or null if none was.
    return mViewModel;
  }

  @NonNull
  public static TheaterItemPlaygroundMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemPlaygroundMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemPlaygroundMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<TheaterItemPlaygroundMenuItemLayoutBinding>inflateInternal(inflater, R.layout.theater_item_playground_menu_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemPlaygroundMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterItemPlaygroundMenuItemLayoutBinding>inflateInternal(inflater, R.layout.theater_item_playground_menu_item_layout, root, attachToRoot, component);
  }

  public static TheaterItemPlaygroundMenuItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemPlaygroundMenuItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (TheaterItemPlaygroundMenuItemLayoutBinding)bind(component, view, R.layout.theater_item_playground_menu_item_layout);
  }
}
