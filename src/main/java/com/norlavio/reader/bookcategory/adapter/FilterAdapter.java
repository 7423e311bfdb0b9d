/*
 * Shows each item, a list of FilterBean, as one filter row: the first bean is a label and the rest
 * are chips in a TagFlowLayout. Label and chip taps go to the OnTagClickListener. The label is
 * reported as index 0 and each chip is offset by one, so the indices match positions in the row's
 * list.
 */
package com.norlavio.reader.bookcategory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.flowlayout.FlowLayout;
import com.norlavio.reader.baselib.widget.flowlayout.TagFlowLayout;
import com.norlavio.reader.bookcategory.bean.FilterBean;
import com.norlavio.reader.bookcategory.callback.OnTagClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<List<FilterBean>, BaseViewHolder> {

    boolean enabled = true;
    Context context;

    public FilterAdapter(Context context) {
        // One layout serves every row, so each item must be a non-empty filter list.
        super(R.layout.bookcategory_book_tag_item);
        this.context = context;
    }

    private void showFilterItem(BaseViewHolder holder, final List<FilterBean> data) {
        TextView textView = holder.getView(R.id.tv_book_tag);
        if (data.size() > 0) {
            textView.setText(data.get(0).getName());
        }
        // The label's initial color mirrors the first bean's isSelect; the click handlers below
        // recolor the label directly but leave every bean's flag unchanged.
        if (data.get(0).isSelect()) {
            textView.setTextColor(context.getResources().getColor(R.color.color_ff2146));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_37373B));
        }
        TagFlowLayout flowLayout = holder.getView(R.id.tag_flow_layout);
        ImageView ivMore = holder.getView(R.id.iv_more);
        // The chips read from a subList view of the row's list, so a change to those beans shows
        // after the next chip refresh.
        final TagAdapterImpl adapter = new TagAdapterImpl(context, data.subList(1, data.size()));
        flowLayout.setAdapter(adapter);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setTextColor(context.getResources().getColor(R.color.color_ff2146));
                adapter.notifyDataChanged();
                if (tagClickListener != null) {
                    tagClickListener.itemCLick(data.get(0), 0);
                }
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip tap greys the label and then reports the chip; e.g. the third chip, at
                // position 2, is reported as index 3.
                textView.setTextColor(context.getResources().getColor(R.color.color_37373B));
                adapter.notifyDataChanged();
                if (tagClickListener != null) {
                    FilterBean character = (FilterBean) adapter.getItem(position);
                    tagClickListener.itemCLick(character, position + 1);
                }
                return true;
            }
        });

        flowLayout.getAdapter().setCount(Integer.MAX_VALUE);
        ivMore.setVisibility(View.GONE);
    }

    OnTagClickListener tagClickListener;

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<FilterBean> bookCategoryDataBea) {
        // Each bind goes through showFilterItem, which attaches a fresh chip adapter and fresh
        // listeners in place of the old ones.
        showFilterItem(baseViewHolder, bookCategoryDataBea);
    }
}
