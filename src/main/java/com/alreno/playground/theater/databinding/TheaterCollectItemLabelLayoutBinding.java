/*
 * Exposes the one text view of theater_collect_item_label_layout and creates bindings for that
 * layout, either by inflating it or by attaching to a view that is already inflated. Each shorter
 * inflate or bind overload fills in DataBindingUtil's default component and passes control to the
 * overload that takes a component. That overload hands the layout id to ViewDataBinding, which
 * builds the concrete binding for the layout. The layout declares no variables, so the class adds
 * no setters beyond the view field.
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
 * Views of theater_collect_item_label_layout.
 */
public abstract class TheaterCollectItemLabelLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once by the subclass constructor from the mapped views, so it refers to the same
   * TextView for the whole life of this binding.
   */
  @NonNull
  public final TextView tvLabel;

  protected TheaterCollectItemLabelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static TheaterCollectItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCollectItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCollectItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached; the caller must add it
    // to a view hierarchy.
    return ViewDataBinding.<TheaterCollectItemLabelLayoutBinding>inflateInternal(inflater, R.layout.theater_collect_item_label_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCollectItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterCollectItemLabelLayoutBinding>inflateInternal(inflater, R.layout.theater_collect_item_label_layout, root, attachToRoot, component);
  }

  public static TheaterCollectItemLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCollectItemLabelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (TheaterCollectItemLabelLayoutBinding)bind(component, view, R.layout.theater_collect_item_label_layout);
  }
}
