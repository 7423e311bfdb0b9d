/*
 * Connects LoginActivity's layout to its fields and click handler: the constructor looks up each
 * required view, casts and assigns the four bound fields, and attaches a debouncing listener that
 * forwards each tap to target.onClick. The close and QQ icons get a listener but no field. unbind
 * undoes this by nulling the fields and detaching every listener, and a second unbind throws.
 */
package com.norlavio.reader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View phoneLoginIvView;

  private View phoneLoginLlView;

  private View loginLlView;

  private View closeIvView;

  private View qqLoginIvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, so each id is searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and names the field in the message.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_login_iv, "field 'phoneLoginIv' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.phoneLoginIv = Utils.castView(view, R.id.phone_login_iv, "field 'phoneLoginIv'", ImageView.class);
    phoneLoginIvView = view;
    // The debouncing listener ignores extra taps until the current one is handled, on top of the
    // guard inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_ll, "field 'mPhoneLoginRv' and method 'onClick'");
    target.mPhoneLoginRv = Utils.castView(view, R.id.phone_login_ll, "field 'mPhoneLoginRv'", RelativeLayout.class);
    phoneLoginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll, "field 'mWxLoginRv' and method 'onClick'");
    target.mWxLoginRv = Utils.castView(view, R.id.login_ll, "field 'mWxLoginRv'", RelativeLayout.class);
    loginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqlogin_iv, "method 'onClick'");
    qqLoginIvView = view;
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
    LoginActivity target = this.target;
    // Clearing target marks the binding as used, so a repeated call fails here instead of touching
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.phoneLoginIv = null;
    target.mPhoneLoginRv = null;
    target.mWxLoginRv = null;

    // Detaching the listeners means the views no longer refer to the activity through them.
    phoneLoginIvView.setOnClickListener(null);
    phoneLoginIvView = null;
    phoneLoginLlView.setOnClickListener(null);
    phoneLoginLlView = null;
    loginLlView.setOnClickListener(null);
    loginLlView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    qqLoginIvView.setOnClickListener(null);
    qqLoginIvView = null;
  }
}
