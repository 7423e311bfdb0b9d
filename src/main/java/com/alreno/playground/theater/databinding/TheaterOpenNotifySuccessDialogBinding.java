/*
 * Exposes the close icon and gold text of theater_open_notify_success_dialog as typed fields, with
 * no view model. Callers inflate the layout or bind an existing view, then work with ivClose and
 * tvGetGold directly, since no data is bound into them.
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
 * Views of theater_open_notify_success_dialog.
 */
public abstract class TheaterOpenNotifySuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGetGold;

  /**
   * Views come from the subclass after it maps the tree; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected TheaterOpenNotifySuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvGetGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvGetGold = tvGetGold;
  }

  @NonNull
  public static TheaterOpenNotifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterOpenNotifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through to inflateInternal with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterOpenNotifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the dialog root unattached, ready to be set as
    // dialog content.
    return ViewDataBinding.<TheaterOpenNotifySuccessDialogBinding>inflateInternal(inflater, R.layout.theater_open_notify_success_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterOpenNotifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterOpenNotifySuccessDialogBinding>inflateInternal(inflater, R.layout.theater_open_notify_success_dialog, root, attachToRoot, component);
  }

  public static TheaterOpenNotifySuccessDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterOpenNotifySuccessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from theater_open_notify_success_dialog for the lookup by
    // this layout id to match.
    return (TheaterOpenNotifySuccessDialogBinding)bind(component, view, R.layout.theater_open_notify_success_dialog);
  }
}
