/*
 * Exposes the close icon and open text of theater_open_notification_dialog as typed fields, with
 * no view model. Callers inflate the layout or bind an existing view, then work with ivClose and
 * tvOpen directly, since no data is bound into them.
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

import com.alreno.playground.theater.R;

/**
 * Views of theater_open_notification_dialog.
 */
public abstract class TheaterOpenNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOpen;

  /**
   * Views come from the subclass after it maps the tree; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected TheaterOpenNotificationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static TheaterOpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterOpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through to inflateInternal with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterOpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the dialog root unattached, ready to be set as
    // dialog content.
    return ViewDataBinding.<TheaterOpenNotificationDialogBinding>inflateInternal(inflater, R.layout.theater_open_notification_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterOpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterOpenNotificationDialogBinding>inflateInternal(inflater, R.layout.theater_open_notification_dialog, root, attachToRoot, component);
  }

  public static TheaterOpenNotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterOpenNotificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from theater_open_notification_dialog for the lookup by
    // this layout id to match.
    return (TheaterOpenNotificationDialogBinding)bind(component, view, R.layout.theater_open_notification_dialog);
  }
}
