package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;
import com.coorchice.library.SuperTextView;

/**
 * Holds the views of bookreader_pay_lock_layout as typed fields. Each field is set once in the
 * constructor and never reassigned, and nothing else is bound to them.
 */
@SuppressWarnings("unused")
public abstract class BookreaderPayLockLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox autoPayCheck;

  /**
   * This field is filled from the view whose id is discount_tv, so its name does not match its id.
   */
  @NonNull
  public final MsgView discountText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final RelativeLayout batchBuyLayout;

  @NonNull
  public final TextView batchBuyText;

  /**
   * rootRl is the layout's root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView vipButtonText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MsgView firstButton;

  @NonNull
  public final MsgView secondButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final SuperTextView vipText;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView priceLabelText;

  @NonNull
  public final LinearLayout vipLl;

  @NonNull
  public final TextView priceTagView;

  /**
   * Argument order must match the casts in the subclass constructor. Two views of the same type
   * swapped there would still compile but land in the wrong fields.
   */
  protected BookreaderPayLockLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox autopayCb, MsgView discountMsg, TextView originalTv,
      RelativeLayout payLeftRl, TextView payLeftTv, RelativeLayout rootRl, TextView payRightTv,
      TextView payTv, MsgView payUnlockBtn, MsgView payUnlockBtn2, TextView remainTv,
      LinearLayout topLl, SuperTextView topVipTv, TextView tvBalanceLabel,
      TextView tvShouldPayLabel, LinearLayout vipLl, TextView vipPlaceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPayCheck = autopayCb;
    this.discountText = discountMsg;
    this.originalPriceText = originalTv;
    this.batchBuyLayout = payLeftRl;
    this.batchBuyText = payLeftTv;
    this.rootRl = rootRl;
    this.vipButtonText = payRightTv;
    this.priceText = payTv;
    this.firstButton = payUnlockBtn;
    this.secondButton = payUnlockBtn2;
    this.balanceText = remainTv;
    this.topLl = topLl;
    this.vipText = topVipTv;
    this.tvBalanceLabel = tvBalanceLabel;
    this.priceLabelText = tvShouldPayLabel;
    this.vipLl = vipLl;
    this.priceTagView = vipPlaceTv;
  }

  /**
   * Binds the given root view using the default binding component.
   * @param view The root view of the inflated layout.
   * @return The bound {@code BookreaderPayLockLayoutBinding}.
   */
  public static BookreaderPayLockLayoutBinding bind(@NonNull View view) {
    // Same as bind(view, component) using the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and performs binding as a single step. This method inflates the
   * {@link View} that is returned.
   *
   * @param inflater The inflater for the view.
   * @param parent A parent view for the inflated view.
   * @param attachToParent Whether the inflated view should be set as a child of the
   * {@code parent} view.
   * @return The inflated {@code BookreaderPayLockLayoutBinding}.
   */
  @NonNull
  public static BookreaderPayLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and performs binding with the given binding component.
   * @param inflater The inflater for the view.
   * @param parent A parent view for the inflated view.
   * @param attachToParent Whether the inflated view should be set as a child of the
   * {@code parent} view.
   * @return The inflated {@code BookreaderPayLockLayoutBinding}.
   */
  @Deprecated
  @NonNull
  public static BookreaderPayLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class registered for this layout
    // id.
    return (BookreaderPayLockLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_pay_lock_layout, parent, attachToParent, component);
  }

  /**
   * Inflates the view and performs binding using the default binding component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The inflated {@code BookreaderPayLockLayoutBinding}.
   */
  @NonNull
  public static BookreaderPayLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and performs binding with the given binding component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The inflated {@code BookreaderPayLockLayoutBinding}.
   */
  @Deprecated
  @NonNull
  public static BookreaderPayLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout params in the root's XML are not resolved against one, and the view
    // is returned unattached.
    return (BookreaderPayLockLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_pay_lock_layout, null, false, component);
  }

  /**
   * Binds the given root view with the given binding component.
   * @param view The root view of the inflated layout.
   * @return The bound {@code BookreaderPayLockLayoutBinding}.
   */
  @Deprecated
  public static BookreaderPayLockLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated bookreader_pay_lock_layout. The cast relies on the
    // binding registered for that layout.
    return (BookreaderPayLockLayoutBinding) ViewDataBinding.bind(component, view, R.layout.bookreader_pay_lock_layout);
  }
}
