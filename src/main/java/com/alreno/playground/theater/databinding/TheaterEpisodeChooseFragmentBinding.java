/*
 * Abstract binding for the theater_episode_choose_fragment layout, holding its ChooseEpisodeVM.
 * Static inflate and bind methods create or attach a binding through the data binding library.
 * Each shorter overload fills in the default binding component and forwards to the longer one, so
 * every path reaches inflateInternal or bind with this layout's id. Subclasses supply
 * setViewModel, which stores the model and schedules a rebind.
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
import com.alreno.playground.theater.viewmodel.ChooseEpisodeVM;

/**
 * Views of theater_episode_choose_fragment and its ChooseEpisodeVM.
 */
public abstract class TheaterEpisodeChooseFragmentBinding extends ViewDataBinding {
  /**
   * Marked Bindable so notifyPropertyChanged on the viewModel field id reaches observers of this
   * binding.
   */
  @Bindable
  protected ChooseEpisodeVM mViewModel;

  /**
   * The field count is how many observable values the subclass may register.
   */
  protected TheaterEpisodeChooseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the model and marks it dirty so the next pass rereads its list and item
   * binding.
   */
  public abstract void setViewModel(@Nullable ChooseEpisodeVM viewModel);

  @Nullable
  public ChooseEpisodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterEpisodeChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterEpisodeChooseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the one-argument form with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterEpisodeChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached tree that the caller must add to a container.
    return ViewDataBinding.<TheaterEpisodeChooseFragmentBinding>inflateInternal(inflater, R.layout.theater_episode_choose_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterEpisodeChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<TheaterEpisodeChooseFragmentBinding>inflateInternal(inflater, R.layout.theater_episode_choose_fragment, root, attachToRoot, component);
  }

  public static TheaterEpisodeChooseFragmentBinding bind(@NonNull View view) {
    // For a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterEpisodeChooseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout's id.
    return (TheaterEpisodeChooseFragmentBinding)bind(component, view, R.layout.theater_episode_choose_fragment);
  }
}
