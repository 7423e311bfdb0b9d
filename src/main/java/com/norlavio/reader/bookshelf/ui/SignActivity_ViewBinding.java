/*
 * Binds SignActivity's annotated fields to views found under a root view and sends clicks on
 * sign_btn, record_tv and close_iv to SignActivity.onClick through debouncing listeners. The
 * constructor does every lookup, failing if a required id is missing or has the wrong type; unbind
 * clears the fields and listeners and may run only once.
 */
package com.norlavio.reader.bookshelf.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SignActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View recordTvView;

  private View signBtnView;

  private View closeIvView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.user_icon_iv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'user_icon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sign_day_tv = Utils.findRequiredViewAsType(source, R.id.sign_day_tv, "field 'sign_day_tv'", TextView.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    // sign_btn is both a field and a click target, so it is found as a plain view, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'sign_btn' and method 'onClick'");
    target.sign_btn = Utils.castView(view, R.id.sign_btn, "field 'sign_btn'", TextView.class);
    signBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ad_container_ll = Utils.findRequiredViewAsType(source, R.id.ad_container_ll, "field 'ad_container_ll'", FrameLayout.class);
    // record_tv and close_iv are click targets only, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.record_tv, "method 'onClick'");
    recordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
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
    SignActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_icon_iv = null;
    target.name_tv = null;
    target.sign_day_tv = null;
    target.tips_tv = null;
    target.sign_btn = null;
    target.ad_container_ll = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    recordTvView.setOnClickListener(null);
    recordTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
