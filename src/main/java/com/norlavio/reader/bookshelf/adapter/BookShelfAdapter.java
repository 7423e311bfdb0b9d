/*
 * Binds the bookshelf grid, using a book layout for item type 0 and an add-book layout for type 1,
 * which gets no data. A book cell shows its cover, name and reading progress. It then sets the
 * shadow and selection marker from the edit flag, and finally sets the sold-out marker and the
 * shadow again from the status string. Because the status step runs last, it can override the
 * shadow's visibility.
 */
package com.norlavio.reader.bookshelf.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 书架列表Adapter
 */

public class BookShelfAdapter extends BaseMultiItemQuickAdapter<BookShelfBean.ListBean, BaseViewHolder> {

    public BookShelfAdapter(List<BookShelfBean.ListBean> data) {
        super(data);
        addItemType(0, R.layout.bookshelf_item_book_shelf);
        addItemType(1, R.layout.bookshelf_item_add_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean.ListBean item) {
        if (helper.getItemViewType() == 0) {
            LinearLayout linearLayout = helper.getView(R.id.iv_shadow);
            ImageView imageViewSelect = helper.getView(R.id.iv_select);
            ImageView iv_item_book_thumb = helper.getView(R.id.iv_item_book_thumb);
            GlideUtils.getInstance().displayImageView(iv_item_book_thumb, item.getCover_thumb(),R.mipmap.icon_palceholder,R.mipmap.icon_palceholder);
            // A space is appended to the name. Progress below 1 is shown as chapter 1, so a last
            // chapter of 0 reads 第1章.
            helper.setText(R.id.tv_item_book_name, item.getBook_name() + " ")
                    .setText(R.id.progress_tv, "阅读到：" + "第" + (item.getLast_chapter_sort() <= 0 ? 1 : item.getLast_chapter_sort()) + "章");

            if (item.isEdit()) {
                linearLayout.setVisibility(View.VISIBLE);
                imageViewSelect.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.INVISIBLE);
                imageViewSelect.setVisibility(View.INVISIBLE);
            }
            //判断书籍是否已经下架
            if ("1".equals(item.getStatus())) {
                // Status "1" keeps the edit-driven shadow and hides sold_out_iv. Any other value
                // shows the shadow even outside edit mode: with edit off and status "0", the
                // shadow is visible while the selection marker stays invisible.
                linearLayout.setVisibility(item.isEdit() ? View.VISIBLE : View.INVISIBLE);
                helper.setGone(R.id.sold_out_iv, true);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                helper.setGone(R.id.sold_out_iv, false);
            }
            helper.setVisible(R.id.iv_book_listen_tag, TextUtils.equals("1", item.getListen()));
        }
    }

}
