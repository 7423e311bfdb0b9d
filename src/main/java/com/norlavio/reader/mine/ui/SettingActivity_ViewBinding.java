/*
 * Links SettingActivity to its layout. It looks up every view the activity uses below a root view,
 * stores them in the activity's fields, and sends clicks on nine of them to target.onClick. The
 * views used for clicks are also kept in fields here, so that unbind can later remove their
 * listeners and clear every reference it set, in both directions.
 */
package com.norlavio.reader.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Keeps the target and each clicked view so that unbind can detach exactly the listeners set in
 * the constructor.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View exitView;
  private View privacySettingView;
  private View closeView;
  private View autoPayView;
  private View accountView;
  private View pushView;
  private View aboutUsView;
  private View serviceView;
  private View privacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity's window decor view is used as the root, so any view in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised if the id is missing or has the wrong
    // type.
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTopTitleTv'", TextView.class);
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", LinearLayout.class);
    target.mPushTv = Utils.findRequiredViewAsType(source, R.id.push_tv, "field 'mPushTv'", TextView.class);
    // exit_tv is both a field and a click source, so it is found once, cast for the field, and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.exit_tv, "field 'mExitTv' and method 'onClick'");
    target.mExitTv = Utils.castView(view, R.id.exit_tv, "field 'mExitTv'", TextView.class);
    exitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", SwitchButton.class);
    target.mMarkIv = Utils.findRequiredViewAsType(source, R.id.mark_iv, "field 'mMarkIv'", ImageView.class);
    target.show_pay_rl = Utils.findRequiredViewAsType(source, R.id.show_pay_rl, "field 'show_pay_rl'", RelativeLayout.class);
    // From here on the views are only click sources and are not stored on the activity. Each one
    // is kept here only so it can be unbound.
    view = Utils.findRequiredView(source, R.id.rl_privacy_setting, "method 'onClick'");
    privacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_rl, "method 'onClick'");
    autoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push, "method 'onClick'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target has already been cleared by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any later call to unbind fails at the
    // check above.
    this.target = null;

    target.mTopTitleTv = null;
    target.mRootLL = null;
    target.mPushTv = null;
    target.mExitTv = null;
    target.mSwitchBtn = null;
    target.mMarkIv = null;
    target.show_pay_rl = null;

    // Removing the listeners keeps these views from still referring to the activity through the
    // anonymous listeners.
    exitView.setOnClickListener(null);
    exitView = null;
    privacySettingView.setOnClickListener(null);
    privacySettingView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    autoPayView.setOnClickListener(null);
    autoPayView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
