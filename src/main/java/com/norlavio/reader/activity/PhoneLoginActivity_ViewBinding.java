/*
 * Connects the six view fields of PhoneLoginActivity to the layout and routes taps on the submit
 * and reload views to its onClick. Each required lookup throws an exception naming the field if
 * the id is absent or the view has the wrong type. The two clickable views are kept in their own
 * fields, so unbind can detach their listeners after clearing the activity's references. A second
 * unbind throws because the target is already null.
 */
package com.norlavio.reader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.ClearAbleEditText;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.baselib.widget.authcode.VerificationCodeView;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View submitView;
  private View reloadView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", ClearAbleEditText.class);
    View view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", MsgView.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores another tap on any such view until the current one
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'mCodeView'", VerificationCodeView.class);
    target.mPhoneLL = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'mPhoneLL'", LinearLayout.class);
    target.mInputTV = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'mInputTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_tv, "field 'mReloadTv' and method 'onClick'");
    target.mReloadTv = Utils.castView(view, R.id.reload_tv, "field 'mReloadTv'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mSubmitTv = null;
    target.mCodeView = null;
    target.mPhoneLL = null;
    target.mInputTV = null;
    target.mReloadTv = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // hold through the final target.
    submitView.setOnClickListener(null);
    submitView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
