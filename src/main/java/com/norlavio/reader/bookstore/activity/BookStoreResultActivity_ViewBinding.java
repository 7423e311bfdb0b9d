/*
 * Binds BookStoreResultActivity's views and click handlers to views looked up under a source view,
 * and undoes the binding on unbind. Five fields are assigned, and the back and search views get
 * debounced listeners that call exitActivity and searchBook. Those two views are kept so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.norlavio.reader.bookstore.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;

public class BookStoreResultActivity_ViewBinding implements Unbinder {
  private BookStoreResultActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBack;

  private View viewSearch;

  @UiThread
  public BookStoreResultActivity_ViewBinding(BookStoreResultActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStoreResultActivity_ViewBinding(final BookStoreResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout that
    // lacks any bound id fails at bind time.
    target.mEtSearchBook = Utils.findRequiredViewAsType(source, R.id.et_search_book, "field 'mEtSearchBook'", AppCompatEditText.class);
    target.mNoNetLl = Utils.findRequiredViewAsType(source, R.id.no_net_ll, "field 'mNoNetLl'", LinearLayout.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'mRetryView'", MsgView.class);
    target.mRvLocalHistory = Utils.findRequiredViewAsType(source, R.id.rv_local_search_history, "field 'mRvLocalHistory'", RecyclerView.class);
    target.mTvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_search_result_tip, "field 'mTvResultTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_book_result_back, "method 'exitActivity'");
    viewBack = view;
    // The debouncing listener drops extra clicks that arrive before its reset runs, so a double
    // tap finishes or searches only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_search, "method 'searchBook'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchBook = null;
    target.mNoNetLl = null;
    target.mRetryView = null;
    target.mRvLocalHistory = null;
    target.mTvResultTips = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
