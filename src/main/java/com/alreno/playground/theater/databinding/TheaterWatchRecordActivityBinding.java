/*
 * Abstract data-binding base for theater_watch_record_activity. It exposes the title bar, the
 * SmartRefreshLayout and the status container as final fields that the generated subclass fills
 * once, plus the WatchRecordVM that expressions read. WatchRecordActivity hands refreshLayout to
 * its load-more base as the refresh control. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind with
 * R.layout.theater_watch_record_activity, so the mapper builds the concrete class. Forms without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.WatchRecordVM;

/**
 * Views of theater_watch_record_activity and its WatchRecordVM.
 */
public abstract class TheaterWatchRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  /**
   * Returned by WatchRecordActivity.getRefreshLayout for its LoadMoreActivity base.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout viewStatusContainer;

  /**
   * Stored by the subclass's setViewModel, and getViewModel returns null until one is set.
   */
  @Bindable
  protected WatchRecordVM mViewModel;

  protected TheaterWatchRecordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle, SmartRefreshLayout refreshLayout,
      FrameLayout viewStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.refreshLayout = refreshLayout;
    this.viewStatusContainer = viewStatusContainer;
  }

  /**
   * Declared here and implemented by the generated subclass.
   */
  public abstract void setViewModel(@Nullable WatchRecordVM viewModel);

  @Nullable
  public WatchRecordVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterWatchRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterWatchRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterWatchRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterWatchRecordActivityBinding>inflateInternal(inflater, R.layout.theater_watch_record_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterWatchRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterWatchRecordActivityBinding>inflateInternal(inflater, R.layout.theater_watch_record_activity, root, attachToRoot, component);
  }

  public static TheaterWatchRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterWatchRecordActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the concrete class the mapper builds for a view from this layout.
    return (TheaterWatchRecordActivityBinding)bind(component, view, R.layout.theater_watch_record_activity);
  }
}
