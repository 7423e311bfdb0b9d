/*
 * Connects GreenTemplateActivity to its layout: the constructor finds each bound id under the
 * source view, casts it into the matching activity field and sends clicks on close_iv and
 * go_charge_tv to target.onClick. unbind reverses all of this exactly once, nulling the fields and
 * removing the two listeners.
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

public class GreenTemplateActivity_ViewBinding implements Unbinder {
  private GreenTemplateActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View closeView;
  private View goChargeView;

  @UiThread
  public GreenTemplateActivity_ViewBinding(GreenTemplateActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreenTemplateActivity_ViewBinding(final GreenTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, and castView throws when the view has another type, so a layout mismatch fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onClick'");
    target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so repeated taps
    // before then reach onClick once.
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
    target.get_coin_tv = Utils.findRequiredViewAsType(source, R.id.get_coin_tv, "field 'get_coin_tv'", TextView.class);
    target.chrage_tv = Utils.findRequiredViewAsType(source, R.id.chrage_tv, "field 'chrage_tv'", TextView.class);
    target.total_number_tv = Utils.findRequiredViewAsType(source, R.id.total_number_tv, "field 'total_number_tv'", TextView.class);
    target.surplus_number_tv = Utils.findRequiredViewAsType(source, R.id.surplus_number_tv, "field 'surplus_number_tv'", TextView.class);
    target.get_coin_tv2 = Utils.findRequiredViewAsType(source, R.id.get_coin_tv2, "field 'get_coin_tv2'", TextView.class);
    target.img_bg_iv = Utils.findRequiredViewAsType(source, R.id.img_bg_iv, "field 'img_bg_iv'", ImageView.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.total_coin_tv = Utils.findRequiredViewAsType(source, R.id.total_coin_tv, "field 'total_coin_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenTemplateActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_iv = null;
    target.top_title_tv = null;
    target.detail_tv = null;
    target.time_tv = null;
    target.surplus_charge_tv = null;
    target.go_charge_tv = null;
    target.surplus_time_tv = null;
    target.get_coin_tv = null;
    target.chrage_tv = null;
    target.total_number_tv = null;
    target.surplus_number_tv = null;
    target.get_coin_tv2 = null;
    target.img_bg_iv = null;
    target.root_ll = null;
    target.total_coin_tv = null;

    // The listeners capture the activity through target, so they are detached along with the
    // views.
    closeView.setOnClickListener(null);
    closeView = null;
    goChargeView.setOnClickListener(null);
    goChargeView = null;
  }
}
