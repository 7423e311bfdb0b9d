/*
 * Gives typed access to five bound views of bookreader_book_v_item_layout: a cover image, a
 * RelativeLayout, a badge SuperTextView, and title and author texts. A subclass locates the views
 * and passes them to the protected constructor, which stores them in final fields. The static
 * inflate overloads build a new view tree from the layout through ViewDataBinding, filling in
 * DataBindingUtil's default component when none is given. bind() wraps a view already inflated
 * from that layout.
 */
package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;
import com.coorchice.library.SuperTextView;

public abstract class BookreaderBookVItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SuperTextView badgeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  /**
   * titleText and authorText are both TextView, so a caller that swaps them compiles but fills the
   * wrong fields.
   */
  protected BookreaderBookVItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, RelativeLayout rootLayout, SuperTextView badgeText,
      TextView titleText, TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.badgeText = badgeText;
    this.titleText = titleText;
    this.authorText = authorText;
  }

  @NonNull
  public static BookreaderBookVItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderBookVItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from one; the overload taking a
    // ViewGroup applies them.
    return ViewDataBinding.<BookreaderBookVItemLayoutBinding>inflateInternal(inflater, R.layout.bookreader_book_v_item_layout, null, false, component);
  }

  @NonNull
  public static BookreaderBookVItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderBookVItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookreaderBookVItemLayoutBinding>inflateInternal(inflater, R.layout.bookreader_book_v_item_layout, root, attachToRoot, component);
  }

  public static BookreaderBookVItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookreaderBookVItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (BookreaderBookVItemLayoutBinding)bind(component, view, R.layout.bookreader_book_v_item_layout);
  }
}
