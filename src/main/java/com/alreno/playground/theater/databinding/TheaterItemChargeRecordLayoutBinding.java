/*
 * Holds the typed handle for the spacer view and the ChargeRecordItemVM slot of
 * theater_item_charge_record_layout, with static factories that inflate that layout or bind an
 * existing view. The overloads without a component fill in DataBindingUtil's default and delegate
 * to the deprecated overloads, which pass the layout id to ViewDataBinding. The text views are not
 * exposed here. TheaterItemChargeRecordLayoutBindingImpl keeps them privately and fills them from
 * the record bean.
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
import com.alreno.playground.theater.viewmodel.item.ChargeRecordItemVM;

/**
 * Views of theater_item_charge_record_layout and its ChargeRecordItemVM.
 */
public abstract class TheaterItemChargeRecordLayoutBinding extends ViewDataBinding {
  /**
   * The only view exposed. The subclass maps it from slot 6 and binds nothing to it.
   */
  @NonNull
  public final View vTopMargin;

  /**
   * The subclass reads it on each rebind to fill the row's five text views.
   */
  @Bindable
  protected ChargeRecordItemVM mItemViewModel;

  protected TheaterItemChargeRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View vTopMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTopMargin = vTopMargin;
  }

  /**
   * Implemented by the subclass, whose setVariable sends BR.extraField here.
   */
  public abstract void setItemViewModel(@Nullable ChargeRecordItemVM itemViewModel);

  @Nullable
  public ChargeRecordItemVM getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TheaterItemChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterItemChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterItemChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<TheaterItemChargeRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_item_charge_record_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterItemChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterItemChargeRecordLayoutBinding>inflateInternal(inflater, R.layout.theater_item_charge_record_layout, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static TheaterItemChargeRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterItemChargeRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from theater_item_charge_record_layout for this cast to hold.
    return (TheaterItemChargeRecordLayoutBinding)bind(component, view, R.layout.theater_item_charge_record_layout);
  }
}
