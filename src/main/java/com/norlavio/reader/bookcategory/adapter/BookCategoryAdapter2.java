/*
 * Feeds a mixed list of book DTOs to a RecyclerView, where each DTO's own item type picks its
 * layout: book cards (0), a filter row (1), and layouts 2 to 4, which show as they are with
 * nothing bound. A filter row shows the first FilterBean as a standalone label and the rest as
 * chips in a TagFlowLayout. Taps on the label or a chip go to the OnTagClickListener given to
 * setOnTagClickListener.
 */
package com.norlavio.reader.bookcategory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.widget.flowlayout.FlowLayout;
import com.norlavio.reader.baselib.widget.flowlayout.TagFlowLayout;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.FilterBean;
import com.norlavio.reader.bookcategory.callback.OnTagClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookCategoryAdapter2 extends BaseMultiItemQuickAdapter<BookCategoryBookBean.ListDTO, BaseViewHolder> {

    boolean enabled = true;
    Context context;

    public BookCategoryAdapter2(Context context) {
        super();
        // These numbers must match the item types the DTOs report; rows of types 2 to 4 only show
        // their static layout.
        addItemType(1, R.layout.bookcategory_book_tag_item);
        addItemType(0, R.layout.bookcategory_book_item);
        addItemType(2, R.layout.bookcategory_no_book);
        addItemType(3, R.layout.bookcategory_empty_book);
        addItemType(4, R.layout.layout_go_tv);
        this.context = context;
    }

    /**
     * The first FilterBean becomes the label and entries 1 onward become chips; the chip list is a
     * subList view over the same list, not a copy.
     */
    private void showFilterItem(BaseViewHolder holder, final List<FilterBean> data) {
        TextView textView = holder.getView(R.id.tv_book_tag);
        if (data.size() > 0) {
            textView.setText(data.get(0).getName());
        }
        // The label is red when its bean is marked selected and grey otherwise; nothing in this
        // method changes any isSelect flag.
        if (data.get(0).isSelect()) {
            textView.setTextColor(context.getResources().getColor(R.color.color_ff2146));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_37373B));
        }
        TagFlowLayout flowLayout = holder.getView(R.id.tag_flow_layout);
        ImageView ivMore = holder.getView(R.id.iv_more);
        final TagAdapterImpl adapter = new TagAdapterImpl(context, data.subList(1, data.size()));
        flowLayout.setAdapter(adapter);
        // Tapping the label turns it red, redraws the chips from their current flags and reports
        // the first bean as index 0.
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
                // A chip tap greys the label and reports the chip at position + 1, so indices
                // match the full list: chip 0 is reported as 1.
                textView.setTextColor(context.getResources().getColor(R.color.color_37373B));
                adapter.notifyDataChanged();
                if (tagClickListener != null) {
                    FilterBean character = (FilterBean) adapter.getItem(position);
                    tagClickListener.itemCLick(character, position + 1);
                }
                return true;
            }
        });

        // The count is set on the chip adapter attached just above, and the more-arrow is then
        // hidden.
        flowLayout.getAdapter().setCount(Integer.MAX_VALUE);
        ivMore.setVisibility(View.GONE);
    }

    OnTagClickListener tagClickListener;

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookCategoryBookBean.ListDTO bookCategoryDataBea) {
        // Case 0 fills the same fields as the book card in BookCategoryAdapter, and case 1 reads
        // the DTO's filter beans.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                BookCategoryBookBean.ListDTO data = bookCategoryDataBea;
                if (data == null) return;
                GlideUtils.getInstance().displayRoundImageView((ImageView) baseViewHolder.getView(R.id.iv_top_book), data.getCover_thumb(), R.mipmap.icon_palceholder, 2);
                baseViewHolder.setText(R.id.tv_top_book_name, data.getBook_name());
                baseViewHolder.setText(R.id.tv_book_desc, data.getIntro());
                baseViewHolder.setText(R.id.tv_book_author, data.getAuthor() + " · ");
                baseViewHolder.setText(R.id.tv_book_word_number, data.getFont_num_str());
                baseViewHolder.setText(R.id.tv_book_state, TextUtils.equals(data.getIs_end(), "1") ? " · 完结" : " · 连载");
                String tags = data.getTags();
                if (!TextUtils.isEmpty(tags)) {
                    String[] split = tags.split(",");
                    // Only the first comma-separated tag is shown, with the category text used
                    // when there are no tags.
                    baseViewHolder.setText(R.id.tv_book_type, split[0]);
                } else {
                    baseViewHolder.setText(R.id.tv_book_type, data.getCategory_str());
                }
                break;
            case 1:
                showFilterItem(baseViewHolder, bookCategoryDataBea.getFilterBeans());
                break;
            default:
                break;
        }
    }
}
