/*
 * Binds the reader activity's view fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor assigns every field with a required, type-checked lookup. The fields
 * then stay set until unbind, which may run only once per binding because a second call throws.
 */
package com.norlavio.reader.bookreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.DragPlayerView;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookreader.view.page.PageView;
import com.norlavio.reader.bookreader.view.widget.AdFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public class BookReaderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were bound; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BookReaderActivity activity;

  @UiThread
  public BookReaderActivity_ViewBinding(BookReaderActivity activity) {
    // The decor view is the top of the window's view tree, so any id in the activity's content can
    // be found under it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BookReaderActivity_ViewBinding(BookReaderActivity activity, View view) {
    // Kept so that unbind clears the fields of this same activity.
    this.activity = activity;
    // Each lookup is a required one: a missing id or a view of another type makes it fail with an
    // exception, and the quoted string names the field in that failure.
    activity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    activity.mDlSlide = Utils.findRequiredViewAsType(view, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    activity.mAblTopMenu = Utils.findRequiredViewAsType(view, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
    activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.mAddBookIv = Utils.findRequiredViewAsType(view, R.id.add_book_iv, "field 'mAddBookIv'", ImageView.class);
    // The declared class here must match the view's real class in the layout, or the type check in
    // the lookup fails when the activity binds.
    activity.mPvPage = Utils.findRequiredViewAsType(view, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    activity.mTvPageTip = Utils.findRequiredViewAsType(view, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    activity.mTipChapterTV = Utils.findRequiredViewAsType(view, R.id.page_tip_tv, "field 'mTipChapterTV'", TextView.class);
    activity.mTipChapterLL = Utils.findRequiredViewAsType(view, R.id.read_tip_ll, "field 'mTipChapterLL'", LinearLayout.class);
    activity.mLlBottomMenu = Utils.findRequiredViewAsType(view, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    activity.mBottomLl = Utils.findRequiredViewAsType(view, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    activity.mTvPreChapter = Utils.findRequiredViewAsType(view, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    activity.mSbChapterProgress = Utils.findRequiredViewAsType(view, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    activity.mTvNextChapter = Utils.findRequiredViewAsType(view, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    activity.mTvCategory = Utils.findRequiredViewAsType(view, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
    activity.mTvNightMode = Utils.findRequiredViewAsType(view, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    activity.mTvSetting = Utils.findRequiredViewAsType(view, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
    activity.bottom_menu_ll = Utils.findRequiredViewAsType(view, R.id.bottom_menu_ll, "field 'bottom_menu_ll'", LinearLayout.class);
    activity.mUpDownRecyclerView = Utils.findRequiredViewAsType(view, R.id.upDownRecyclerView, "field 'mUpDownRecyclerView'", RecyclerView.class);
    activity.mScrollRootLL = Utils.findRequiredViewAsType(view, R.id.scrollLL, "field 'mScrollRootLL'", RelativeLayout.class);
    activity.mRealAdRl = Utils.findRequiredViewAsType(view, R.id.real_ad_rl, "field 'mRealAdRl'", AdFrameLayout.class);
    activity.mBottomAdLl = Utils.findRequiredViewAsType(view, R.id.bottom_ad_ll, "field 'mBottomAdLl'", LinearLayout.class);
    activity.mListenBookIv = Utils.findRequiredViewAsType(view, R.id.listen_book_iv, "field 'mListenBookIv'", ImageView.class);
    activity.mReadPageTv = Utils.findRequiredViewAsType(view, R.id.read_page_tv, "field 'mReadPageTv'", MsgView.class);
    activity.mPlayerView = Utils.findRequiredViewAsType(view, R.id.drag_view, "field 'mPlayerView'", DragPlayerView.class);
    activity.mLvCategory = Utils.findRequiredViewAsType(view, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    activity.mLeftLl = Utils.findRequiredViewAsType(view, R.id.left_ll, "field 'mLeftLl'", LinearLayout.class);
    activity.mCataTv = Utils.findRequiredViewAsType(view, R.id.cata_tv, "field 'mCataTv'", TextView.class);
    activity.drawerTitleTv = Utils.findRequiredViewAsType(view, R.id.drawer_title_tv, "field 'drawerTitleTv'", TextView.class);
    activity.drawercCapterTv = Utils.findRequiredViewAsType(view, R.id.drawer_chapter_tv, "field 'drawercCapterTv'", TextView.class);
    activity.mSequenceTv = Utils.findRequiredViewAsType(view, R.id.sequence_tv, "field 'mSequenceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the view fields are nulled through
    // the local reference.
    BookReaderActivity activity = this.activity;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding counts as spent from this point on.
    this.activity = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no views after
    // unbind; a field added to the constructor but not to this list would keep its view
    // referenced.
    activity.mToolBar = null;
    activity.mDlSlide = null;
    activity.mAblTopMenu = null;
    activity.tv_title = null;
    activity.mAddBookIv = null;
    activity.mPvPage = null;
    activity.mTvPageTip = null;
    activity.mTipChapterTV = null;
    activity.mTipChapterLL = null;
    activity.mLlBottomMenu = null;
    activity.mBottomLl = null;
    activity.mTvPreChapter = null;
    activity.mSbChapterProgress = null;
    activity.mTvNextChapter = null;
    activity.mTvCategory = null;
    activity.mTvNightMode = null;
    activity.mTvSetting = null;
    activity.bottom_menu_ll = null;
    activity.mUpDownRecyclerView = null;
    activity.mScrollRootLL = null;
    activity.mRealAdRl = null;
    activity.mBottomAdLl = null;
    activity.mListenBookIv = null;
    activity.mReadPageTv = null;
    activity.mPlayerView = null;
    activity.mLvCategory = null;
    activity.mLeftLl = null;
    activity.mCataTv = null;
    activity.drawerTitleTv = null;
    activity.drawercCapterTv = null;
    activity.mSequenceTv = null;
  }
}
