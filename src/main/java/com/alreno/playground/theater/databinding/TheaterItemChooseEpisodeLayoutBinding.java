/*
 * Declares the binding for theater_item_choose_episode_layout, which exposes no view handles and
 * holds only a ChooseEpisodeItemVM slot. The static inflate and bind overloads pass this layout id
 * to ViewDataBinding and use DataBindingUtil's default component when none is given. A subclass
 * implements setItemViewModel.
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

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM;

/**
 * Views of theater_item_choose_episode_layout and its ChooseEpisodeItemVM.
 */
public abstract class TheaterItemChooseEpisodeLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ChooseEpisodeItemVM mItemViewModel;

  /**
   * Takes no view parameters because no view of this layout is exposed to callers. The model slot
   * is the only state here.
   */
  protected TheaterItemChooseEpisodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract. The implementing subclass decides how the model reaches the views.
   */
  public abstract void setItemViewModel(@Nullable ChooseEpisodeItemVM itemViewModel);

  /**
   * Returns the model the subclass last stored, or null before any model is set.
   */
  @Nullable
  public ChooseEpisodeItemVM getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TheaterItemChooseEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemChooseEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemChooseEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and unattached.
    return ViewDataBinding.<TheaterItemChooseEpisodeLayoutBinding>inflateInternal(inflater, R.layout.theater_item_choose_episode_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemChooseEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<TheaterItemChooseEpisodeLayoutBinding>inflateInternal(inflater, R.layout.theater_item_choose_episode_layout, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static TheaterItemChooseEpisodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemChooseEpisodeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from theater_item_choose_episode_layout for this cast to
    // hold.
    return (TheaterItemChooseEpisodeLayoutBinding)bind(component, view, R.layout.theater_item_choose_episode_layout);
  }
}
