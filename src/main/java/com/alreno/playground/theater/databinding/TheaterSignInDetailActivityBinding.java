/*
 * Exposes the title bar, the included bottom layout and three text views of
 * theater_sign_in_detail_activity, and stores the SignInDetailVM for the layout. The included
 * layout is held as its own TheaterInSignInBottomLayoutBinding. The constructor attaches it as a
 * contained binding, so its rebinds run as part of this one. Instances come from inflate or bind,
 * and TheaterSignInDetailActivityBindingImpl implements setViewModel.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.CommonTitleBar;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.SignInDetailVM;

/**
 * Views of theater_sign_in_detail_activity and its SignInDetailVM.
 */
public abstract class TheaterSignInDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  /**
   * A full binding for the included bottom layout rather than a plain view; that layout's views
   * are reached through it.
   */
  @NonNull
  public final TheaterInSignInBottomLayoutBinding inBottom;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSignSuccessTip;

  @NonNull
  public final TextView tvTomorrowSignInGold;

  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected SignInDetailVM mViewModel;

  protected TheaterSignInDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle, TheaterInSignInBottomLayoutBinding inBottom,
      TextView tvNickName, TextView tvSignSuccessTip, TextView tvTomorrowSignInGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.inBottom = inBottom;
    this.tvNickName = tvNickName;
    this.tvSignSuccessTip = tvSignSuccessTip;
    this.tvTomorrowSignInGold = tvTomorrowSignInGold;
    // Makes the child forward its rebind requests to this binding, so both are updated in one
    // pass.
    setContainedBinding(this.inBottom);
  }

  public abstract void setViewModel(@Nullable SignInDetailVM viewModel);

  @Nullable
  public SignInDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterSignInDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; the parent and attach flag are forwarded
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterSignInDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the deprecated overload passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterSignInDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterSignInDetailActivityBinding>inflateInternal(inflater, R.layout.theater_sign_in_detail_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterSignInDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterSignInDetailActivityBinding>inflateInternal(inflater, R.layout.theater_sign_in_detail_activity, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view of this layout, using the default component.
   */
  public static TheaterSignInDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterSignInDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterSignInDetailActivityBinding)bind(component, view, R.layout.theater_sign_in_detail_activity);
  }
}
