/*
 * Shows VIP price options as cells that are each a third of the usable screen width, and keeps the
 * selection as an isSelect flag inside the data beans. convert fills a cell and attaches a click
 * handler. The handler first reports the item's title, price and id to the optional OnItemClick,
 * then calls refresh. refresh moves the flag to the tapped item and rebinds every row, so the last
 * step of convert repaints each background from that flag.
 */
package com.norlavio.reader.mine.adpter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.mine.bean.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipPriceAdapter extends BaseQuickAdapter<VipInfoBean.PayBean, BaseViewHolder> {

    Context context;

    /**
     * May stay null; clicks then still move the selection.
     */
    OnItemClick clickListener;

    public VipPriceAdapter(Context context, @Nullable List<VipInfoBean.PayBean> data) {
        super(R.layout.bookmine_item_vip, data);
        this.context = context;
    }

    /**
     * Tapping the item that is already selected returns at once; otherwise every flag is cleared
     * and one is set, which leaves exactly one item selected.
     */
    private void refresh(int position) {
        List<VipInfoBean.PayBean> list = getData();
        if (list == null) {
            return;
        }
        if (list.get(position).isSelect()) {
            return;
        }
        for (VipInfoBean.PayBean bean : list) {
            bean.setSelect(false);
        }
        list.get(position).setSelect(true);
        // A full rebind also clears the highlight on the row that was selected before.
        notifyDataSetChanged();
    }

    public OnItemClick getClick() {
        return clickListener;
    }

    public void setClick(OnItemClick click) {
        this.clickListener = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoBean.PayBean item) {
        helper.setText(R.id.time_tv, String.valueOf(item.getTitle()));
        helper.setText(R.id.coin_tv, item.getPrice());
        TextView tv = helper.getView(R.id.gift_coin_tv);
        tv.setText("¥" + item.getOrigin_price());
        // OR-ing adds the strike-through without dropping the view's other paint flags.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        RelativeLayout rootLay = helper.getView(R.id.root_ll);
        // On a 1080px screen at density 3, (1080 - 120) / 3 gives each cell 320px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(context, 40)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLay.setLayoutParams(params);
        rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click(item.getTitle(), item.getPrice(), item.getId());
                }
                // The position is read at click time, not bind time, so it follows the row if
                // items shift.
                refresh(helper.getAdapterPosition());
            }
        });

        //热销
        ImageView ivHot = helper.getView(R.id.hot_iv);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ivHot.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().displayImageView(item.getIcon(), ivHot);
        } else {
            // INVISIBLE keeps the badge's space, so cells with and without a badge lay out alike.
            ivHot.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(item.getDiscount_desc())) {
            RelativeLayout rlSend = helper.getView(R.id.gitf_rl);
            TextView tvSend = helper.getView(R.id.gift_tv);
            helper.setText(R.id.gift_tv, item.getDiscount_desc());
            ImageView ivSend = helper.getView(R.id.gift_iv);
            RelativeLayout.LayoutParams para =(RelativeLayout.LayoutParams) ivSend.getLayoutParams();
            // The width is the label width plus 6dp: text measuring 60px at density 2 gives a
            // 72px-wide image.
            para.width = (int) (tvSend.getPaint().measureText(item.getDiscount_desc()) + ScreenUtils.dip2px(context, 6));
            para.height = ScreenUtils.dip2px(context, 15);
            ivSend.setLayoutParams(para);
            GlideUtils.getInstance().displayImageView(item.getDiscount_bg(), ivSend);
            helper.setVisible(R.id.gitf_rl, true);
        } else {
            helper.setVisible(R.id.gitf_rl, false);
        }

        if (item.isSelect()) {
            rootLay.setBackgroundResource(R.drawable.shape_vip_select);
        } else {
            rootLay.setBackgroundResource(R.drawable.shape_order_no_select);
        }
    }

    public interface OnItemClick {
        void click(String title, String price, String productId);
    }
}
