/*
 * Holds typed references to the collect screen's RecyclerView, SmartRefreshLayout and status-bar
 * container, plus the CollectVM bound to that layout. The inflate overloads reach inflateInternal
 * with R.layout.theater_collect_fragment. The bind overloads reach the library bind with the same
 * id. Either way, the concrete subclass for that layout receives the views. The view model is
 * supplied through setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.CollectVM;

/**
 * Views of theater_collect_fragment and its CollectVM.
 */
public abstract class TheaterCollectFragmentBinding extends ViewDataBinding {
  /**
   * List view located by id; this binding sets no adapter on it, so callers attach one themselves.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Refresh container whose listeners are wired from the view model's commands when bindings run.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final FrameLayout statusBar;

  /**
   * Last model passed to setViewModel; it is read when bindings execute.
   */
  @Bindable
  protected CollectVM mViewModel;

  /**
   * Receives views that the subclass has already located; _localFieldCount tells the base class
   * how many observable sources it may register.
   */
  protected TheaterCollectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, SmartRefreshLayout srl, FrameLayout statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srl = srl;
    this.statusBar = statusBar;
  }

  public abstract void setViewModel(@Nullable CollectVM viewModel);

  @Nullable
  public CollectVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static TheaterCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterCollectFragmentBinding>inflateInternal(inflater, R.layout.theater_collect_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterCollectFragmentBinding>inflateInternal(inflater, R.layout.theater_collect_fragment, root, attachToRoot, component);
  }

  /**
   * The cast in the two-argument form assumes the view came from theater_collect_fragment.
   */
  public static TheaterCollectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCollectFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterCollectFragmentBinding)bind(component, view, R.layout.theater_collect_fragment);
  }
}
