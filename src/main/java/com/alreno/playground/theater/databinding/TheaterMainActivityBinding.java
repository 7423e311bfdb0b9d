/*
 * Public face of the main activity binding. It keeps references to the sign-in ImageView, the
 * MagicIndicator bottom tab bar, the root FrameLayout and the ViewPager, plus a @Bindable MainVM.
 * The implementation pulls those views out of its bindings array and passes them to the protected
 * constructor, which stores them in final fields so callers can reach them directly. inflate
 * overloads without a component forward DataBindingUtil's default component to the deprecated
 * forms that inflate theater_main_activity; bind casts the binding found for an existing view.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.MainVM;

/**
 * Views of theater_main_activity and its MainVM.
 */
public abstract class TheaterMainActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the implementation's bindings slot 1.
   */
  @NonNull
  public final ImageView ivSignIn;

  /**
   * Filled from slot 3, which the implementation locates by id rather than by tag.
   */
  @NonNull
  public final MagicIndicator pagerBottomTab;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Filled from slot 2, which is also located by id.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stored by the implementation's setViewModel; null until one is set.
   */
  @Bindable
  protected MainVM mViewModel;

  protected TheaterMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSignIn, MagicIndicator pagerBottomTab, FrameLayout rootLayout,
      ViewPager viewPager) {
    // Arguments are stored positionally, so the implementation's argument order decides which view
    // each field holds.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSignIn = ivSignIn;
    this.pagerBottomTab = pagerBottomTab;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations flag the change and request a rebind, so the sign-in click command is rewired.
   */
  public abstract void setViewModel(@Nullable MainVM viewModel);

  @Nullable
  public MainVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the view detached.
    return ViewDataBinding.<TheaterMainActivityBinding>inflateInternal(inflater, R.layout.theater_main_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterMainActivityBinding>inflateInternal(inflater, R.layout.theater_main_activity, root, attachToRoot, component);
  }

  public static TheaterMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterMainActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from theater_main_activity.
    return (TheaterMainActivityBinding)bind(component, view, R.layout.theater_main_activity);
  }
}
