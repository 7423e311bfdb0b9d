/*
 * Abstract binding for theater_episode_play_list_activity, which holds a refresh layout around a
 * RecyclerView, a guide text view and an EpisodePlayListVM. The constructor receives four views
 * that the subclass pulls out of the inflated tree and keeps them as public final fields. Static
 * inflate and bind methods forward through default-component overloads to inflateInternal or bind
 * with this layout's id. Subclasses implement setViewModel, which drives the refresh listener and
 * list adapter.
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

import com.coorchice.library.SuperTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.EpisodePlayListVM;

/**
 * Views of theater_episode_play_list_activity and its EpisodePlayListVM.
 */
public abstract class TheaterEpisodePlayListActivityBinding extends ViewDataBinding {
  /**
   * The list whose adapter, items and item binding come from the view model.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Root FrameLayout of the layout.
   */
  @NonNull
  public final FrameLayout rlRoot;

  /**
   * The refresh container that the view model's refresh command is attached to.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Found by id only; no expression in this layout writes to it.
   */
  @NonNull
  public final SuperTextView stvGuideTop;

  /**
   * Bindable, so changes posted with the viewModel field id reach observers of this binding.
   */
  @Bindable
  protected EpisodePlayListVM mViewModel;

  /**
   * The subclass passes each view from its slot in the mapped bindings array.
   */
  protected TheaterEpisodePlayListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, FrameLayout rlRoot, SmartRefreshLayout srl,
      SuperTextView stvGuideTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.srl = srl;
    this.stvGuideTop = stvGuideTop;
  }

  /**
   * Storing a model marks it dirty so the next pass rereads the command, list, item binding and
   * adapter.
   */
  public abstract void setViewModel(@Nullable EpisodePlayListVM viewModel);

  @Nullable
  public EpisodePlayListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterEpisodePlayListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterEpisodePlayListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterEpisodePlayListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the caller must add the returned root to a container.
    return ViewDataBinding.<TheaterEpisodePlayListActivityBinding>inflateInternal(inflater, R.layout.theater_episode_play_list_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterEpisodePlayListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root.
    return ViewDataBinding.<TheaterEpisodePlayListActivityBinding>inflateInternal(inflater, R.layout.theater_episode_play_list_activity, root, attachToRoot, component);
  }

  public static TheaterEpisodePlayListActivityBinding bind(@NonNull View view) {
    // Uses the default component for an already-inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterEpisodePlayListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (TheaterEpisodePlayListActivityBinding)bind(component, view, R.layout.theater_episode_play_list_activity);
  }
}
