/*
 * Declares the single FrameLayout clContainer and the bindable PlayControlItemVM of the
 * episode-player ad item layout. Inflating and binding follow the usual routes: the inflate
 * overloads go to inflateInternal with theater_item_episode_player_ad_layout, and the bind
 * overloads go to the three-argument bind, using the default component when none is given.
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

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;

/**
 * Views of theater_item_episode_player_ad_layout and its PlayControlItemVM.
 */
public abstract class TheaterItemEpisodePlayerAdLayoutBinding extends ViewDataBinding {
  /**
   * The subclass fills this from binding slot 0, which is the layout's root. Callers therefore get
   * the root view under this name.
   */
  @NonNull
  public final FrameLayout clContainer;

  /**
   * Holds the view model the subclass stores. getViewModel returns it as it is.
   */
  @Bindable
  protected PlayControlItemVM mViewModel;

  protected TheaterItemEpisodePlayerAdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
  }

  public abstract void setViewModel(@Nullable PlayControlItemVM viewModel);

  @Nullable
  public PlayControlItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterItemEpisodePlayerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemEpisodePlayerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemEpisodePlayerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<TheaterItemEpisodePlayerAdLayoutBinding>inflateInternal(inflater, R.layout.theater_item_episode_player_ad_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemEpisodePlayerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths use the same layout id, so every instance has the same single-container
    // structure.
    return ViewDataBinding.<TheaterItemEpisodePlayerAdLayoutBinding>inflateInternal(inflater, R.layout.theater_item_episode_player_ad_layout, root, attachToRoot, component);
  }

  public static TheaterItemEpisodePlayerAdLayoutBinding bind(@NonNull View view) {
    // Passes through to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemEpisodePlayerAdLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from theater_item_episode_player_ad_layout.
    return (TheaterItemEpisodePlayerAdLayoutBinding)bind(component, view, R.layout.theater_item_episode_player_ad_layout);
  }
}
