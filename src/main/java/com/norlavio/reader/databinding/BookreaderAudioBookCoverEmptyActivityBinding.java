/*
 * Gives typed access to the single FrameLayout of the empty audio book cover activity layout,
 * either by inflating that layout or by attaching to one already inflated. The overloads without a
 * component fill in DataBindingUtil's default and delegate. The deprecated overloads pass the
 * layout resource to ViewDataBinding, and bind() wraps a view already inflated from that layout.
 */
package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;

public abstract class BookreaderAudioBookCoverEmptyActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Stores the one located view; the Impl passes a _localFieldCount of 0 because it observes
   * nothing.
   */
  protected BookreaderAudioBookCoverEmptyActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static BookreaderAudioBookCoverEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCoverEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<BookreaderAudioBookCoverEmptyActivityBinding>inflateInternal(inflater, R.layout.bookreader_audio_book_cover_empty_activity, null, false, component);
  }

  @NonNull
  public static BookreaderAudioBookCoverEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCoverEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookreaderAudioBookCoverEmptyActivityBinding>inflateInternal(inflater, R.layout.bookreader_audio_book_cover_empty_activity, root, attachToRoot, component);
  }

  public static BookreaderAudioBookCoverEmptyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookreaderAudioBookCoverEmptyActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (BookreaderAudioBookCoverEmptyActivityBinding)bind(component, view, R.layout.bookreader_audio_book_cover_empty_activity);
  }
}
