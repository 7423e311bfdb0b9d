/*
 * Fills the four view fields of BookRecordFragment from an inflated layout by id and type, failing
 * if a required view is absent. unbind nulls those fields and releases the fragment.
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
import com.youth.banner.Banner;

public class BookRecordFragment_ViewBinding implements Unbinder {
  private BookRecordFragment target;

  @UiThread
  public BookRecordFragment_ViewBinding(BookRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mBanner'", Banner.class);
    target.icon_go_tv = Utils.findRequiredViewAsType(source, R.id.icon_go_tv, "field 'icon_go_tv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRecordFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBanner = null;
    target.icon_go_tv = null;
  }
}
