/*
 * Shows each string of the given list as one label row, with the string as the text of the label
 * view.
 */
package com.norlavio.reader.bookreader.adapter;

import com.norlavio.reader.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookDetailLabelsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The list is handed to the base adapter as its data, together with the layout used for every
     * row.
     */
    public BookDetailLabelsAdapter(List<String> data) {
        super(R.layout.bookreader_book_label_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_book_label, item);
    }


}
