/*
 * Exposes the one text view of theater_empty_pursue_watch_layout and creates bindings for that
 * layout, by inflating it or by attaching to an inflated view. Each shorter inflate or bind
 * overload supplies DataBindingUtil's default component and passes control to the overload that
 * hands the layout id to ViewDataBinding. No variables are declared, so callers set up tvGoWatch
 * directly, for example by attaching their own click handling.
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
 * Views of theater_empty_pursue_watch_layout.
 */
public abstract class TheaterEmptyPursueWatchLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped views and final, so it refers to the same TextView for the life
   * of the binding.
   */
  @NonNull
  public final TextView tvGoWatch;

  protected TheaterEmptyPursueWatchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvGoWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoWatch = tvGoWatch;
  }

  @NonNull
  public static TheaterEmptyPursueWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterEmptyPursueWatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterEmptyPursueWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and not attached.
    return ViewDataBinding.<TheaterEmptyPursueWatchLayoutBinding>inflateInternal(inflater, R.layout.theater_empty_pursue_watch_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterEmptyPursueWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root straight away.
    return ViewDataBinding.<TheaterEmptyPursueWatchLayoutBinding>inflateInternal(inflater, R.layout.theater_empty_pursue_watch_layout, root, attachToRoot, component);
  }

  public static TheaterEmptyPursueWatchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterEmptyPursueWatchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from theater_empty_pursue_watch_layout.
    return (TheaterEmptyPursueWatchLayoutBinding)bind(component, view, R.layout.theater_empty_pursue_watch_layout);
  }
}
