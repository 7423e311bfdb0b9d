/*
 * Shows recharge amounts as tiles each a quarter of the screen wide. A click reports the tile's
 * money to the OnItemClick listener, if one is set, and then refresh marks only that tile selected
 * and redraws the list. convert turns the selected flag into red text and the selected background.
 * Tiles with a positive gift also get a badge sized to its title text and a line stating the gift
 * coins.
 */
package com.norlavio.reader.mine.adpter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.mine.bean.RechargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 充值金额列表
 */
public class PriceAdapter extends BaseQuickAdapter<RechargeBean.PayGroupBean, BaseViewHolder> {
    /**
     * Used for dp conversion and colour lookups in convert.
     */
    Context context;

    public PriceAdapter(Context context, @Nullable List<RechargeBean.PayGroupBean> data) {
        super(R.layout.bookmine_item_order, data);
        this.context = context;
    }

    /**
     * Returns early when the tile is already selected, so repeated clicks don't redraw the list.
     * Otherwise it clears every flag before setting the clicked one, which leaves a single
     * selected item.
     */
    private void refresh(int position) {
        List<RechargeBean.PayGroupBean> data = getData();
        if (data == null) {
            return;
        }
        if (data.get(position).isSelect()) {
            //当前即选中
            return;
        }
        for (RechargeBean.PayGroupBean bean : data) {
            bean.setSelect(false);
        }
        data.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Optional; when null, a click still changes the selection.
     */
    OnItemClick onItemClick;

    public OnItemClick getClick() {
        return onItemClick;
    }

    public void setClick(OnItemClick click) {
        this.onItemClick = click;
    }

    public interface OnItemClick {
        void click(int money);
    }
    @Override
    protected void convert(BaseViewHolder holder, RechargeBean.PayGroupBean bean) {
        holder.setText(R.id.price_tv, String.valueOf(bean.getMoney()));
        // For example, gain 100 shows "100书币".
        holder.setText(R.id.coin_tv, bean.getGain() + "书币");
        RelativeLayout root = holder.getView(R.id.root_ll);

        //父级相对布局，占该屏幕四分之一宽
        int itemWidth = ScreenUtils.getScreenWidth() / 4;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(layoutParams1);

        // A new listener is set on every bind. It captures this bean for the money, but reads the
        // adapter position at click time.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.click(bean.getMoney());
                }
                refresh(holder.getAdapterPosition());
            }
        });
        ImageView hotIv = holder.getView(R.id.hot_iv);
        // INVISIBLE keeps the hot icon's space even when no icon URL is given.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            hotIv.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().displayImageView(bean.getIcon(), hotIv);
        } else {
            hotIv.setVisibility(View.INVISIBLE);
        }
        if (bean.getGift() > 0) {
            RelativeLayout giftRl=holder.getView(R.id.gitf_rl);
            TextView giftTv=holder.getView(R.id.gift_tv);

            //赠币信息
            holder.setText(R.id.gift_tv, bean.getTitle());

            ImageView giftIv=holder.getView(R.id.gift_iv);
            ViewGroup.LayoutParams layoutParams=giftIv.getLayoutParams();
            // The cast requires gift_iv to sit in a RelativeLayout; any other parent type would
            // throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams2=(RelativeLayout.LayoutParams)layoutParams;
            TextPaint textPaint=giftTv.getPaint();


            Log.e("gift_tv()", "" + giftTv.getPaddingLeft());
            // Badge width is the title's drawn width plus 6 dp; for example, 100 px of text at
            // density 3 gives 100 + 18 = 118 px. The height is fixed at 15 dp.
            int giftIvW= (int) (textPaint.measureText(bean.getTitle())+ScreenUtils.dip2px(context,6));
            layoutParams2.width=giftIvW;
            layoutParams2.height=ScreenUtils.dip2px(context,15);

            giftIv.setLayoutParams(layoutParams2);
            GlideUtils.getInstance().displayImageView(bean.getTitle_bg(),giftIv);

            holder.setVisible(R.id.gitf_rl, true);
            holder.setVisible(R.id.gift_coin_tv, true);
            // For example, gift 50 gives "送50赠币".
            holder.setText(R.id.gift_coin_tv, "送" + String.valueOf(bean.getGift()) + "赠币");

        } else {
            // Both views are reset to hidden here, since a recycled tile may have shown a gift
            // before.
            holder.setVisible(R.id.gitf_rl, false);
            holder.setVisible(R.id.gift_coin_tv, false);
        }
        // Styling follows the bean's flag, which refresh sets before calling notifyDataSetChanged,
        // so every tile is restyled after a click.
        if (bean.isSelect()) {
            holder.setTextColor(R.id.unit_tv, context.getResources().getColor(R.color.color_FF2146));
            holder.setTextColor(R.id.price_tv, context.getResources().getColor(R.color.color_FF2146));
            root.setBackgroundResource(R.drawable.shape_wx_bg);
        } else {
            holder.setTextColor(R.id.unit_tv, context.getResources().getColor(R.color.color_37373B));
            holder.setTextColor(R.id.price_tv, context.getResources().getColor(R.color.color_37373B));

            root.setBackgroundResource(R.drawable.shape_order_no_select);
        }
    }
}
