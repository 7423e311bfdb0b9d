/*
 * Fills each row of a horizontal label list with one string: the row is inflated from
 * bookshelf_item_label and the string is written into its msg_tv text view.
 */
package com.norlavio.reader.bookshelf.adapter;

import android.widget.TextView;

import com.norlavio.reader.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BannerLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BannerLabelAdapter() {
        super(R.layout.bookshelf_item_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView textView = holder.getView(R.id.msg_tv);
        textView.setText(s);
    }
}
