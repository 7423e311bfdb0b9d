/*
 * Exposes the thumbnail image and play-name text of theater_my_praise_list_item_layout as typed
 * fields, plus a MyPraiseListItemVM slot that the concrete subclass fills through
 * setItemViewModel. Instances come from inflate, for a new row view, or from bind, for a view
 * already inflated from this layout. getItemViewModel returns whatever was last stored.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.MyPraiseListItemVM;

/**
 * Views of theater_my_praise_list_item_layout and its MyPraiseListItemVM.
 */
public abstract class TheaterMyPraiseListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvPlayName;

  @Bindable
  protected MyPraiseListItemVM mItemViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observable
   * fields it may watch.
   */
  protected TheaterMyPraiseListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivThumb, TextView tvPlayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.tvPlayName = tvPlayName;
  }

  /**
   * Left to the subclass, which decides whether storing an item marks anything for rebinding.
   */
  public abstract void setItemViewModel(@Nullable MyPraiseListItemVM itemViewModel);

  @Nullable
  public MyPraiseListItemVM getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TheaterMyPraiseListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterMyPraiseListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false, so the row root comes
    // back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterMyPraiseListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterMyPraiseListItemLayoutBinding>inflateInternal(inflater, R.layout.theater_my_praise_list_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterMyPraiseListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterMyPraiseListItemLayoutBinding>inflateInternal(inflater, R.layout.theater_my_praise_list_item_layout, root, attachToRoot, component);
  }

  public static TheaterMyPraiseListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterMyPraiseListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from theater_my_praise_list_item_layout for the lookup by
    // this layout id to match.
    return (TheaterMyPraiseListItemLayoutBinding)bind(component, view, R.layout.theater_my_praise_list_item_layout);
  }
}
