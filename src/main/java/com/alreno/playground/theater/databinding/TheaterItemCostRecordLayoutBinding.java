/*
 * Declares the views and the bindable CostRecordItemVM of the cost-record row layout, while a
 * subclass implements setItemViewModel and writes values to the views. All inflate overloads end
 * in inflateInternal with theater_item_cost_record_layout, and both bind overloads end in the
 * three-argument bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.alreno.playground.theater.viewmodel.item.CostRecordItemVM;

/**
 * Views of theater_item_cost_record_layout and its CostRecordItemVM.
 */
public abstract class TheaterItemCostRecordLayoutBinding extends ViewDataBinding {
  /**
   * A view found only by its id. The subclass passes it in from binding slot 4, and no binding
   * expression writes to it.
   */
  @NonNull
  public final View vTopMargin;

  @Bindable
  protected CostRecordItemVM mItemViewModel;

  protected TheaterItemCostRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View vTopMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTopMargin = vTopMargin;
  }

  public abstract void setItemViewModel(@Nullable CostRecordItemVM itemViewModel);

  @Nullable
  public CostRecordItemVM getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TheaterItemCostRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemCostRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemCostRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the row is created detached and the caller
    // adds it, for example to a list.
    return ViewDataBinding.<TheaterItemCostRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_item_cost_record_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemCostRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths pass the same layout id, so every instance has the same view set.
    return ViewDataBinding.<TheaterItemCostRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_item_cost_record_layout, root, attachToRoot, component);
  }

  public static TheaterItemCostRecordLayoutBinding bind(@NonNull View view) {
    // Passes through to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemCostRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from theater_item_cost_record_layout.
    return (TheaterItemCostRecordLayoutBinding)bind(component, view, R.layout.theater_item_cost_record_layout);
  }
}
