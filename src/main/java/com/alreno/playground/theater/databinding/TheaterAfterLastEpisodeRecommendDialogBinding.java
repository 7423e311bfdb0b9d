/*
 * Exposes the dialog's confirm view and the ways to get a binding for it. inflate builds the tree
 * from theater_after_last_episode_recommend_dialog, and bind wraps a view that has already been
 * inflated. Both go through ViewDataBinding, which returns the concrete binding for that layout
 * id. The overloads without a component use DataBindingUtil's default one.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

/**
 * Views of theater_after_last_episode_recommend_dialog.
 */
public abstract class TheaterAfterLastEpisodeRecommendDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmView;

  /**
   * The subclass finds the confirm view in the inflated tree and passes it in; _localFieldCount is
   * the number of observed fields the subclass tracks.
   */
  protected TheaterAfterLastEpisodeRecommendDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmView = confirmView;
  }

  @NonNull
  public static TheaterAfterLastEpisodeRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterAfterLastEpisodeRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterAfterLastEpisodeRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and no attaching, so the root's layout params from the
    // XML are not applied.
    return ViewDataBinding.<TheaterAfterLastEpisodeRecommendDialogBinding>inflateInternal(inflater, R.layout.theater_after_last_episode_recommend_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterAfterLastEpisodeRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root and root's layout params apply.
    return ViewDataBinding.<TheaterAfterLastEpisodeRecommendDialogBinding>inflateInternal(inflater, R.layout.theater_after_last_episode_recommend_dialog, root, attachToRoot, component);
  }

  public static TheaterAfterLastEpisodeRecommendDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterAfterLastEpisodeRecommendDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout id to this type.
    return (TheaterAfterLastEpisodeRecommendDialogBinding)bind(component, view, R.layout.theater_after_last_episode_recommend_dialog);
  }
}
