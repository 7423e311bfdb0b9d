/*
 * Binds VipActivity's views by id into its fields and routes clicks on the close, pay, rights
 * description and agreement views to its onClick, each through a DebouncingOnClickListener. The
 * constructor looks up every view from the given root and fails if one is missing. It keeps the
 * four clickable views so that unbind can later detach their listeners. unbind is meant to run
 * once: it nulls the activity's fields and these references, and a second call throws.
 */
package com.norlavio.reader.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Clickable views held only so that unbind can remove their listeners.
   */
  private View agreementView;

  private View closeView;

  private View payView;

  private View rightsDescView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // is of another type.
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTopTitle'", TextView.class);
    target.mRightsRecycler = Utils.findRequiredViewAsType(source, R.id.rights_recycler, "field 'mRightsRecycler'", RecyclerView.class);
    target.mPriceRecycler = Utils.findRequiredViewAsType(source, R.id.price_recycler, "field 'mPriceRecycler'", RecyclerView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_time_tv, "field 'mVipTimeTv'", TextView.class);
    target.mVipDescTv = Utils.findRequiredViewAsType(source, R.id.vip_desc_tv, "field 'mVipDescTv'", TextView.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'mUserIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mVipStatusIv = Utils.findRequiredViewAsType(source, R.id.vip_status_iv, "field 'mVipStatusIv'", ImageView.class);
    // The agreement view is both a bound field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'mAgreeTv' and method 'onClick'");
    target.mAgreeTv = Utils.castView(view, R.id.agreement_tv, "field 'mAgreeTv'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vip_bg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vip_bg'", ImageView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    // Close, pay and rights description are click targets only; none of them is assigned to a
    // field.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rights_desc_tv, "method 'onClick'");
    rightsDescView = view;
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
    VipActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitle = null;
    target.mRightsRecycler = null;
    target.mPriceRecycler = null;
    target.mVipTimeTv = null;
    target.mVipDescTv = null;
    target.mUserIconIv = null;
    target.mNameTv = null;
    target.mVipStatusIv = null;
    target.mAgreeTv = null;
    target.vip_bg = null;
    target.price_tv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    payView.setOnClickListener(null);
    payView = null;
    rightsDescView.setOnClickListener(null);
    rightsDescView = null;
  }
}
