/*
 * Binds reading-history rows for the bookshelf, choosing one of three layouts by the item type
 * each BookRecordBean reports. Only type 0 rows are filled with data; type 1 and type 2 layouts
 * are shown as inflated. For a type 0 row the cover, name, author, last-read time and chapter
 * progress are written first. Visibility then depends on whether the entry is a recommendation,
 * and text colours and the sold-out overlay depend on the status string.
 */
package com.norlavio.reader.bookshelf.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.BookRecordBean;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.widget.MsgView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 书架历史记录列表Adapter
 */


public class BookRecordAdapter extends BaseMultiItemQuickAdapter<BookRecordBean, BaseViewHolder> {

    /**
     * Each addItemType call maps a bean's item type to a layout. Registering iv_top_book as a
     * child-click view lets the adapter's child click listener receive taps on the cover.
     */
    public BookRecordAdapter(List<BookRecordBean> data) {
        super(data);
        addItemType(0, R.layout.bookshelf_item_book_record);
        addItemType(1, R.layout.bookshelf_child_guesslike);
        addItemType(2, R.layout.bookshelf_empty);
        addChildClickViewIds(R.id.iv_top_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookRecordBean item) {
        if (helper.getItemViewType() == 0) {
            ImageView imageView = helper.getView(R.id.iv_top_book);
            GlideUtils.getInstance().displayImageView(imageView, item.getThumb(), R.mipmap.icon_palceholder, R.mipmap.icon_palceholder);
            helper.setText(R.id.tv_top_book_name, item.getBook_name())
                    .setText(R.id.tv_book_author_name, item.getAuthor())
                    .setText(R.id.tv_book_time, item.getLast_read_time());
            int chapter_sort = item.getChapter_sort();
            // A stored chapter of zero or below is shown as chapter 1, so 0 or -2 both display
            // 第1章, while 7 stays 第7章.
            chapter_sort = chapter_sort<= 0 ? 1: chapter_sort;
            helper.setText(R.id.tv_book_word_number, "阅读到：" + "第" + chapter_sort + "章");

            // Both branches set visibility explicitly because rows are recycled: a row first bound
            // for a recommendation would otherwise keep its hidden time and progress when reused.
            // Hiding uses INVISIBLE, so the row keeps its height.
            if (item.isIs_rec()) {
                //为猜你喜欢时
                helper.setVisible(R.id.tv_book_time, false);
                helper.setVisible(R.id.tv_book_word_number, false);
            } else {
                //非猜你喜欢
                helper.setVisible(R.id.tv_book_time, true);
                helper.setVisible(R.id.tv_book_word_number, true);
            }

            MsgView status_tv = helper.getView(R.id.status_tv);
            // Status "1" hides the sold_out_ll overlay and restores normal colours. Any other
            // value, including null, shows the overlay and greys every text and the status tag.
            // Both branches set all four text colours, so a recycled row never keeps the previous
            // item's colouring.
            if ("1".equals(item.getStatus())) {
                helper.setGone(R.id.sold_out_ll, true);
                status_tv.setTextColor(Color.parseColor("#5CA392"));
                status_tv.setStrokeColor(Color.parseColor("#5CA392"));
                helper.setTextColor(R.id.tv_top_book_name, Color.parseColor("#37373B"))
                        .setTextColor(R.id.tv_book_author_name, Color.parseColor("#5D5D5D"))
                        .setTextColor(R.id.tv_book_time, Color.parseColor("#949BAD"))
                        .setTextColor(R.id.tv_book_word_number, Color.parseColor("#949BAD"));
            } else {
                helper.setGone(R.id.sold_out_ll, false);
                status_tv.setTextColor(Color.parseColor("#D9DADE"));
                status_tv.setStrokeColor( Color.parseColor("#D9DADE"));
                helper.setTextColor(R.id.tv_top_book_name, Color.parseColor("#D9DADE"))
                        .setTextColor(R.id.tv_book_author_name, Color.parseColor("#D9DADE"))
                        .setTextColor(R.id.tv_book_time, Color.parseColor("#D9DADE"))
                        .setTextColor(R.id.tv_book_word_number, Color.parseColor("#D9DADE"));
            }
            // The listen tag is shown only when getListen() is exactly "1"; TextUtils.equals also
            // accepts a null value without throwing.
            helper.setVisible(R.id.iv_book_listen_tag, TextUtils.equals("1", item.getListen()));

        }
    }
}
