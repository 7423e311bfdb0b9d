/*
 * Abstract binding for the theater_playground_fragment layout. It exposes the pull-to-refresh
 * container and the list as fields, and holds the bindable PlaygroundVM. Every inflate overload
 * ends in inflateInternal with this layout id. Every bind overload ends in the ViewDataBinding
 * bind with the same id. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * A concrete subclass supplies setViewModel, which stores the model and schedules the views to be
 * refreshed from it.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.PlaygroundVM;

/**
 * Views of theater_playground_fragment and its PlaygroundVM.
 */
public abstract class TheaterPlaygroundFragmentBinding extends ViewDataBinding {
  /**
   * List view; the concrete binding gives it an adapter built from the view model's item binding
   * and item list.
   */
  @NonNull
  public final RecyclerView crv;

  /**
   * Refresh container; the concrete binding attaches the view model's refresh and pull-up-load
   * commands to it.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Current view model, read back by getViewModel and by each rebind; null until setViewModel is
   * called.
   */
  @Bindable
  protected PlaygroundVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches for changes.
   */
  protected TheaterPlaygroundFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView crv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crv = crv;
    this.srl = srl;
  }

  public abstract void setViewModel(@Nullable PlaygroundVM viewModel);

  @Nullable
  public PlaygroundVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterPlaygroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterPlaygroundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterPlaygroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add it to a parent.
    return ViewDataBinding.<TheaterPlaygroundFragmentBinding>inflateInternal(inflater, R.layout.theater_playground_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterPlaygroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterPlaygroundFragmentBinding>inflateInternal(inflater, R.layout.theater_playground_fragment, root, attachToRoot, component);
  }

  /**
   * Works only on a view inflated from theater_playground_fragment, because the layout id is
   * passed along with it.
   */
  public static TheaterPlaygroundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterPlaygroundFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterPlaygroundFragmentBinding)bind(component, view, R.layout.theater_playground_fragment);
  }
}
