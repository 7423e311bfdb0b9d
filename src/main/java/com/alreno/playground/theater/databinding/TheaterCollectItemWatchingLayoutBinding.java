/*
 * Exposes the thumbnail view of theater_collect_item_watching_layout together with a bindable
 * PursueWatchItemVM. The layout's other views are filled from that model. The model lives in a
 * protected field; getItemViewModel reads it, and only the subclass's setItemViewModel writes it
 * and schedules a rebind. Each shorter inflate or bind overload supplies DataBindingUtil's default
 * component and passes control to the overload that hands the layout id to ViewDataBinding.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM;

/**
 * Views of theater_collect_item_watching_layout and its PursueWatchItemVM.
 */
public abstract class TheaterCollectItemWatchingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  /**
   * Written only through setItemViewModel, so replacing the model always goes through the
   * subclass's dirty-flag handling.
   */
  @Bindable
  protected PursueWatchItemVM mItemViewModel;

  protected TheaterCollectItemWatchingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
  }

  /**
   * The implementation must store the model, mark the binding dirty and request a rebind;
   * otherwise the views keep the old model's values.
   */
  public abstract void setItemViewModel(@Nullable PursueWatchItemVM itemViewModel);

  @Nullable
  public PursueWatchItemVM getItemViewModel() {
    // Returns whatever was last set, which may be null before any model is assigned.
    return mItemViewModel;
  }

  @NonNull
  public static TheaterCollectItemWatchingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCollectItemWatchingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCollectItemWatchingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and not attached.
    return ViewDataBinding.<TheaterCollectItemWatchingLayoutBinding>inflateInternal(inflater, R.layout.theater_collect_item_watching_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCollectItemWatchingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root straight away.
    return ViewDataBinding.<TheaterCollectItemWatchingLayoutBinding>inflateInternal(inflater, R.layout.theater_collect_item_watching_layout, root, attachToRoot, component);
  }

  public static TheaterCollectItemWatchingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCollectItemWatchingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from theater_collect_item_watching_layout.
    return (TheaterCollectItemWatchingLayoutBinding)bind(component, view, R.layout.theater_collect_item_watching_layout);
  }
}
