/*
 * Renders a list of gift-coin records, where each item's type picks the layout: type 1 uses the
 * gift row and type 0 a no-data row showing only the item's title. For gift rows, the status
 * string decides colours and badge. "1" is shown as usable with normal colours and no badge; "2"
 * is greyed with the used badge; any other value, null included, is greyed with the expired badge.
 */
package com.norlavio.reader.mine.adpter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.mine.bean.GiftListsBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brimeto.base.utils.ResourceUtils;

/**
 * 赠币列表adapter
 */
public class GiftsAdapter extends BaseMultiItemQuickAdapter<GiftListsBean.ListBean, BaseViewHolder> {

    public GiftsAdapter() {
        super();
        // The view type comes from each bean's item type, so a bean must report 1 or 0 to get a
        // layout registered here.
        addItemType(1,R.layout.bookmine_item_gift);
        addItemType(0,R.layout.bookmine_item_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListsBean.ListBean item) {
        if(helper.getItemViewType()==1){
            TextView titleTv=helper.getView(R.id.title_tv);
            TextView zenTv=helper.getView(R.id.zen_tv);
            TextView right1Tv=helper.getView(R.id.right1_tv);
            TextView right2Tv=helper.getView(R.id.right2_tv);
            ImageView zenIv=helper.getView(R.id.zen_iv);
            ImageView rightIv=helper.getView(R.id.right_iv);
            String status=item.getStatus();
            // TextUtils.equals tolerates a null status, which then falls into the greyed branch.
            if(TextUtils.equals(status,"1")){
                //可使用的
                titleTv.setTextColor(Color.parseColor("#37373B"));
                zenTv.setTextColor(ResourceUtils.getColor(R.color.color_ff2146));
                right1Tv.setTextColor(Color.parseColor("#37373B"));
                right2Tv.setTextColor(Color.parseColor("#949BAD"));
                zenIv.setImageResource(R.mipmap.book_coin);//可用的赠币
                // Both branches set every colour, icon and badge visibility because rows are
                // recycled. INVISIBLE here keeps the badge's space reserved.
                rightIv.setVisibility(View.INVISIBLE);
            }else{
                //不可使用的
                titleTv.setTextColor(Color.parseColor("#D9DADE"));
                zenTv.setTextColor(Color.parseColor("#D9DADE"));
                right1Tv.setTextColor(Color.parseColor("#D9DADE"));
                right2Tv.setTextColor(Color.parseColor("#D9DADE"));
                zenIv.setImageResource(R.mipmap.icon_zen_grey);//不可使用的灰色图标
                rightIv.setVisibility(View.VISIBLE);

                if("2".equals(status)){
                    //已经使用了
                    rightIv.setImageResource(R.mipmap.icon_isused);
                }else{
                    //已经过期
                    rightIv.setImageResource(R.mipmap.icon_time_out);
                }
            }

            titleTv.setText(item.getTitle_gift());
            String architectureStr=item.getTitle_attr();
            // Both branches set visibility because rows are recycled; an empty or null attribute
            // hides the text and frees its space.
            if(TextUtils.isEmpty(architectureStr)){
                zenTv.setVisibility(View.GONE);
            }else{
                zenTv.setVisibility(View.VISIBLE);
                zenTv.setText(architectureStr);
            }
            // Joined with two spaces: create "A" and title "B" give "A  B". A null part appears as
            // the word null.
            String textString=item.getTitle_create() +"  "+item.getTitle();

            right1Tv.setText(textString);

            right2Tv.setText("有效期至："+item.getOverdue());

        }else{
            helper.setText(R.id.no_date_tv,item.getTitle());
        }
    }
}
