/*
 * Public face of the watch-record item binding. It holds the WatchRecordItemVM as a @Bindable
 * field and offers inflate and bind factories tied to theater_item_watch_record_layout.
 * setItemViewModel is abstract, so the implementation both stores the view model and schedules a
 * rebind; getItemViewModel only returns the stored field. Overloads without a component argument
 * forward DataBindingUtil's default component to the deprecated forms that do the inflating.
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
import com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM;

/**
 * Views of theater_item_watch_record_layout and its WatchRecordItemVM.
 */
public abstract class TheaterItemWatchRecordLayoutBinding extends ViewDataBinding {
  /**
   * Written only through setItemViewModel. It may be null, and the item's views are then bound to
   * nulls.
   */
  @Bindable
  protected WatchRecordItemVM mItemViewModel;

  protected TheaterItemWatchRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must also mark the binding dirty, or the views keep showing the previous item.
   */
  public abstract void setItemViewModel(@Nullable WatchRecordItemVM itemViewModel);

  @Nullable
  public WatchRecordItemVM getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TheaterItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the view detached.
    return ViewDataBinding.<TheaterItemWatchRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_item_watch_record_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<TheaterItemWatchRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_item_watch_record_layout, root, attachToRoot, component);
  }

  public static TheaterItemWatchRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemWatchRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from theater_item_watch_record_layout.
    return (TheaterItemWatchRecordLayoutBinding)bind(component, view, R.layout.theater_item_watch_record_layout);
  }
}
