/*
 * Declares the typed handle for one row of the category list: the thumbnail, labels container,
 * rank tag and title views as final fields, the bound CategoryListItemVM, and static factories.
 * Overloads without a component use the default component and end in ViewDataBinding calls with
 * the theater_category_list_item_layout layout. The subclass supplies setItemViewModel.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.item.CategoryListItemVM;

/**
 * Views of theater_category_list_item_layout and its CategoryListItemVM.
 */
public abstract class TheaterCategoryListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layoutLabels;

  @NonNull
  public final SuperTextView stvRankTag;

  @NonNull
  public final TextView tvPlayName;

  /**
   * Null until a row model is set; getItemViewModel returns it as stored.
   */
  @Bindable
  protected CategoryListItemVM mItemViewModel;

  /**
   * The four views arrive already located in the inflated row, in the order ImageView,
   * LinearLayout, SuperTextView, TextView, which differs from their slot numbers in the subclass.
   */
  protected TheaterCategoryListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivThumb, LinearLayout layoutLabels, SuperTextView stvRankTag,
      TextView tvPlayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.layoutLabels = layoutLabels;
    this.stvRankTag = stvRankTag;
    this.tvPlayName = tvPlayName;
  }

  public abstract void setItemViewModel(@Nullable CategoryListItemVM itemViewModel);

  @Nullable
  public CategoryListItemVM getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TheaterCategoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the row; attachToRoot decides whether the row is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCategoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCategoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false, so the row is returned detached.
    return ViewDataBinding.<TheaterCategoryListItemLayoutBinding>inflateInternal(inflater, R.layout.theater_category_list_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCategoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterCategoryListItemLayoutBinding>inflateInternal(inflater, R.layout.theater_category_list_item_layout, root, attachToRoot, component);
  }

  public static TheaterCategoryListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCategoryListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from theater_category_list_item_layout with the
    // given component.
    return (TheaterCategoryListItemLayoutBinding)bind(component, view, R.layout.theater_category_list_item_layout);
  }
}
