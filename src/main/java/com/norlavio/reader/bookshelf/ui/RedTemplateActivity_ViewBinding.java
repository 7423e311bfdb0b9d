/*
 * Connects RedTemplateActivity to its layout: each annotated field is looked up by id in the given
 * root view and cast to its type, and the close and charge views are also wired to the activity's
 * onClick. Both click views get debouncing listeners. The two views are kept so that unbind can
 * detach their listeners and null out every bound field; unbind may run only once.
 */
package com.norlavio.reader.bookshelf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class RedTemplateActivity_ViewBinding implements Unbinder {
  private RedTemplateActivity target;

  private View closeView;

  private View goChargeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  @UiThread
  public RedTemplateActivity_ViewBinding(RedTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedTemplateActivity_ViewBinding(final RedTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without any of
    // these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onClick'");
    target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", ImageView.class);
    closeView = view;
    // The debouncing listener drops taps that arrive too quickly after another, so the pay request
    // is not fired twice by a fast double tap on the charge button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.surplus_charge_tv = Utils.findRequiredViewAsType(source, R.id.surplus_charge_tv, "field 'surplus_charge_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_charge_tv, "field 'go_charge_tv' and method 'onClick'");
    target.go_charge_tv = Utils.castView(view, R.id.go_charge_tv, "field 'go_charge_tv'", TextView.class);
    goChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.surplus_time_tv = Utils.findRequiredViewAsType(source, R.id.surplus_time_tv, "field 'surplus_time_tv'", TextView.class);
    target.shubi_tv = Utils.findRequiredViewAsType(source, R.id.shubi_tv, "field 'shubi_tv'", TextView.class);
    target.get_coin_tv = Utils.findRequiredViewAsType(source, R.id.get_coin_tv, "field 'get_coin_tv'", TextView.class);
    target.chrage_tv = Utils.findRequiredViewAsType(source, R.id.chrage_tv, "field 'chrage_tv'", TextView.class);
    target.total_number_tv = Utils.findRequiredViewAsType(source, R.id.total_number_tv, "field 'total_number_tv'", TextView.class);
    target.surplus_number_tv = Utils.findRequiredViewAsType(source, R.id.surplus_number_tv, "field 'surplus_number_tv'", TextView.class);
    target.charge_type_tv = Utils.findRequiredViewAsType(source, R.id.charge_type_tv, "field 'charge_type_tv'", TextView.class);
    target.img_bg_iv = Utils.findRequiredViewAsType(source, R.id.img_bg_iv, "field 'img_bg_iv'", ImageView.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    RedTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_iv = null;
    target.top_title_tv = null;
    target.detail_tv = null;
    target.time_tv = null;
    target.surplus_charge_tv = null;
    target.go_charge_tv = null;
    target.surplus_time_tv = null;
    target.shubi_tv = null;
    target.get_coin_tv = null;
    target.chrage_tv = null;
    target.total_number_tv = null;
    target.surplus_number_tv = null;
    target.charge_type_tv = null;
    target.img_bg_iv = null;
    target.root_ll = null;

    // Detaching the listeners drops their reference to the activity held by the inner classes.
    closeView.setOnClickListener(null);
    closeView = null;
    goChargeView.setOnClickListener(null);
    goChargeView = null;
  }
}
