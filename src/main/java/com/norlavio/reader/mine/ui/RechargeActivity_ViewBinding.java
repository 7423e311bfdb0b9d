/*
 * Binds RechargeActivity's five annotated views and its two click handlers from a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong
 * type, and the message names the field or method. The close and pay views both forward to
 * target.onClick through DebouncingOnClickListener, which drops a second click that arrives before
 * the first has been handled.
 */
package com.norlavio.reader.mine.ui;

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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private RechargeActivity target;

  /**
   * The close and pay views are kept so that unbind can remove their listeners.
   */
  private View view2131361981;

  private View view2131362497;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTopTitleTv'", TextView.class);
    target.mTotalCoinTv = Utils.findRequiredViewAsType(source, R.id.total_coin_tv, "field 'mTotalCoinTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    view2131361981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onClick'");
    view2131362497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first so that a repeated call fails at once, then nulls the bound fields and
   * detaches both listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleTv = null;
    target.mTotalCoinTv = null;
    target.mRecyclerView = null;
    target.mNoticeTv = null;
    target.mRootLL = null;

    view2131361981.setOnClickListener(null);
    view2131361981 = null;
    view2131362497.setOnClickListener(null);
    view2131362497 = null;
  }
}
