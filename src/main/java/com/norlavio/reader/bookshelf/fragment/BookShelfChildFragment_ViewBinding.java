/*
 * Fills the fragment's three view fields from the inflated layout by id, throwing an exception
 * that names the field if a view is missing or has the wrong type. unbind clears those fields and
 * can run only once.
 */
package com.norlavio.reader.bookshelf.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookShelfChildFragment_ViewBinding implements Unbinder {
  private BookShelfChildFragment target;

  @UiThread
  public BookShelfChildFragment_ViewBinding(BookShelfChildFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.icon_go_tv = Utils.findRequiredViewAsType(source, R.id.icon_go_tv, "field 'icon_go_tv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfChildFragment target = this.target;
    // The target is cleared below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.icon_go_tv = null;
  }
}
