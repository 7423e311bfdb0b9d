package com.norlavio.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bookreader_bottom_list_item_layout layout: one row of SimpleBottomListDialog,
 * its text and the mark of the selected row.
 */
public abstract class BookreaderBottomListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView tagImage;

  protected BookreaderBottomListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText, ImageView tagImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.tagImage = tagImage;
  }
}
