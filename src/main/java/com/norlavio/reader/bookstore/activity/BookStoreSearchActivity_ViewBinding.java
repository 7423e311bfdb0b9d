/*
 * Binds BookStoreSearchActivity's edit text and two lists, and attaches debounced click listeners
 * to four views. The clear tip and the clear icon both call clearLocalHistory, the search action
 * calls jumpToResultActivity and the back view calls exitApplication. The four clickable views are
 * kept in fields so unbind can detach their listeners after clearing the activity's view fields.
 */
package com.norlavio.reader.bookstore.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class BookStoreSearchActivity_ViewBinding implements Unbinder {
  private BookStoreSearchActivity target;

  private View viewSearchAction;

  private View viewBack;

  /**
   * The clear tip and clear icon are stored separately because each has its own listener, even
   * though both trigger the same action.
   */
  private View viewClearTip;

  private View viewClearIcon;

  @UiThread
  public BookStoreSearchActivity_ViewBinding(BookStoreSearchActivity target) {
    // The activity window's decor view is the default root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStoreSearchActivity_ViewBinding(final BookStoreSearchActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is absent or the view has another type, so the layout must contain
    // all seven ids.
    target.mEtSearchBook = Utils.findRequiredViewAsType(source, R.id.et_search_book, "field 'mEtSearchBook'", AppCompatEditText.class);
    target.mRvNetHistory = Utils.findRequiredViewAsType(source, R.id.rv_net_search, "field 'mRvNetHistory'", RecyclerView.class);
    target.mRvLocalHistory = Utils.findRequiredViewAsType(source, R.id.rv_local_search_history, "field 'mRvLocalHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_action, "method 'jumpToResultActivity'");
    viewSearchAction = view;
    // The debouncing listener ignores extra taps made before its reset runs, so one quick double
    // tap opens the result screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToResultActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_search_back, "method 'exitApplication'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitApplication();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_tip, "method 'clearLocalHistory'");
    viewClearTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearLocalHistory();
      }
    });
    // A second listener instance bound to the same action, so either control clears history.
    view = Utils.findRequiredView(source, R.id.iv_clear_icon, "method 'clearLocalHistory'");
    viewClearIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearLocalHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreSearchActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchBook = null;
    target.mRvNetHistory = null;
    target.mRvLocalHistory = null;

    // Detaching every stored listener stops the views from keeping the activity reachable after
    // unbinding.
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearTip.setOnClickListener(null);
    viewClearTip = null;
    viewClearIcon.setOnClickListener(null);
    viewClearIcon = null;
  }
}
