/*
 * ButterKnife binder for BookStoreCateMoreActivity. The constructor looks up the four bound fields
 * and the close button in the given root, failing if any is missing or of the wrong type, and
 * routes close clicks to exitActivity through a debouncing listener. unbind clears those fields
 * and the click listener and may be called only once.
 */
package com.norlavio.reader.bookstore.activity;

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

public class BookStoreCateMoreActivity_ViewBinding implements Unbinder {
  private BookStoreCateMoreActivity target;

  private View closeView;

  @UiThread
  public BookStoreCateMoreActivity_ViewBinding(BookStoreCateMoreActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStoreCateMoreActivity_ViewBinding(final BookStoreCateMoreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when an id is absent or the view has
    // another type, so layout mismatches surface at binding time.
    target.mRvMoreBookList = Utils.findRequiredViewAsType(source, R.id.rv_more_books_list, "field 'mRvMoreBookList'", RecyclerView.class);
    target.mTvBookMoreName = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTvBookMoreName'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'exitActivity'");
    // The close view is kept only so unbind can remove its listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreCateMoreActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMoreBookList = null;
    target.mTvBookMoreName = null;
    target.mSmartRefreshLayout = null;
    target.mRootLl = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
