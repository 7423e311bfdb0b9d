/*
 * Shows spending records. Type 1 rows show book name, chapter title, time and up to two optional
 * amount lines, while type 0 rows show only a title in the no-data layout.
 */
package com.norlavio.reader.mine.adpter;

import android.text.TextUtils;

import com.norlavio.reader.R;
import com.norlavio.reader.mine.bean.PayRecordBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 消费记录
 */
public class PayRecordAdapter extends BaseMultiItemQuickAdapter<PayRecordBean.DataBean, BaseViewHolder> {
    public PayRecordAdapter() {
        super();
        addItemType(1,R.layout.bookmine_item_pay_record);
        addItemType(0,R.layout.bookmine_item_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordBean.DataBean item) {
        if(helper.getItemViewType()==1){
            helper.setText(R.id.title_tv,item.getBook_name());
            helper.setText(R.id.chapter_tv,item.getTitle());
            String behavior=item.getBehavior();//消费的书币文案
            // An empty or null amount text hides the view with GONE so it takes no space. The else
            // branch must make it visible again because a recycled row may have been hidden.
            if(TextUtils.isEmpty(behavior)){
                helper.setGone(R.id.book_coin_tv,true);
            }else{
                helper.setVisible(R.id.book_coin_tv,true);
                helper.setText(R.id.book_coin_tv,behavior);
            }

            String giftStr=item.getBehavior_gift();
            // The gift-coin line follows the same rule independently, so a row can show either
            // line, both or neither.
            if(TextUtils.isEmpty(giftStr)){
                helper.setGone(R.id.zen_coin_tv,true);
            }else{
                helper.setVisible(R.id.zen_coin_tv,true);
                helper.setText(R.id.zen_coin_tv,giftStr);
            }

            helper.setText(R.id.time_tv,item.getCreate_ts());
        }else{
            helper.setText(R.id.no_date_tv,item.getTitle());
        }
    }
}
