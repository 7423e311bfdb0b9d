/*
 * Holds the eight views of the bulk dialog layout as public final fields. The protected
 * constructor sets each one once from the views a concrete subclass finds. The class itself does
 * no lookup or binding.
 */
package com.norlavio.reader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the bookreader_bulk_dialog layout: the batch purchase sheet with its price options,
 * balance, buy button and VIP entry.
 */
public abstract class BookreaderBulkDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyBtn;

  /**
   * buyLayout is a LinearLayout, the only container among the fields.
   */
  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final TextView coinBalanceText;

  @NonNull
  public final TextView enoughText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipTopBtn;

  /**
   * Parameters run in alphabetical field order. Six of the eight are TextViews, so swapping two of
   * them compiles and crosses the fields.
   */
  protected BookreaderBulkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyBtn, LinearLayout buyLayout, TextView coinBalanceText, TextView enoughText,
      TextView priceText, RecyclerView recyclerView, TextView titleText, TextView vipTopBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBtn = buyBtn;
    this.buyLayout = buyLayout;
    this.coinBalanceText = coinBalanceText;
    this.enoughText = enoughText;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.vipTopBtn = vipTopBtn;
  }
}
