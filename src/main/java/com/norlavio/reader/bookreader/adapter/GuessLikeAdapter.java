/*
 * Binds book entries into vertical item rows. Each row loads its cover image from the thumb with a
 * placeholder, puts the name into the author text, and shows either the description or the title.
 */
package com.norlavio.reader.bookreader.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlavio.reader.R;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.databinding.BookreaderBookVItemLayoutBinding;

public class GuessLikeAdapter extends AbstractBindingAdapter<BookreaderBookVItemLayoutBinding, BookStoreConfigBean.ListDTO> {

    public GuessLikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.bookreader_book_v_item_layout;
    }

    @Override
    protected void onBindingView(@NonNull BookreaderBookVItemLayoutBinding holder, BookStoreConfigBean.ListDTO bean, int position) {
        GlideUtils.getInstance().displayImageView(holder.coverImage, bean.getThumb(), R.mipmap.icon_palceholder);
        holder.authorText.setText(bean.getName());

        // The description is shown when it is non-empty, otherwise the title; for example, an
        // empty book_desc with title "X" shows "X".
        String title = TextUtils.isEmpty(bean.getBook_desc())? bean.getTitle(): bean.getBook_desc();
        holder.titleText.setText(title);
    }
}
