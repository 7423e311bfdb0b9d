/*
 * Renders the price options of a bulk purchase list, one option per row: the title, a
 * struck-through original price, the current price, a discount label and a tips line. The vip flag
 * chooses whether the VIP discount or the regular discount and VIP benefit text are shown. A click
 * selects only that row, refreshes the list, then passes the item to the listener, so at most one
 * option is marked selected after any click.
 */
package com.norlavio.reader.bookreader.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BatchBuyAdapter extends BaseQuickAdapter<BatchBuyBean.PriceListBean, BaseViewHolder> {

    /**
     * Read only while rows bind; changing it does not redraw rows that are already shown.
     */
    boolean vip;
    OnBatchBuyDialogItemClick onItemClickListener;
    Context context;

    public BatchBuyAdapter(Context context) {
        super(R.layout.bookreader_item_bulk_dialog);
        this.context = context;
    }

    public OnBatchBuyDialogItemClick getOnBatchBuyDialogItemClick() {
        return onItemClickListener;
    }

    public boolean isVip() {
        return vip;
    }

    public void setOnBatchBuyDialogItemClick(OnBatchBuyDialogItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setVip(boolean isVip) {
        this.vip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchBuyBean.PriceListBean item) {
        helper.setText(R.id.num_tv, item.getTitle());
        TextView num_tv = helper.getView(R.id.num_tv);
        TextView discount_label_tv = helper.getView(R.id.discount_label_tv);
        TextView original_price_tv = helper.getView(R.id.original_price_tv);
        TextView discount_tv = helper.getView(R.id.discount_tv);
        TextView discount_text_tv = helper.getView(R.id.discount_text_tv);
        TextView tips_tv = helper.getView(R.id.tips_tv);
        RelativeLayout root_rl = helper.getView(R.id.root_rl);


        String vip_benefit = item.getVip_benefit();
        // setFlags replaces the paint's flags as a whole, leaving only strike-through and
        // anti-aliasing set.
        original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        original_price_tv.setText("原价："+item.getOriginal_price()+"书币");

        // In VIP mode the label and the tips line depend on vip_discount; otherwise the tips line
        // shows vip_benefit and the label depends on discount.
        if (vip) {

            // Without a VIP discount, the label, the discount caption and the tips line are all
            // hidden.
            if (TextUtils.isEmpty(item.getVip_discount())) {
                discount_label_tv.setVisibility(View.GONE);
                discount_text_tv.setVisibility(View.GONE);
                tips_tv.setVisibility(View.GONE);
            } else {
                discount_label_tv.setVisibility(View.VISIBLE);
                discount_label_tv.setBackground(context.getDrawable(R.mipmap.dialog_vip_lable_yellow));
                // For example, a vip_discount of "8" gives "VIP 8折".
                discount_label_tv.setText("VIP "+item.getVip_discount() + "折");
                discount_label_tv.setTextColor(context.getResources().getColor(R.color.color_59441C));

                discount_text_tv.setText("VIP折扣：");

                tips_tv.setVisibility(View.VISIBLE);
                tips_tv.setTextColor(context.getResources().getColor(R.color.color_949BAE));
                tips_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The padding is given in dp and converted to pixels for the screen's density.
                int dp50 = ScreenUtils.dip2px(context, 50);
                tips_tv.setPadding(dp50, 0, 0, 0);
                // In VIP mode the regular discount price appears here, struck through, beside the
                // VIP price.
                tips_tv.setText("折扣：" + item.getDiscount_price() + "书币");
            }

        }else {
            // With no benefit text, the tips line is hidden.
            if (TextUtils.isEmpty(vip_benefit)) {
                tips_tv.setVisibility(View.GONE);
            } else {
                tips_tv.setVisibility(View.VISIBLE);
                tips_tv.setText(vip_benefit);
                tips_tv.setTextColor(context.getResources().getColor(R.color.color_AD8964));
            }

            if (TextUtils.isEmpty(item.getDiscount())) {
                discount_label_tv.setVisibility(View.GONE);
                discount_text_tv.setVisibility(View.GONE);
            } else {
                discount_label_tv.setVisibility(View.VISIBLE);
                discount_label_tv.setBackground(context.getDrawable(R.mipmap.dialog_label_red));
                // For example, a discount of "9" gives "9折优惠".
                discount_label_tv.setText(item.getDiscount() + "折优惠");
                discount_label_tv.setTextColor(context.getResources().getColor(R.color.white));

                discount_text_tv.setText("折扣：");
            }
        }
        // The price is set in every mode, whatever discount fields are present.
        discount_tv.setText(item.getPrice() + "书币");


        // Both states set the background and all three text colors, so a recycled row does not
        // keep another row's selection highlight.
        if (item.isSelect()) {
            root_rl.setBackground(context.getDrawable(R.drawable.shape_bulk_dialog_red_bg));
            num_tv.setTextColor(context.getResources().getColor(R.color.color_ff2146));
            discount_text_tv.setTextColor(context.getResources().getColor(R.color.color_ff2146));
            discount_tv.setTextColor(context.getResources().getColor(R.color.color_ff2146));
        } else {
            root_rl.setBackground(context.getDrawable(R.drawable.shape_bulk_dialog_bg));
            num_tv.setTextColor(context.getResources().getColor(R.color.color_37373B));
            discount_text_tv.setTextColor(context.getResources().getColor(R.color.color_37373B));
            discount_tv.setTextColor(context.getResources().getColor(R.color.color_37373B));
        }

        // The listener is replaced on every bind and captures the item bound this time.
        root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current layout position is read at click time rather than captured at bind,
                // so the row that gets marked is the one clicked even if rows have shifted.
                refreshList(helper.getLayoutPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Clicking the row that is already selected returns without a refresh; otherwise every item is
     * cleared and only the clicked one is set. For example, with rows 0..2 and row 1 selected,
     * clicking row 2 leaves only row 2 selected.
     */
    private void refreshList(int layoutPosition) {
        List<BatchBuyBean.PriceListBean> priceListBeanList = getData();
        if (priceListBeanList.get(layoutPosition).isSelect()) {
            return;
        }
        for (BatchBuyBean.PriceListBean priceListBean : priceListBeanList) {
            priceListBean.setSelect(false);
        }

        priceListBeanList.get(layoutPosition).setSelect(true);

        notifyDataSetChanged();
    }

    public interface OnBatchBuyDialogItemClick {
        void onItemClick(BatchBuyBean.PriceListBean item);
    }
}
