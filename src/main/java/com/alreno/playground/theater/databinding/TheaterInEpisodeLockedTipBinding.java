/*
 * Abstract binding for theater_in_episode_locked_tip, a layout with no variables and no view
 * fields beyond the root. Its static inflate and bind overloads fill in the default binding
 * component and forward to inflateInternal or bind with this layout's id.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

/**
 * Views of theater_in_episode_locked_tip.
 */
public abstract class TheaterInEpisodeLockedTipBinding extends ViewDataBinding {
  /**
   * The field count tells the parent how many observable slots to allocate.
   */
  protected TheaterInEpisodeLockedTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TheaterInEpisodeLockedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterInEpisodeLockedTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterInEpisodeLockedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves adding the view to the caller.
    return ViewDataBinding.<TheaterInEpisodeLockedTipBinding>inflateInternal(inflater, R.layout.theater_in_episode_locked_tip, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterInEpisodeLockedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root.
    return ViewDataBinding.<TheaterInEpisodeLockedTipBinding>inflateInternal(inflater, R.layout.theater_in_episode_locked_tip, root, attachToRoot, component);
  }

  public static TheaterInEpisodeLockedTipBinding bind(@NonNull View view) {
    // For a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterInEpisodeLockedTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (TheaterInEpisodeLockedTipBinding)bind(component, view, R.layout.theater_in_episode_locked_tip);
  }
}
