/*
 * Binds AccountCloseActivity's title, checkbox and close-request button from the layout, and
 * routes taps on that button and on the close icon to target.onClick. The constructor has to
 * finish before the activity uses those fields. unbind clears the fields and listeners, and it
 * throws if called a second time.
 */
package com.norlavio.reader.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;

public class AccountCloseActivity_ViewBinding implements Unbinder {
  private AccountCloseActivity target;

  private View accountCloseTvView;

  private View closeIvView;

  @UiThread
  public AccountCloseActivity_ViewBinding(AccountCloseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCloseActivity_ViewBinding(final AccountCloseActivity target, View source) {
    this.target = target;

    View view;
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTopTitleTv'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // account_close_tv is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.account_close_tv, "field 'mAccountCloseTv' and method 'onClick'");
    // castView throws, using the quoted description, if the found view is not a MsgView.
    target.mAccountCloseTv = Utils.castView(view, R.id.account_close_tv, "field 'mAccountCloseTv'", MsgView.class);
    accountCloseTvView = view;
    // The debouncing listener keeps rapid repeat taps on the close-request button from calling
    // onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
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
    AccountCloseActivity target = this.target;
    // A null target marks a binding that was already released, so a second unbind throws here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleTv = null;
    target.mCheckBox = null;
    target.mAccountCloseTv = null;

    accountCloseTvView.setOnClickListener(null);
    accountCloseTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
