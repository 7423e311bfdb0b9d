/*
 * Assigns the fragment's view fields from the inflated layout and sends clicks on the summary bar
 * to the fragment's onClick through a debouncing listener. unbind reverses both steps and may be
 * called only once for each binding.
 */
package com.norlavio.reader.bookcategory.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookCategoryItemFragment_ViewBinding implements Unbinder {
  private BookCategoryItemFragment target;

  private View pullShowView;

  @UiThread
  public BookCategoryItemFragment_ViewBinding(final BookCategoryItemFragment target, View source) {
    this.target = target;

    target.mBooksRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_more_books_list, "field 'mBooksRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // findRequiredView fails with the given description if the layout lacks the view; this one
    // view supplies both the field and the click target.
    view = Utils.findRequiredView(source, R.id.pull_show_ll, "field 'mPullShowLl' and method 'onClick'");
    target.mPullShowLl = Utils.castView(view, R.id.pull_show_ll, "field 'mPullShowLl'", LinearLayout.class);
    // Keeping the view here lets unbind remove the listener after the fragment's fields have been
    // cleared.
    pullShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPullShowTv = Utils.findRequiredViewAsType(source, R.id.pull_show_tv, "field 'mPullShowTv'", TextView.class);
    target.mFilterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCategoryItemFragment target = this.target;
    // A second unbind is rejected, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBooksRecyclerView = null;
    target.mRefreshLayout = null;
    target.mPullShowLl = null;
    target.mPullShowTv = null;
    target.mFilterRecycler = null;

    pullShowView.setOnClickListener(null);
    pullShowView = null;
  }
}
