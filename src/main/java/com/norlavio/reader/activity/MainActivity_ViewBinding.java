/*
 * Fills MainActivity's content pager, bottom bar and drag-view fields from the inflated layout,
 * and empties them again on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup throws an exception naming the field if its id is missing or the view has another
 * type. unbind can run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.norlavio.reader.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.activity.widget.BottomBar;
import com.norlavio.reader.baselib.widget.NoScrollViewPager;
import com.norlavio.reader.bookshelf.widget.BookShelfDragView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value here marks the bindings as already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomBar.class);
    target.dragview = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'dragview'", BookShelfDragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentViewPager = null;
    target.mBottomBar = null;
    target.dragview = null;
  }
}
