/*
 * Abstract data-binding holder for the theater_add_pursue_watch_warn_dialog layout: it exposes two
 * SuperTextView buttons and two TextViews as final fields, and it declares no variables or view
 * model. inflate builds the layout and bind wraps a view already inflated from it. The
 * non-deprecated overloads only add DataBindingUtil's default component and forward to the
 * deprecated ones.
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

import com.coorchice.library.SuperTextView;
import com.alreno.playground.theater.R;

public abstract class TheaterAddPursueWatchWarnDialogBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers must set the texts and click listeners on these fields themselves, because the binding
   * copies no data into them.
   */
  protected TheaterAddPursueWatchWarnDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView stvCancel, SuperTextView stvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvCancel = stvCancel;
    this.stvConfirm = stvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TheaterAddPursueWatchWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; passing attachToRoot true adds the inflated layout to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterAddPursueWatchWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterAddPursueWatchWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root to the dialog.
    return ViewDataBinding.<TheaterAddPursueWatchWarnDialogBinding>inflateInternal(inflater, R.layout.theater_add_pursue_watch_warn_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterAddPursueWatchWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterAddPursueWatchWarnDialogBinding>inflateInternal(inflater, R.layout.theater_add_pursue_watch_warn_dialog, root, attachToRoot, component);
  }

  public static TheaterAddPursueWatchWarnDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterAddPursueWatchWarnDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of a theater_add_pursue_watch_warn_dialog layout,
    // because the binding is looked up by that id.
    return (TheaterAddPursueWatchWarnDialogBinding)bind(component, view, R.layout.theater_add_pursue_watch_warn_dialog);
  }
}
