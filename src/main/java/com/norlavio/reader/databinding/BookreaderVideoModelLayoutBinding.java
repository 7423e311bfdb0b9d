package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;

/**
 * Holds the four views of bookreader_video_model_layout as typed fields that are set once in the
 * constructor.
 */
@SuppressWarnings("unused")
public abstract class BookreaderVideoModelLayoutBinding extends ViewDataBinding {
  /**
   * top2Btn comes from slot 2 and topBtn from slot 1, so the field order here does not follow slot
   * order.
   */
  @NonNull
  public final MsgView secondButton;

  @NonNull
  public final MsgView firstButton;

  /**
   * rootLl is the layout's root view itself.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView vipText;

  /**
   * Argument order must match the casts in the subclass constructor. Two MsgView arguments swapped
   * would compile but bind the wrong buttons.
   */
  protected BookreaderVideoModelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MsgView top2Btn, MsgView topBtn, LinearLayout rootLl,
      TextView videoVipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondButton = top2Btn;
    this.firstButton = topBtn;
    this.rootLl = rootLl;
    this.vipText = videoVipTv;
  }

  /**
   * Binds the given root view using the default binding component.
   * @param view The root view of the inflated layout.
   * @return The bound {@code BookreaderVideoModelLayoutBinding}.
   */
  public static BookreaderVideoModelLayoutBinding bind(@NonNull View view) {
    // Same as bind(view, component) using the default component.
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
   * @return The inflated {@code BookreaderVideoModelLayoutBinding}.
   */
  @NonNull
  public static BookreaderVideoModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and performs binding with the given binding component.
   * @param inflater The inflater for the view.
   * @param parent A parent view for the inflated view.
   * @param attachToParent Whether the inflated view should be set as a child of the
   * {@code parent} view.
   * @return The inflated {@code BookreaderVideoModelLayoutBinding}.
   */
  @Deprecated
  @NonNull
  public static BookreaderVideoModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for this layout id.
    return (BookreaderVideoModelLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_video_model_layout, parent, attachToParent, component);
  }

  /**
   * Inflates the view and performs binding using the default binding component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The inflated {@code BookreaderVideoModelLayoutBinding}.
   */
  @NonNull
  public static BookreaderVideoModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and performs binding with the given binding component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The inflated {@code BookreaderVideoModelLayoutBinding}.
   */
  @Deprecated
  @NonNull
  public static BookreaderVideoModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout params are not resolved and the view is returned
    // unattached.
    return (BookreaderVideoModelLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_video_model_layout, null, false, component);
  }

  /**
   * Binds the given root view with the given binding component.
   * @param view The root view of the inflated layout.
   * @return The bound {@code BookreaderVideoModelLayoutBinding}.
   */
  @Deprecated
  public static BookreaderVideoModelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated bookreader_video_model_layout.
    return (BookreaderVideoModelLayoutBinding) ViewDataBinding.bind(component, view, R.layout.bookreader_video_model_layout);
  }
}
