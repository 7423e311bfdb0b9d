/*
 * Connects the activity's six view fields to the views with matching ids and clears them again on
 * unbind. Every view is looked up under the given root, and the one-argument constructor uses the
 * window's decor view as that root, so binding must happen after the activity's layout is set.
 */
package com.norlavio.reader.bookshelf.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SignRecordActivity_ViewBinding implements Unbinder {
  private SignRecordActivity target;

  @UiThread
  public SignRecordActivity_ViewBinding(SignRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the stated class;
    // the quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.ad_container_ll = Utils.findRequiredViewAsType(source, R.id.ad_container_ll, "field 'ad_container_ll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRecordActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the bindings end.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.close_iv = null;
    target.top_title_tv = null;
    target.total_tv = null;
    target.ad_container_ll = null;
  }
}
