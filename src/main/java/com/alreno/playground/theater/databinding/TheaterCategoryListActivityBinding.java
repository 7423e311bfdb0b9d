/*
 * Declares the typed handle for the category list screen layout: three views as final fields, the
 * bound CategoryListVM, and static factories. Each inflate or bind overload without a component
 * falls through to the matching overload that takes one, passing the default component. Those
 * overloads call into ViewDataBinding with the theater_category_list_activity layout. The concrete
 * subclass supplies setViewModel and the rebinding logic.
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

import com.brimeto.base.ui.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.CategoryListVM;

/**
 * Views of theater_category_list_activity and its CategoryListVM.
 */
public abstract class TheaterCategoryListActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar ctbTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final FrameLayout viewStatusContainer;

  /**
   * Written by the subclass's setViewModel; it stays null until a view model is set, and
   * getViewModel returns it as stored.
   */
  @Bindable
  protected CategoryListVM mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can register listeners for; the
   * three views arrive already located in the inflated hierarchy.
   */
  protected TheaterCategoryListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle, SmartRefreshLayout srl,
      FrameLayout viewStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.srl = srl;
    this.viewStatusContainer = viewStatusContainer;
  }

  public abstract void setViewModel(@Nullable CategoryListVM viewModel);

  @Nullable
  public CategoryListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterCategoryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterCategoryListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterCategoryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attach false, so the returned root is not added to any ViewGroup.
    return ViewDataBinding.<TheaterCategoryListActivityBinding>inflateInternal(inflater, R.layout.theater_category_list_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterCategoryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the parent supplies layout parameters, and attachToRoot decides whether the
    // root is also added to it.
    return ViewDataBinding.<TheaterCategoryListActivityBinding>inflateInternal(inflater, R.layout.theater_category_list_activity, root, attachToRoot, component);
  }

  public static TheaterCategoryListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterCategoryListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from theater_category_list_activity,
    // using the given component.
    return (TheaterCategoryListActivityBinding)bind(component, view, R.layout.theater_category_list_activity);
  }
}
