/*
 * Gives typed access to the MsgView of the book down warn dialog layout, held as listenMoreView,
 * either by inflating that layout or by attaching to one already inflated. The short inflate and
 * bind overloads supply DataBindingUtil's default component. They forward to the deprecated
 * overloads, which hand R.layout.bookreader_book_down_warn_dialog to ViewDataBinding to build the
 * binding.
 */
package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;

public abstract class BookreaderBookDownWarnDialogBinding extends ViewDataBinding {
  @NonNull
  public final MsgView listenMoreView;

  /**
   * The Impl calls this with the view it found and a _localFieldCount of 0, since it observes
   * nothing.
   */
  protected BookreaderBookDownWarnDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MsgView listenMoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listenMoreView = listenMoreView;
  }

  @NonNull
  public static BookreaderBookDownWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderBookDownWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookreaderBookDownWarnDialogBinding>inflateInternal(inflater, R.layout.bookreader_book_down_warn_dialog, null, false, component);
  }

  @NonNull
  public static BookreaderBookDownWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderBookDownWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the new view is
    // also added to it.
    return ViewDataBinding.<BookreaderBookDownWarnDialogBinding>inflateInternal(inflater, R.layout.bookreader_book_down_warn_dialog, root, attachToRoot, component);
  }

  public static BookreaderBookDownWarnDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookreaderBookDownWarnDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (BookreaderBookDownWarnDialogBinding)bind(component, view, R.layout.bookreader_book_down_warn_dialog);
  }
}
