/*
 * Abstract binding for one play item row (theater_playground_play_item_layout). It holds the
 * bindable PlaygroundPlayItemVM and exposes no view fields, because none of the row's views has an
 * id. Every inflate and bind overload resolves to ViewDataBinding with this layout id. Overloads
 * without a component pass the default component.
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
import com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM;

/**
 * Views of theater_playground_play_item_layout and its PlaygroundPlayItemVM.
 */
public abstract class TheaterPlaygroundPlayItemLayoutBinding extends ViewDataBinding {
  /**
   * Current item view model; null until setViewModel is called.
   */
  @Bindable
  protected PlaygroundPlayItemVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots; the concrete row binding passes 0.
   */
  protected TheaterPlaygroundPlayItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclass stores the model and schedules the row to refresh from it.
   */
  public abstract void setViewModel(@Nullable PlaygroundPlayItemVM viewModel);

  @Nullable
  public PlaygroundPlayItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterPlaygroundPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterPlaygroundPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterPlaygroundPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the row detached, so the list adapter or caller
    // must attach it.
    return ViewDataBinding.<TheaterPlaygroundPlayItemLayoutBinding>inflateInternal(inflater, R.layout.theater_playground_play_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterPlaygroundPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterPlaygroundPlayItemLayoutBinding>inflateInternal(inflater, R.layout.theater_playground_play_item_layout, root, attachToRoot, component);
  }

  /**
   * Works only on a view inflated from theater_playground_play_item_layout.
   */
  public static TheaterPlaygroundPlayItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterPlaygroundPlayItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterPlaygroundPlayItemLayoutBinding)bind(component, view, R.layout.theater_playground_play_item_layout);
  }
}
