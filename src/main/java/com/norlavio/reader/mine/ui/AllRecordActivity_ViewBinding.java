/*
 * Binds AllRecordActivity's six @BindView fields to views found by id. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set.
 * Utils.findRequiredViewAsType fails, naming the quoted field, when a view is missing or of the
 * wrong type, so every one of these ids must exist in the layout.
 */
package com.norlavio.reader.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllRecordActivity_ViewBinding implements Unbinder {
  private AllRecordActivity target;

  @UiThread
  public AllRecordActivity_ViewBinding(AllRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRecordActivity_ViewBinding(AllRecordActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTopTitle'", TextView.class);
    target.mTotalCoinTv = Utils.findRequiredViewAsType(source, R.id.total_coin_tv, "field 'mTotalCoinTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mZenCoinTv = Utils.findRequiredViewAsType(source, R.id.zen_coin_tv, "field 'mZenCoinTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecordActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbind is called.
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTopTitle = null;
    target.mTotalCoinTv = null;
    target.mDescTv = null;
    target.mZenCoinTv = null;
  }
}
