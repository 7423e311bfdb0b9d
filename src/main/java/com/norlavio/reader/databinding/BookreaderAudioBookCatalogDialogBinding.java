/*
 * Abstract data-binding type for the audio book catalog dialog layout that exposes its six views
 * as final fields. The static factories come in pairs. Each one without a component argument
 * passes DataBindingUtil's default component to its deprecated twin. The twins hand the layout
 * resource id to ViewDataBinding, which creates the concrete binding that is then cast to this
 * type.
 */
package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;

public abstract class BookreaderAudioBookCatalogDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView chapterSizeText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView sequenceText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in the order the subclass supplies them, which differs from the field order;
   * three are TextViews, so swapping them would still compile but bind the wrong views.
   */
  protected BookreaderAudioBookCatalogDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryList, TextView chapterSizeText, TextView titleText,
      ImageView closeIcon, TextView sequenceText, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.chapterSizeText = chapterSizeText;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.sequenceText = sequenceText;
    this.lineView = lineView;
  }

  public static BookreaderAudioBookCatalogDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookreaderAudioBookCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookreaderAudioBookCatalogDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the catalog dialog layout, since the layout id decides which binding
    // is built for it.
    return (BookreaderAudioBookCatalogDialogBinding)bind(component, view, R.layout.bookreader_audio_book_catalog_dialog);
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BookreaderAudioBookCatalogDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_audio_book_catalog_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BookreaderAudioBookCatalogDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCatalogDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to its
    // container itself.
    return (BookreaderAudioBookCatalogDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_audio_book_catalog_dialog, null, false, component);
  }
}
