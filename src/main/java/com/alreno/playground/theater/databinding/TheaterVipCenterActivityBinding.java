/*
 * Declares the typed view handles and the VipCenterVM slot for the VIP center screen layout, along
 * with static factories that inflate that layout or bind an existing view through ViewDataBinding.
 * TheaterVipCenterActivityBindingImpl passes each view in through this constructor and implements
 * setViewModel, and getViewModel only reads the protected field that setter writes. Factories
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.CommonTitleBar;
import com.coorchice.library.SuperTextView;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.VipCenterVM;

/**
 * Views of theater_vip_center_activity and its VipCenterVM.
 */
public abstract class TheaterVipCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout nameBg;

  @NonNull
  public final SuperTextView stvRechargeVip;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVipDesc;

  @Bindable
  protected VipCenterVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view handles are
   * final, so they must all arrive here.
   */
  protected TheaterVipCenterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle, ImageView ivVipTag, LinearLayout nameBg,
      SuperTextView stvRechargeVip, TextView tvNickName, TextView tvVipDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.ivVipTag = ivVipTag;
    this.nameBg = nameBg;
    this.stvRechargeVip = stvRechargeVip;
    this.tvNickName = tvNickName;
    this.tvVipDesc = tvVipDesc;
  }

  public abstract void setViewModel(@Nullable VipCenterVM viewModel);

  @Nullable
  public VipCenterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterVipCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers of this overload never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterVipCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterVipCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give back a detached root view, so no parent's layout
    // params are applied to it.
    return ViewDataBinding.<TheaterVipCenterActivityBinding>inflateInternal(inflater, R.layout.theater_vip_center_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterVipCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout, but the caller picks the parent and decides whether the inflated root is
    // attached to it.
    return ViewDataBinding.<TheaterVipCenterActivityBinding>inflateInternal(inflater, R.layout.theater_vip_center_activity, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from theater_vip_center_activity instead of inflating a new one.
   */
  public static TheaterVipCenterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterVipCenterActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, because the superclass bind returns a ViewDataBinding.
    return (TheaterVipCenterActivityBinding)bind(component, view, R.layout.theater_vip_center_activity);
  }
}
