/*
 * Binds one search result row per book: cover, title, intro, author, word count, serial status and
 * a single category label. The base adapter calls convert for each visible item, and a null item
 * returns early, leaving whatever the recycled row last showed.
 */
package com.norlavio.reader.bookstore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookstore.bean.BookSearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookSearchResultAdapter extends BaseQuickAdapter<BookSearchResultBean.ListDTO, BaseViewHolder> {


    public BookSearchResultAdapter(List<BookSearchResultBean.ListDTO> data) {
        super(R.layout.bookstore_search_result_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookSearchResultBean.ListDTO bookStoreConfigBeanListDTOSBean) {
        if (bookStoreConfigBeanListDTOSBean == null) {
            return;
        }
        // Loads the cover thumbnail into the cover view through the shared GlideUtils instance,
        // passing the placeholder resource and the extra numeric argument its rounded-image call
        // takes.
        GlideUtils.getInstance().displayRoundImageView((ImageView) baseViewHolder.getView(R.id.iv_top_book), bookStoreConfigBeanListDTOSBean.getCover_thumb(),R.mipmap.icon_palceholder,2);
        baseViewHolder.setText(R.id.tv_top_book_name, bookStoreConfigBeanListDTOSBean.getBook_name());
        baseViewHolder.setText(R.id.tv_book_desc,bookStoreConfigBeanListDTOSBean.getIntro());
        // The author gets a trailing separator and the status a leading one, so the three text
        // views read as one line: author, word count, status.
        baseViewHolder.setText(R.id.tv_book_author,bookStoreConfigBeanListDTOSBean.getAuthor()+ " · ");
        baseViewHolder.setText(R.id.tv_book_word_number,bookStoreConfigBeanListDTOSBean.getFont_num_str());
        // Status text is picked by is_end: exactly "1" selects the first label; anything else,
        // including null, selects the second.
        baseViewHolder.setText(R.id.tv_book_state, TextUtils.equals(bookStoreConfigBeanListDTOSBean.getIs_end(),"1")?" · 完结":" · 连载");
        String tags = bookStoreConfigBeanListDTOSBean.getTags();
        if (!TextUtils.isEmpty(tags)) {
            // Only the first comma-separated tag is shown, e.g. "A,B" shows "A". With no tags the
            // category string is used instead.
            String[] tagArray = tags.split(",");
            baseViewHolder.setText(R.id.tv_book_type, tagArray[0]);
        } else {
            baseViewHolder.setText(R.id.tv_book_type, bookStoreConfigBeanListDTOSBean.getCategory_str());
        }

    }


}
