/*
 * Exposes the container, RecyclerView and refresh layout of theater_recommend_play_fragment as
 * typed fields, and stores the RecommendPlayVM that the layout's expressions read. Instances come
 * from the inflate overloads, or from bind on an existing view of this layout. setViewModel is
 * abstract; TheaterRecommendPlayFragmentBindingImpl implements it by marking the binding dirty and
 * scheduling a rebind.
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
import com.alreno.playground.theater.viewmodel.RecommendPlayVM;

/**
 * Views of theater_recommend_play_fragment and its RecommendPlayVM.
 */
public abstract class TheaterRecommendPlayFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Null until setViewModel runs; getViewModel returns the stored reference as is.
   */
  @Bindable
  protected RecommendPlayVM mViewModel;

  /**
   * In the subclass, container is filled from slot 0, the root itself, so container and the
   * binding root are the same view.
   */
  protected TheaterRecommendPlayFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, RecyclerView recyclerView,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.srl = srl;
  }

  public abstract void setViewModel(@Nullable RecommendPlayVM viewModel);

  @Nullable
  public RecommendPlayVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterRecommendPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; root and attachToRoot go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterRecommendPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false through the deprecated overload, so the
    // root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterRecommendPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterRecommendPlayFragmentBinding>inflateInternal(inflater, R.layout.theater_recommend_play_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterRecommendPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterRecommendPlayFragmentBinding>inflateInternal(inflater, R.layout.theater_recommend_play_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static TheaterRecommendPlayFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterRecommendPlayFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterRecommendPlayFragmentBinding)bind(component, view, R.layout.theater_recommend_play_fragment);
  }
}
