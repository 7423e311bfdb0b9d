/*
 * Gives typed access to the views of the audio book cover dialog layout, either by inflating that
 * layout or by attaching to one already inflated. The static inflate and bind methods hand the
 * layout resource to ViewDataBinding, which builds BookreaderAudioBookCoverDialogBindingImpl. That
 * class's constructor passes each located view into the protected constructor here, which stores
 * them in final fields. The two fields typed as bindings wrap included sub-layouts and are linked
 * to this binding as contained bindings, so their pending bindings run from this binding's own
 * rebind.
 */
package com.norlavio.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;
import com.coorchice.library.SuperTextView;

/**
 * Holds one final reference per bound view, set once in the constructor and fixed for the
 * binding's life.
 */
public abstract class BookreaderAudioBookCoverDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout adBottomContainer;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final FrameLayout topAdContainer;

  /**
   * This is the binding of an included layout, not a view; reach that layout's views through this
   * object.
   */
  @NonNull
  public final BookreaderPayLockLayoutBinding payLockLayout;

  @NonNull
  public final BookreaderVideoModelLayoutBinding videoModelLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView coverBgImage;

  @NonNull
  public final ImageView downMaskImage;

  @NonNull
  public final ImageView topMaskImage;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final NestedScrollView audioScrollView;

  /**
   * This is the outermost view of the layout: the Impl passes bindings[0], the root that
   * mapBindings starts from, into this slot.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView guessLikeList;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final TextView addBookShelfText;

  @NonNull
  public final ImageView back15Icon;

  @NonNull
  public final TextView bookAuthorText;

  @NonNull
  public final TextView catalogText;

  @NonNull
  public final TextView changeGuessText;

  @NonNull
  public final TextView chapterTitleText;

  @NonNull
  public final TextView guessLikeLabelText;

  @NonNull
  public final ImageView forward15Icon;

  @NonNull
  public final TextView listenMoreText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playNextIcon;

  @NonNull
  public final ImageView playPreIcon;

  @NonNull
  public final SuperTextView progressText;

  @NonNull
  public final SuperTextView readOriginalText;

  @NonNull
  public final SuperTextView speakerText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView timingText;

  @NonNull
  public final View guessLine;

  @NonNull
  public final View topLine;

  /**
   * Takes every view the subclass located, by position. Swapping two arguments of the same type
   * compiles but wires the wrong view to a field, so the order must match the Impl's call exactly.
   * _localFieldCount reserves observed slots in ViewDataBinding; the Impl passes 2, one per
   * included binding.
   */
  protected BookreaderAudioBookCoverDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, FrameLayout adBottomContainer,
      FrameLayout coverContainer, FrameLayout topAdContainer, BookreaderPayLockLayoutBinding payLockLayout,
      BookreaderVideoModelLayoutBinding videoModelLayout, ImageView backImage, ImageView coverImage,
      ImageView coverBgImage, ImageView downMaskImage, ImageView topMaskImage,
      LinearLayout contentContainer, NestedScrollView audioScrollView, FrameLayout rootFrame,
      RecyclerView guessLikeList, SeekBar progressSeekBar, TextView addBookShelfText, ImageView back15Icon,
      TextView bookAuthorText, TextView catalogText, TextView changeGuessText,
      TextView chapterTitleText, TextView guessLikeLabelText, ImageView forward15Icon,
      TextView listenMoreText, ImageView playIcon, ImageView playNextIcon, ImageView playPreIcon,
      SuperTextView progressText, SuperTextView readOriginalText, SuperTextView speakerText,
      TextView speedText, TextView timingText, View guessLine, View topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.adBottomContainer = adBottomContainer;
    this.coverContainer = coverContainer;
    this.topAdContainer = topAdContainer;
    this.payLockLayout = payLockLayout;
    // Registers each included binding as a child of this one, so it is rebound through this
    // binding. It must follow the field assignment because it is passed the field itself.
    setContainedBinding(this.payLockLayout);
    this.videoModelLayout = videoModelLayout;
    setContainedBinding(this.videoModelLayout);
    this.backImage = backImage;
    this.coverImage = coverImage;
    this.coverBgImage = coverBgImage;
    this.downMaskImage = downMaskImage;
    this.topMaskImage = topMaskImage;
    this.contentContainer = contentContainer;
    this.audioScrollView = audioScrollView;
    this.rootFrame = rootFrame;
    this.guessLikeList = guessLikeList;
    this.progressSeekBar = progressSeekBar;
    this.addBookShelfText = addBookShelfText;
    this.back15Icon = back15Icon;
    this.bookAuthorText = bookAuthorText;
    this.catalogText = catalogText;
    this.changeGuessText = changeGuessText;
    this.chapterTitleText = chapterTitleText;
    this.guessLikeLabelText = guessLikeLabelText;
    this.forward15Icon = forward15Icon;
    this.listenMoreText = listenMoreText;
    this.playIcon = playIcon;
    this.playNextIcon = playNextIcon;
    this.playPreIcon = playPreIcon;
    this.progressText = progressText;
    this.readOriginalText = readOriginalText;
    this.speakerText = speakerText;
    this.speedText = speedText;
    this.timingText = timingText;
    this.guessLine = guessLine;
    this.topLine = topLine;
  }

  /**
   * Fills in DataBindingUtil's default component and defers to the overload below.
   */
  @NonNull
  public static BookreaderAudioBookCoverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<BookreaderAudioBookCoverDialogBinding>inflateInternal(inflater, R.layout.bookreader_audio_book_cover_dialog, null, false, component);
  }

  /**
   * A non-null root supplies layout parameters, and attachToRoot decides whether the new view is
   * also added to it.
   */
  @NonNull
  public static BookreaderAudioBookCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookreaderAudioBookCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookreaderAudioBookCoverDialogBinding>inflateInternal(inflater, R.layout.bookreader_audio_book_cover_dialog, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static BookreaderAudioBookCoverDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookreaderAudioBookCoverDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding returns the binding for this view and layout id; the cast holds only for a
    // view inflated from bookreader_audio_book_cover_dialog.
    return (BookreaderAudioBookCoverDialogBinding)bind(component, view, R.layout.bookreader_audio_book_cover_dialog);
  }
}
