/*
 * Binds the detail screen's view fields by id and wires the close icon to exitActivity, and unbind
 * undoes both. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. unbind may run once; a second call throws.
 */
package com.norlavio.reader.bookreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  private View closeView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the whole window as the search root, so every listed id must already be in the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or holds another view
    // type, rather than leaving the field null.
    target.mRvBookLabels = Utils.findRequiredViewAsType(source, R.id.rv_book_labels, "field 'mRvBookLabels'", RecyclerView.class);
    target.mIvBookThumb = Utils.findRequiredViewAsType(source, R.id.iv_book_thumb, "field 'mIvBookThumb'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookRead = Utils.findRequiredViewAsType(source, R.id.tv_book_read, "field 'mTvBookRead'", TextView.class);
    target.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mTvBookTitle'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'mTvBookAuthor'", TextView.class);
    target.mTvBookLabel = Utils.findRequiredViewAsType(source, R.id.tv_book_label, "field 'mTvBookLabel'", TextView.class);
    target.mBookFL = Utils.findRequiredViewAsType(source, R.id.fl_book_read, "field 'mBookFL'", LinearLayout.class);
    target.mNoNetLL = Utils.findRequiredViewAsType(source, R.id.no_net_ll, "field 'mNoNetLL'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'mRetryView'", MsgView.class);
    target.mAddBookIv = Utils.findRequiredViewAsType(source, R.id.add_book_iv, "field 'mAddBookIv'", ImageView.class);
    target.mAddBookTv = Utils.findRequiredViewAsType(source, R.id.add_book_tv, "field 'mAddBookTv'", TextView.class);
    target.mAddShelfLL = Utils.findRequiredViewAsType(source, R.id.add_shelf, "field 'mAddShelfLL'", LinearLayout.class);
    target.iv_thumb_bg = Utils.findRequiredViewAsType(source, R.id.iv_thumb_bg, "field 'iv_thumb_bg'", ImageView.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.vip_tv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vip_tv'", TextView.class);
    target.vip_rl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vip_rl'", RelativeLayout.class);
    // The close icon has no field on the activity; it is kept in closeView only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'exitActivity'");
    closeView = view;
    // The debouncing listener ignores clicks that follow too closely before calling exitActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
    view = null;
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBookLabels = null;
    target.mIvBookThumb = null;
    target.mTvBookName = null;
    target.mTvBookRead = null;
    target.mTvBookTitle = null;
    target.mTvBookAuthor = null;
    target.mTvBookLabel = null;
    target.mBookFL = null;
    target.mNoNetLL = null;
    target.mNestedScrollView = null;
    target.mRetryView = null;
    target.mAddBookIv = null;
    target.mAddBookTv = null;
    target.mAddShelfLL = null;
    target.iv_thumb_bg = null;
    target.vip_iv = null;
    target.vip_tv = null;
    target.vip_rl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
