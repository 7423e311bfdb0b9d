/*
 * Binds one book of a card's inner grid: name, author and a cover loaded with rounded corners of 2
 * and the book placeholder; CardBookAdapter creates it per card and handles its clicks.
 */
package com.norlavio.reader.bookstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CardInsideAdapter extends BaseQuickAdapter<BookStoreConfigBean.ListDTO, BaseViewHolder> {

    public CardInsideAdapter() {
        // Every item uses the bookstore_fragment_item_card_inside layout, as a single view type.
        super(R.layout.bookstore_fragment_item_card_inside);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookStoreConfigBean.ListDTO bookCardBook) {
        TextView titleView = baseViewHolder.getView(R.id.title_tv);
        titleView.setText(bookCardBook.getName());

        ImageView imageView = baseViewHolder.getView(R.id.card_iv);
        GlideUtils.getInstance().displayRoundImageView(imageView, bookCardBook.getThumb(), R.mipmap.icon_palceholder, 2);
        TextView authorView = baseViewHolder.getView(R.id.author_tv);
        authorView.setText(bookCardBook.getAuthor());
    }
}
