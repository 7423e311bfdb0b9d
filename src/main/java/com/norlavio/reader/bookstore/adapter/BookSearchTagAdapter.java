/*
 * Binds search keywords into tag chips, showing each keyword's name in one of two fixed text
 * colours chosen by the blackText flag passed to the constructor.
 */
package com.norlavio.reader.bookstore.adapter;

import android.graphics.Color;

import com.norlavio.reader.R;
import com.norlavio.reader.bookstore.bean.BookSearchHotBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookSearchTagAdapter extends BaseQuickAdapter<BookSearchHotBean.KeysDTO, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. convert sets the colour on every bind, in both branches,
     * so a recycled chip never keeps a colour from another adapter's state.
     */
    private boolean blackText = false;

    public BookSearchTagAdapter(boolean blackText, List<BookSearchHotBean.KeysDTO> data) {
        super(R.layout.bookstore_search_history_item, data);
        this.blackText = blackText;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookSearchHotBean.KeysDTO searchHistoryBean) {
        baseViewHolder.setText(R.id.tv_search_history_name, searchHistoryBean.getName());
        if (blackText) {
            baseViewHolder.setTextColor(R.id.tv_search_history_name, Color.parseColor("#000000"));
        }
        else {
            baseViewHolder.setTextColor(R.id.tv_search_history_name, Color.parseColor("#0f0fcf"));
        }
    }
}
