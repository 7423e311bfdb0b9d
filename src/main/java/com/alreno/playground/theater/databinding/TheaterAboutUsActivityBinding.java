/*
 * Abstract data-binding holder for the theater_about_us_activity layout: it exposes that layout's
 * views as final fields plus a bindable AboutUsVM, while the concrete subclass supplies
 * setViewModel and the code that pushes view-model values into the views. Callers get an instance
 * either through inflate, which builds the layout, or through bind, which wraps a view already
 * inflated from it. The non-deprecated overloads only add DataBindingUtil's default component and
 * forward to the deprecated ones, which do the actual work.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.CommonTitleBar;
import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.AboutUsVM;

public abstract class TheaterAboutUsActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvServeAgreement;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWechatNum;

  @NonNull
  public final View vContractBg;

  /**
   * Read by getViewModel, which returns null until a view model is set; the subclass's
   * setViewModel assigns this field and then schedules a rebind.
   */
  @Bindable
  protected AboutUsVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the view arguments
   * are taken from the subclass's bindings array, in which each view sits at a fixed index.
   */
  protected TheaterAboutUsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar ctbTitle, ImageView ivLogo, ImageView ivBack, TextView tvCompanyName,
      TextView tvContract, TextView tvPrivacy, TextView tvQq, TextView tvServeAgreement,
      TextView tvVersion, TextView tvWechatNum, View vContractBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.ivLogo = ivLogo;
    this.ivBack = ivBack;
    this.tvCompanyName = tvCompanyName;
    this.tvContract = tvContract;
    this.tvPrivacy = tvPrivacy;
    this.tvQq = tvQq;
    this.tvServeAgreement = tvServeAgreement;
    this.tvVersion = tvVersion;
    this.tvWechatNum = tvWechatNum;
    this.vContractBg = vContractBg;
  }

  public abstract void setViewModel(@Nullable AboutUsVM viewModel);

  @Nullable
  public AboutUsVM getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default component, so a custom binding component can only be supplied
   * through the deprecated overloads.
   */
  @NonNull
  public static TheaterAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<TheaterAboutUsActivityBinding>inflateInternal(inflater, R.layout.theater_about_us_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterAboutUsActivityBinding>inflateInternal(inflater, R.layout.theater_about_us_activity, root, attachToRoot, component);
  }

  public static TheaterAboutUsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterAboutUsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a theater_about_us_activity layout, because the binding
    // is looked up by that layout id.
    return (TheaterAboutUsActivityBinding)bind(component, view, R.layout.theater_about_us_activity);
  }
}
