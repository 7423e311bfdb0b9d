/*
 * Declares one public final view reference for each id the layout binds, so callers reach views
 * directly instead of through findViewById. Each reference is assigned once, in the protected
 * constructor. A concrete subclass resolves the views and passes them up in the constructor's
 * parameter order. The base class only stores them and leaves view lookup and binding to that
 * subclass and ViewDataBinding.
 */
package com.norlavio.reader.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.baselib.widget.MsgView;
import com.coorchice.library.SuperTextView;

/**
 * Binding of AudioBookCoverActivity's layout. The activity's getLayoutId() is 0, so nothing
 * inflates it: the class exists for the type parameter and for
 * BookreaderAudioBookCoverActivityBindingImpl.
 */
public abstract class BookreaderAudioBookCoverActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox autopayCb;

  @NonNull
  public final FrameLayout flAdBottomContainer;

  @NonNull
  public final FrameLayout flTopAd;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivDownMask;

  @NonNull
  public final ImageView ivTopMask;

  @NonNull
  public final ConstraintLayout payLockLl;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final MsgView payUnlockBtn;

  @NonNull
  public final TextView remainTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvGuessLike;

  @NonNull
  public final TextView tvAddBookShelf;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvChangeGuess;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvGuessYouLikeLabel;

  @NonNull
  public final TextView tvListenMore;

  @NonNull
  public final TextView tvLockTip;

  /**
   * tvPlay, tvPlayNext and tvPlayPre are ImageViews despite their prefix, so only ImageView
   * methods are available on them.
   */
  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final ImageView tvPlayNext;

  @NonNull
  public final ImageView tvPlayPre;

  /**
   * tvReadOriginal and tvSpeaker are typed as SuperTextView, not TextView, so code that uses them
   * depends on that library type.
   */
  @NonNull
  public final SuperTextView tvReadOriginal;

  @NonNull
  public final TextView tvShouldPayLabel;

  @NonNull
  public final SuperTextView tvSpeaker;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTiming;

  /**
   * vGuessLine and vTopLine are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vGuessLine;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final MsgView videoBtn;

  @NonNull
  public final LinearLayout videoLockLl;

  /**
   * vsLock is a ViewSwitcher, which shows one of its children at a time.
   */
  @NonNull
  public final ViewSwitcher vsLock;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Several of them share a type, such as the many TextViews, so passing two in swapped
   * places compiles and silently crosses the fields.
   */
  protected BookreaderAudioBookCoverActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox autopayCb, FrameLayout flAdBottomContainer,
      FrameLayout flTopAd, Guideline gl, ImageView ivBack, ImageView ivCover, ImageView ivCoverBg,
      ImageView ivDownMask, ImageView ivTopMask, ConstraintLayout payLockLl, TextView payTv,
      MsgView payUnlockBtn, TextView remainTv, ConstraintLayout rootLayout,
      RecyclerView rvGuessLike, TextView tvAddBookShelf, TextView tvBalanceLabel,
      TextView tvBookAuthor, TextView tvCatalog, TextView tvChangeGuess, TextView tvChapterTitle,
      TextView tvGuessYouLikeLabel, TextView tvListenMore, TextView tvLockTip, ImageView tvPlay,
      ImageView tvPlayNext, ImageView tvPlayPre, SuperTextView tvReadOriginal,
      TextView tvShouldPayLabel, SuperTextView tvSpeaker, TextView tvSpeed, TextView tvTiming,
      View vGuessLine, View vTopLine, MsgView videoBtn, LinearLayout videoLockLl,
      ViewSwitcher vsLock) {
    // _localFieldCount is the number of observable fields the subclass will register. The
    // superclass sizes its listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.autopayCb = autopayCb;
    this.flAdBottomContainer = flAdBottomContainer;
    this.flTopAd = flTopAd;
    this.gl = gl;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.ivDownMask = ivDownMask;
    this.ivTopMask = ivTopMask;
    this.payLockLl = payLockLl;
    this.payTv = payTv;
    this.payUnlockBtn = payUnlockBtn;
    this.remainTv = remainTv;
    this.rootLayout = rootLayout;
    this.rvGuessLike = rvGuessLike;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBookAuthor = tvBookAuthor;
    this.tvCatalog = tvCatalog;
    this.tvChangeGuess = tvChangeGuess;
    this.tvChapterTitle = tvChapterTitle;
    this.tvGuessYouLikeLabel = tvGuessYouLikeLabel;
    this.tvListenMore = tvListenMore;
    this.tvLockTip = tvLockTip;
    this.tvPlay = tvPlay;
    this.tvPlayNext = tvPlayNext;
    this.tvPlayPre = tvPlayPre;
    this.tvReadOriginal = tvReadOriginal;
    this.tvShouldPayLabel = tvShouldPayLabel;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeed = tvSpeed;
    this.tvTiming = tvTiming;
    this.vGuessLine = vGuessLine;
    this.vTopLine = vTopLine;
    this.videoBtn = videoBtn;
    this.videoLockLl = videoLockLl;
    this.vsLock = vsLock;
  }
}
