/*
 * Abstract data-binding type for one row of the audio book catalog, holding its listen-tag image
 * and chapter title text. Factories without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads bind or inflate the row layout through
 * ViewDataBinding and cast the result to this type.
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

import com.norlavio.reader.R;

public abstract class BookreaderAudioBookCatalogItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterTitleText;

  @NonNull
  public final ImageView listenTagIcon;

  /**
   * The image comes before the text here, the reverse of the field order, and the subclass passes
   * them in this order.
   */
  protected BookreaderAudioBookCatalogItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView listenTagIcon, TextView chapterTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listenTagIcon = listenTagIcon;
    this.chapterTitleText = chapterTitleText;
  }

  public static BookreaderAudioBookCatalogItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookreaderAudioBookCatalogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookreaderAudioBookCatalogItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view inflated from the row layout, whose id selects the binding class.
    return (BookreaderAudioBookCatalogItemLayoutBinding)bind(component, view, R.layout.bookreader_audio_book_catalog_item_layout);
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCatalogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root immediately; RecyclerView rows must be
    // inflated with false, since the list attaches them itself.
    return (BookreaderAudioBookCatalogItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_audio_book_catalog_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BookreaderAudioBookCatalogItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCatalogItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null parent and no attaching.
    return (BookreaderAudioBookCatalogItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bookreader_audio_book_catalog_item_layout, null, false, component);
  }
}
