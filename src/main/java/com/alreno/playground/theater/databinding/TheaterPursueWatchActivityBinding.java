/*
 * Exposes the title bar, refresh layout and status container of the theater_pursue_watch_activity
 * layout as typed fields, and stores the PursueWatchVM that the layout's expressions read. Callers
 * get an instance from one of the inflate overloads, or from bind on a view already inflated from
 * this layout. setViewModel is abstract; TheaterPursueWatchActivityBindingImpl implements it by
 * marking the binding dirty and scheduling a rebind.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.PursueWatchVM;

/**
 * Views of theater_pursue_watch_activity and its PursueWatchVM.
 */
public abstract class TheaterPursueWatchActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final FrameLayout viewStatusContainer;

  /**
   * Assigned by the subclass's setViewModel and returned as is by getViewModel; it stays null
   * until a view model is set.
   */
  @Bindable
  protected PursueWatchVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The three views arrive already resolved from the layout and are only stored.
   */
  protected TheaterPursueWatchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle, SmartRefreshLayout srl,
      FrameLayout viewStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.srl = srl;
    this.viewStatusContainer = viewStatusContainer;
  }

  public abstract void setViewModel(@Nullable PursueWatchVM viewModel);

  @Nullable
  public PursueWatchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterPursueWatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's process-wide default component, which is null unless one was set.
    // root and attachToRoot go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterPursueWatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the deprecated overload, which passes null and false, so the
    // root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterPursueWatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterPursueWatchActivityBinding>inflateInternal(inflater, R.layout.theater_pursue_watch_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterPursueWatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterPursueWatchActivityBinding>inflateInternal(inflater, R.layout.theater_pursue_watch_activity, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from theater_pursue_watch_activity instead of inflating a new
   * one, using the default component.
   */
  public static TheaterPursueWatchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterPursueWatchActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterPursueWatchActivityBinding)bind(component, view, R.layout.theater_pursue_watch_activity);
  }
}
