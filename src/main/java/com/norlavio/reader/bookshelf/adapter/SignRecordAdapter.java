/*
 * Binds sign-in history rows. Type 0 rows show the sign-in time, coins gained and an expiry or
 * status line; any other type shows the item's title in a no-data layout.
 */
package com.norlavio.reader.bookshelf.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.bookshelf.bean.SignRecordBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignRecordAdapter extends BaseMultiItemQuickAdapter<SignRecordBean.SignRecordListBean, BaseViewHolder> {

    public SignRecordAdapter() {
        super();
        addItemType(0, R.layout.bookshelf_sign_item);
        addItemType(1, R.layout.bookmine_item_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecordBean.SignRecordListBean item) {
        if (helper.getItemViewType() == 0) {
            TextView timeTv = helper.getView(R.id.time_tv);
            TextView coinTv = helper.getView(R.id.coin_tv);
            TextView overTimeTv = helper.getView(R.id.over_time_tv);
            timeTv.setText(item.getSign_in_time());
            // A non-empty status message replaces the expiry time; only a null or empty message
            // lets the expiry show.
            if (TextUtils.isEmpty(item.getStatus_msg())){
                overTimeTv.setText(item.getExpire_time());
            }else {
                overTimeTv.setText(item.getStatus_msg());
            }
            // Coins are prefixed with a plus sign, so a number of 5 shows as +5.
            coinTv.setText("+" + item.getNumber());
        }else {
            helper.setText(R.id.no_date_tv,item.getTitle());
        }
    }
}
