/*
 * Gives typed access to the close and confirm TextViews of theater_pursue_watch_more_dialog. The
 * layout declares no binding variables, so there is no view model accessor. Instances come from
 * the inflate overloads, which all end in ViewDataBinding.inflateInternal with this layout, or
 * from bind on a view already inflated from it.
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
 * Views of theater_pursue_watch_more_dialog.
 */
public abstract class TheaterPursueWatchMoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Both text views arrive already resolved by the subclass's id lookup; this constructor only
   * stores them.
   */
  protected TheaterPursueWatchMoreDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static TheaterPursueWatchMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; root and attachToRoot are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterPursueWatchMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload, which inflates with a null parent and attachToRoot
    // false, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterPursueWatchMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterPursueWatchMoreDialogBinding>inflateInternal(inflater, R.layout.theater_pursue_watch_more_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterPursueWatchMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterPursueWatchMoreDialogBinding>inflateInternal(inflater, R.layout.theater_pursue_watch_more_dialog, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static TheaterPursueWatchMoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterPursueWatchMoreDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterPursueWatchMoreDialogBinding)bind(component, view, R.layout.theater_pursue_watch_more_dialog);
  }
}
