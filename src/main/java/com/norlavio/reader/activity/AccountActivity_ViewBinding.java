/*
 * Connects AccountActivity's annotated members to its layout. The constructor looks up the title
 * view and both clickable views and sends their taps to target.onClick, and unbind undoes all of
 * it. Each binding may be released only once, because target is nulled first and a second call
 * throws.
 */
package com.norlavio.reader.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View closeIvView;

  private View rlCloseView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the member in the exception that is thrown when the id is missing
    // or the view has the wrong type.
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTopTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    // The debouncing listener keeps a quick burst of taps from calling onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleTv = null;

    // The listeners are removed as well as the references, so the views no longer point back at
    // the activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
