/*
 * Binds BookStoreChildFragment's recycler view and refresh layout from an inflated view, and
 * clears them again on unbind.
 */
package com.norlavio.reader.bookstore.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookStoreChildFragment_ViewBinding implements Unbinder {
  private BookStoreChildFragment target;

  @UiThread
  public BookStoreChildFragment_ViewBinding(BookStoreChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_child_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mBookstoreRefresh = Utils.findRequiredViewAsType(source, R.id.bookstore_refreshLayout, "field 'mBookstoreRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreChildFragment target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views.
    target.mRecyclerView = null;
    target.mBookstoreRefresh = null;
  }
}
