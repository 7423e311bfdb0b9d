/*
 * Binds each book of a more-books list to one row of the bookstore_child_leftandright layout, with
 * convert filling a recycled holder from one ListDTO. Cover, name, description, author, word
 * count, serial state, category tag and both badges are set on every bind, so no value from a
 * previously bound book survives recycling.
 */
package com.norlavio.reader.bookstore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookStoreMoreAdapter extends BaseQuickAdapter<BookMoreListBean.ListDTO, BaseViewHolder> {
    public BookStoreMoreAdapter(List<BookMoreListBean.ListDTO> data) {
        super(R.layout.bookstore_child_leftandright, data);
        // Registers the row container for child clicks, so the host's child-click listener
        // receives taps on it.
        addChildClickViewIds(R.id.rl_top_book);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookMoreListBean.ListDTO bookTypeBookBean) {
        GlideUtils.getInstance().displayRoundImageView((ImageView) baseViewHolder.getView(R.id.iv_top_book), bookTypeBookBean.getThumb(), R.mipmap.icon_palceholder, 2);
        baseViewHolder.setText(R.id.tv_top_book_name, bookTypeBookBean.getName());
        baseViewHolder.setText(R.id.tv_book_desc, bookTypeBookBean.getTitle());
        baseViewHolder.setText(R.id.tv_book_author, bookTypeBookBean.getAuthor() + "  ·  ");
        baseViewHolder.setText(R.id.tv_book_word_number, bookTypeBookBean.getFnum());
        // The end flag counts as finished only when it is exactly "1"; null or any other value
        // shows the 连载 label.
        if (TextUtils.equals(bookTypeBookBean.getEnd(), "1")) {
            baseViewHolder.setText(R.id.tv_book_state, "  ·  完结");
        } else {
            baseViewHolder.setText(R.id.tv_book_state, "  ·  连载");
        }
        String label = bookTypeBookBean.getLabel();
        // Only the first comma-separated label is shown, e.g. "Fantasy,Romance" shows "Fantasy";
        // with no label the book type is shown instead.
        if (!TextUtils.isEmpty(label)) {
            baseViewHolder.setText(R.id.tv_book_type, label.split(",")[0]);
        } else {
            baseViewHolder.setText(R.id.tv_book_type, bookTypeBookBean.getType());
        }
        baseViewHolder.setVisible(R.id.iv_top_play_tag, TextUtils.equals("1", bookTypeBookBean.getListen()));
        String cover_thumb_corner = bookTypeBookBean.getCover_thumb_corner();
        // The corner badge is loaded only for a non-empty URL and hidden otherwise, so a reused
        // row drops the previous book's badge.
        baseViewHolder.setVisible(R.id.iv_top_book_tag, !TextUtils.isEmpty(cover_thumb_corner));
        if (!TextUtils.isEmpty(cover_thumb_corner)) {
            GlideUtils.getInstance().displayImageView(cover_thumb_corner, baseViewHolder.getView(R.id.iv_top_book_tag));
        }
    }
}
