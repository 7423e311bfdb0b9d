/*
 * Shows order records: type 1 items use the record row, with gift, status, coin and time texts
 * copied straight from the bean. Type 0 items use the no-data row, which shows only the title.
 */
package com.norlavio.reader.mine.adpter;

import com.norlavio.reader.R;
import com.norlavio.reader.mine.bean.OrderRecordBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 订单记录
 */
public class OrderRecordAdapter extends BaseMultiItemQuickAdapter<OrderRecordBean.DataBean,BaseViewHolder>{

    public OrderRecordAdapter() {
        super();
        addItemType(1,R.layout.bookmine_item_record);
        addItemType(0,R.layout.bookmine_item_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean.DataBean bean) {
        // The view type comes from the bean's item type, so a bean of type 0 is read only for its
        // title.
        if(helper.getItemViewType()==1){
            helper.setText(R.id.zen_coin_tv,bean.getTitle_gift());
            helper.setText(R.id.status_tv,bean.getStatus_str());
            helper.setText(R.id.book_coin_tv,bean.getTitle_coin());
            helper.setText(R.id.time_tv,bean.getCreate_ts());
        }else{
            helper.setText(R.id.no_date_tv,bean.getTitle());
        }
    }
}
