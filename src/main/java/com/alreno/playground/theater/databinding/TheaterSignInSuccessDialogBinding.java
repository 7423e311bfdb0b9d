/*
 * Holds typed references to one ImageView and three TextViews of theater_sign_in_success_dialog,
 * assigned once in the constructor, and provides the inflate and bind entry points for that
 * layout. The layout declares no variables, so there is no view model accessor. Every inflate path
 * ends in ViewDataBinding.inflateInternal with this layout.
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
 * Views of theater_sign_in_success_dialog.
 */
public abstract class TheaterSignInSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  /**
   * The four views arrive already resolved and are only stored. The fields are final, so they keep
   * these references for the binding's lifetime.
   */
  protected TheaterSignInSuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView b, TextView d, TextView e, TextView f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @NonNull
  public static TheaterSignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set; root and
    // attachToRoot go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterSignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterSignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the inflated root is returned unattached.
    return ViewDataBinding.<TheaterSignInSuccessDialogBinding>inflateInternal(inflater, R.layout.theater_sign_in_success_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterSignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterSignInSuccessDialogBinding>inflateInternal(inflater, R.layout.theater_sign_in_success_dialog, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static TheaterSignInSuccessDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterSignInSuccessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterSignInSuccessDialogBinding)bind(component, view, R.layout.theater_sign_in_success_dialog);
  }
}
