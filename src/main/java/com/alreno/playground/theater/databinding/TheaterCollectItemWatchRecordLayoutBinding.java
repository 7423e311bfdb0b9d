/*
 * Exposes the four id'd views of theater_collect_item_watch_record_layout: a mask text, a
 * thumbnail image, a VIP tag and the theater name. It creates bindings by inflating that layout or
 * by attaching to an inflated view. Each shorter inflate or bind overload supplies
 * DataBindingUtil's default component and passes control to the overload that takes a component.
 * That overload lets ViewDataBinding build the concrete binding for the layout id. No variables
 * are declared, so callers fill these views directly.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import com.alreno.playground.theater.R;

/**
 * Views of theater_collect_item_watch_record_layout.
 */
public abstract class TheaterCollectItemWatchRecordLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a TextView; the subclass takes it from mapped slot 3.
   */
  @NonNull
  public final TextView gpMask;

  @NonNull
  public final ImageView ivThumb;

  /**
   * SuperTextView comes from the com.coorchice library rather than the platform, so the layout
   * needs that library on the classpath.
   */
  @NonNull
  public final SuperTextView stvVipTag;

  @NonNull
  public final TextView tvTheaterName;

  /**
   * The parameter order (mask, thumb, tag, name) does not follow the slot order; the subclass
   * passes slots 3, 1, 2 and 4 to match these parameters.
   */
  protected TheaterCollectItemWatchRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gpMask, ImageView ivThumb, SuperTextView stvVipTag,
      TextView tvTheaterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpMask = gpMask;
    this.ivThumb = ivThumb;
    this.stvVipTag = stvVipTag;
    this.tvTheaterName = tvTheaterName;
  }

  @NonNull
  public static TheaterCollectItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCollectItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCollectItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and left detached.
    return ViewDataBinding.<TheaterCollectItemWatchRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_collect_item_watch_record_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCollectItemWatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root as it is inflated.
    return ViewDataBinding.<TheaterCollectItemWatchRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_collect_item_watch_record_layout, root, attachToRoot, component);
  }

  public static TheaterCollectItemWatchRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCollectItemWatchRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from
    // theater_collect_item_watch_record_layout.
    return (TheaterCollectItemWatchRecordLayoutBinding)bind(component, view, R.layout.theater_collect_item_watch_record_layout);
  }
}
