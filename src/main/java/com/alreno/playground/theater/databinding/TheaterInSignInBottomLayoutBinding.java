/*
 * Holds the views of theater_in_sign_in_bottom_layout: seven per-day image and text pairs, a tip
 * text for day 7, a SuperTextView and a FrameLayout container. The layout declares no variables,
 * so this class only stores view references, which the subclass fills from its mapped views, and
 * offers static inflate and bind overloads that resolve to inflateInternal or bind with the
 * layout's id and the default component when none is given.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import com.alreno.playground.theater.R;

/**
 * Views of theater_in_sign_in_bottom_layout.
 */
public abstract class TheaterInSignInBottomLayoutBinding extends ViewDataBinding {
  /**
   * FrameLayout found by the id banner_container; nothing here adds content to it.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Days 1 through 7 each have one ImageView and one TextView field, declared in day order.
   */
  @NonNull
  public final ImageView ivDay1Gold;

  @NonNull
  public final ImageView ivDay2Gold;

  @NonNull
  public final ImageView ivDay3Gold;

  @NonNull
  public final ImageView ivDay4Gold;

  @NonNull
  public final ImageView ivDay5Gold;

  @NonNull
  public final ImageView ivDay6Gold;

  @NonNull
  public final ImageView ivDay7Gold;

  /**
   * SuperTextView from the com.coorchice library, the only non-platform view type here.
   */
  @NonNull
  public final SuperTextView stvGetGoldDouble;

  @NonNull
  public final TextView tvDay1Gold;

  @NonNull
  public final TextView tvDay2Gold;

  @NonNull
  public final TextView tvDay3Gold;

  @NonNull
  public final TextView tvDay4Gold;

  @NonNull
  public final TextView tvDay5Gold;

  @NonNull
  public final TextView tvDay6Gold;

  @NonNull
  public final TextView tvDay7Gold;

  /**
   * Extra text view present only for day 7.
   */
  @NonNull
  public final TextView tvDay7GoldTip;

  /**
   * Takes every view the subclass resolved, each non-null as annotated; parameters run in
   * field-name order, not layout order.
   */
  protected TheaterInSignInBottomLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bannerContainer, ImageView ivDay1Gold, ImageView ivDay2Gold,
      ImageView ivDay3Gold, ImageView ivDay4Gold, ImageView ivDay5Gold, ImageView ivDay6Gold,
      ImageView ivDay7Gold, SuperTextView stvGetGoldDouble, TextView tvDay1Gold,
      TextView tvDay2Gold, TextView tvDay3Gold, TextView tvDay4Gold, TextView tvDay5Gold,
      TextView tvDay6Gold, TextView tvDay7Gold, TextView tvDay7GoldTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.ivDay1Gold = ivDay1Gold;
    this.ivDay2Gold = ivDay2Gold;
    this.ivDay3Gold = ivDay3Gold;
    this.ivDay4Gold = ivDay4Gold;
    this.ivDay5Gold = ivDay5Gold;
    this.ivDay6Gold = ivDay6Gold;
    this.ivDay7Gold = ivDay7Gold;
    this.stvGetGoldDouble = stvGetGoldDouble;
    this.tvDay1Gold = tvDay1Gold;
    this.tvDay2Gold = tvDay2Gold;
    this.tvDay3Gold = tvDay3Gold;
    this.tvDay4Gold = tvDay4Gold;
    this.tvDay5Gold = tvDay5Gold;
    this.tvDay6Gold = tvDay6Gold;
    this.tvDay7Gold = tvDay7Gold;
    this.tvDay7GoldTip = tvDay7GoldTip;
  }

  /**
   * Convenience overloads fall through to the deprecated forms with DataBindingUtil's default
   * component.
   */
  @NonNull
  public static TheaterInSignInBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInSignInBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterInSignInBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterInSignInBottomLayoutBinding>inflateInternal(inflater, R.layout.theater_in_sign_in_bottom_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInSignInBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterInSignInBottomLayoutBinding>inflateInternal(inflater, R.layout.theater_in_sign_in_bottom_layout, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout; it does not inflate.
   */
  public static TheaterInSignInBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInSignInBottomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterInSignInBottomLayoutBinding)bind(component, view, R.layout.theater_in_sign_in_bottom_layout);
  }
}
