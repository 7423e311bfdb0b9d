package com.norlavio.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the bookreader_bottom_list_dialog layout: a title, the list and a close button, set
 * once in the constructor.
 */
public abstract class BookreaderBottomListDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  protected BookreaderBottomListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeText, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeText = closeText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
