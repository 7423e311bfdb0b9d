/*
 * Declares the binding for theater_item_player_controll_layout. It holds final references to a
 * root, a video container, a seek bar and five text views, plus a bindable PlayControlItemVM that
 * a concrete subclass applies through setViewModel. The static inflate and bind methods create or
 * attach a binding through ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;

public abstract class TheaterItemPlayerControllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView playTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Returned as-is by getViewModel. It is protected so an implementation of setViewModel can store
   * into it.
   */
  @Bindable
  protected PlayControlItemVM mViewModel;

  /**
   * Parameter order differs from field order, so callers must pass the views in the order declared
   * here: the container before the seek bar, and the duration text before the first text.
   */
  protected TheaterItemPlayerControllLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout videoContainer, SeekBar seekBar,
      TextView durationText, TextView firstText, TextView playTimeText, TextView secondText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.durationText = durationText;
    this.firstText = firstText;
    this.playTimeText = playTimeText;
    this.seekBar = seekBar;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.videoContainer = videoContainer;
  }

  public abstract void setViewModel(@Nullable PlayControlItemVM viewModel);

  @Nullable
  public PlayControlItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterItemPlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemPlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding. attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<TheaterItemPlayerControllLayoutBinding>inflateInternal(inflater, R.layout.theater_item_player_controll_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TheaterItemPlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemPlayerControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the binding's root view
    // to a hierarchy.
    return ViewDataBinding.<TheaterItemPlayerControllLayoutBinding>inflateInternal(inflater, R.layout.theater_item_player_controll_layout, null, false, component);
  }

  public static TheaterItemPlayerControllLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemPlayerControllLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from theater_item_player_controll_layout.
    return (TheaterItemPlayerControllLayoutBinding)bind(component, view, R.layout.theater_item_player_controll_layout);
  }
}
