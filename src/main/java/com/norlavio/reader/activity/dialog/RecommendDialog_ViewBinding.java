/*
 * Binds the dialog's views from a source view into the target's fields and sends clicks on three
 * of them to target.onClick, then undoes all of it in unbind. The constructor looks up each view
 * by id, and ButterKnife's required lookups throw if a view is missing or has the wrong type. The
 * three clickable views are also kept in this object so their listeners can be removed later.
 * unbind clears the target's fields and the listeners, and a second call throws.
 */
package com.norlavio.reader.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.baselib.widget.radius.RadiusImageView;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  /**
   * Kept only so unbind can remove the click listeners after the target's own fields have been
   * cleared.
   */
  private View readBtnView;
  private View exitView;
  private View lookView;

  @UiThread
  public RecommendDialog_ViewBinding(RecommendDialog target, View source) {
    this.target = target;

    // The message string only names the field in the error ButterKnife raises when the id is
    // missing.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'mSubTitleTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
    View view;
    // The assignment inside the call lets one lookup fill both the typed field mReadBtn and the
    // untyped view reference that carries the listener.
    target.mReadBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.read_btn, "field 'mReadBtn' and method 'onClick'"), R.id.read_btn, "field 'mReadBtn'", MsgView.class);
    readBtnView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap reaches
    // target.onClick once; all three buttons share that one handler, which must tell them apart by
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mExitTv = Utils.castView(view = Utils.findRequiredView(source, R.id.exit_tv, "field 'mExitTv' and method 'onClick'"), R.id.exit_tv, "field 'mExitTv'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLookTv = Utils.castView(view = Utils.findRequiredView(source, R.id.look_tv, "field 'mLookTv' and method 'onClick'"), R.id.look_tv, "field 'mLookTv'", TextView.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mRadiusImageView = Utils.findRequiredViewAsType(source, R.id.iv_top_book, "field 'mRadiusImageView'", RadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method still reach
    // the dialog.
    RecommendDialog target = this.target;
    // Nulling this.target on the first call is what makes any later call fail here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mDetailTv = null;
    target.mReadBtn = null;
    target.mExitTv = null;
    target.mLookTv = null;
    target.mRadiusImageView = null;

    // Removing the listeners drops the anonymous classes, which hold the dialog through target.
    readBtnView.setOnClickListener(null);
    readBtnView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
