/*
 * Lists VIP rights in a dialog, one item_rights_dialog row per right. Each row shows the bean's
 * title and description, with no click handling here.
 */
package com.norlavio.reader.mine.adpter;

import com.norlavio.reader.R;
import com.norlavio.reader.mine.bean.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 权益dialog列表
 */
public class RightDialogAdapter extends BaseQuickAdapter<VipInfoBean.RightsBean, BaseViewHolder> {

    public RightDialogAdapter() {
        super(R.layout.item_rights_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoBean.RightsBean item) {
        helper.setText(R.id.title1_tv,item.getTitle());
        helper.setText(R.id.title2_tv,item.getDesc());
    }
}
