/*
 * Abstract binding for theater_in_playground_last_watch_layout, a row with a cover image, a name,
 * last-watch text and a close icon inside a LinearLayout. It has no variables; it exposes the five
 * views as public final fields that the subclass fills from its mapped slots. Static inflate and
 * bind overloads fill in the default binding component and forward to inflateInternal or bind with
 * this layout's id.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

/**
 * Views of theater_in_playground_last_watch_layout.
 */
public abstract class TheaterInPlaygroundLastWatchLayoutBinding extends ViewDataBinding {
  /**
   * Close icon; it has no bound click, so any listener is set by the caller.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Cover image, set by the caller since no expression writes it.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * The root of the layout.
   */
  @NonNull
  public final LinearLayout layoutLastWatch;

  /**
   * Last-watch text, written by the caller.
   */
  @NonNull
  public final TextView tvLastWatch;

  /**
   * Name text, written by the caller.
   */
  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes each view from its slot in the bindings array.
   */
  protected TheaterInPlaygroundLastWatchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivCover, LinearLayout layoutLastWatch,
      TextView tvLastWatch, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.layoutLastWatch = layoutLastWatch;
    this.tvLastWatch = tvLastWatch;
    this.tvName = tvName;
  }

  @NonNull
  public static TheaterInPlaygroundLastWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInPlaygroundLastWatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterInPlaygroundLastWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the caller must add the root to a container.
    return ViewDataBinding.<TheaterInPlaygroundLastWatchLayoutBinding>inflateInternal(inflater, R.layout.theater_in_playground_last_watch_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInPlaygroundLastWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root.
    return ViewDataBinding.<TheaterInPlaygroundLastWatchLayoutBinding>inflateInternal(inflater, R.layout.theater_in_playground_last_watch_layout, root, attachToRoot, component);
  }

  public static TheaterInPlaygroundLastWatchLayoutBinding bind(@NonNull View view) {
    // For a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInPlaygroundLastWatchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (TheaterInPlaygroundLastWatchLayoutBinding)bind(component, view, R.layout.theater_in_playground_last_watch_layout);
  }
}
