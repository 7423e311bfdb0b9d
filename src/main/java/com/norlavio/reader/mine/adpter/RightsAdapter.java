/*
 * Shows VIP rights as tiles, each holding a title, a tag line and an image loaded through
 * GlideUtils. Each tile's width is set so that four fit across the screen after 40 dp is reserved.
 */
package com.norlavio.reader.mine.adpter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.mine.bean.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * vip权益adapter
 */
public class RightsAdapter extends BaseQuickAdapter<VipInfoBean.RightsBean, BaseViewHolder> {

    public RightsAdapter() {
        super(R.layout.item_rights);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoBean.RightsBean item) {
        TextView titleTv=helper.getView(R.id.title_tv);
        titleTv.setText(item.getTitle());

        helper.setText(R.id.desc_tv,item.getTag());
        ImageView imgIv=helper.getView(R.id.img_iv);
        GlideUtils.getInstance().displayImageView(imgIv, item.getImage(), R.mipmap.default_head,R.mipmap.default_head);

        //减去40dp后四等分宽度
        LinearLayout rootLl=helper.getView(R.id.root_ll);
        int paddding= ScreenUtils.dip2px(AppApplication.getApplication(),40);
        // For example, a 1080 px screen at density 3 reserves 120 px, giving (1080 - 120) / 4 =
        // 240 px per tile. Integer division drops any remainder.
        int width= (ScreenUtils.getScreenWidth()-paddding)/4;
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The params are rebuilt on every bind, so each tile gets the width computed from the
        // current screen width.
        rootLl.setLayoutParams(layoutParams);

    }
}
