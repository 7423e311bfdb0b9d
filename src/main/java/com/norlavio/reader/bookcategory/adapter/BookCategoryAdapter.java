/*
 * Drives a category grid from one flat list of BookCategoryDataBean, where each bean's alias picks
 * one of three rows: a category tag cell, a fold header, or a book card. The type delegate maps
 * aliases to view types and records where the header sits. The span lookup makes tag cells narrow
 * and every other row full-width. Each bind builds a short-lived holder that reads the bean and
 * fills the recycled views. Selection and folding state live in the beans (tag selected flag,
 * tagShow, expand), so setItemChecked and the header click change the beans and then redraw the
 * affected rows.
 */
package com.norlavio.reader.bookcategory.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.BookCategoryDataBean;
import com.norlavio.reader.bookcategory.bean.BookCategoryTagBean;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookCategoryAdapter extends BaseDelegateMultiAdapter<BookCategoryDataBean, BaseViewHolder> {

    public BookCategoryAdapter() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<BookCategoryDataBean>() {
            @Override
            public int getItemType(List<? extends BookCategoryDataBean> list, int position) {
                // The alias must be non-null, since a switch on a null String throws; any alias
                // not listed falls through to type 0, which convert leaves unbound.
                String type = list.get(position).getAlias();
                switch (type) {
                    case "category":
                        return 1;
                    case "header":
                        // The header position is recorded as a side effect of type lookup, so
                        // getHeaderPosition reflects a header only after the delegate has typed
                        // that row; with several headers, the last one queried wins.
                        headerPosition = position;
                        return 2;
                    case "book":
                        return 3;
                }

                return 0;
            }
        });

        // These numbers must match those returned above and the cases in convert and the span
        // lookup: 1 is a tag cell, 2 the header, 3 a book.
        getMultiTypeDelegate().addItemType(3, R.layout.bookcategory_book_item)
                .addItemType(1, R.layout.bookcategory_book_tag_item)
                .addItemType(2, R.layout.bookcategory_header_item);
    }

    /**
     * Row whose tag is currently marked selected; starting at 0 means the first setItemChecked
     * clears the tag on row 0, so row 0 must carry a tag.
     */
    private int selectedPosition = 0;
    private int headerPosition = 0;

    public int getHeaderPosition() {
        return this.headerPosition;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    // Tag cells take 2 spans and all other rows 8, so on an 8-span grid four tags
                    // share a line and headers and books each fill a line alone.
                    if (itemViewType == 1) {
                        return 2;
                    } else {
                        return 8;
                    }
                }
            });
        }
    }

    public void setItemChecked(int position) {
        // The old flag is cleared before selectedPosition is overwritten, or the old row would be
        // lost; choosing the already selected row clears and then resets its flag, so it stays
        // selected.
        getData().get(selectedPosition).getTag().setSelected(false);
        getData().get(position).getTag().setSelected(true);
        // Both rows are notified, so the old one redraws unselected and the new one selected.
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookCategoryDataBean bookCategoryDataBea) {
        // Binding dispatches on the holder's view type rather than the alias, so it follows
        // whatever the delegate returned.
        int itemViewType = baseViewHolder.getItemViewType();
        switch (itemViewType) {
            case 1:
                new CategoryHolder(baseViewHolder, bookCategoryDataBea).initView();
                break;
            case 2:
                new HeaderHolder(baseViewHolder, bookCategoryDataBea, this).initView();
                break;
            case 3:
                new BookHolder(baseViewHolder, bookCategoryDataBea).initView();
                break;
            default:
                break;
        }
    }

    /**
     * Binds a book card from the bean's DTO; a null DTO leaves the recycled views as they were.
     */
    private static final class BookHolder {
        BaseViewHolder holder;
        BookCategoryDataBean bean;

        public BookHolder(BaseViewHolder holder, BookCategoryDataBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        public void initView() {
            BookCategoryBookBean.ListDTO data = bean.getDto();
            if (data == null) return;
            GlideUtils.getInstance().displayRoundImageView((ImageView) holder.getView(R.id.iv_top_book), data.getCover_thumb(), R.mipmap.icon_palceholder, 2);
            holder.setText(R.id.tv_top_book_name, data.getBook_name());
            holder.setText(R.id.tv_book_desc, data.getIntro());
            // The author gets a " · " suffix and the state a " · " prefix, so author, word count
            // and state read as one dotted line.
            holder.setText(R.id.tv_book_author, data.getAuthor() + " · ");
            holder.setText(R.id.tv_book_word_number, data.getFont_num_str());
            // Only an is_end of exactly "1" gives the finished label; any other value, including
            // null, gives the serializing label.
            holder.setText(R.id.tv_book_state, TextUtils.equals(data.getIs_end(), "1") ? " · 完结" : " · 连载");
            String tags = data.getTags();
            if (!TextUtils.isEmpty(tags)) {
                // Only the first comma-separated tag is shown, e.g. "Fantasy,Romance" gives
                // "Fantasy"; with no tags, the category text is used.
                String[] split = tags.split(",");
                holder.setText(R.id.tv_book_type, split[0]);
            } else {
                holder.setText(R.id.tv_book_type, data.getCategory_str());
            }
        }
    }

    /**
     * Binds the fold header, which toggles the visibility of the tag rows from index 8 up to the
     * header.
     */
    private static final class HeaderHolder {
        BaseViewHolder holder;
        BookCategoryDataBean bean;
        BaseQuickAdapter adapter;

        public HeaderHolder(BaseViewHolder holder, BookCategoryDataBean bean, BaseQuickAdapter adapter) {
            this.holder = holder;
            this.bean = bean;
            this.adapter = adapter;
        }

        public void initView() {
            List<BookCategoryDataBean> data = adapter.getData();
            int position = holder.getAdapterPosition();
            // the first 8 category items are always visible; only those after them fold
            if (position <= 8) return;
            final int start = 8;
            final int subPosition = position - start;
            // The flag is captured at bind time and the click uses this snapshot; the range notify
            // below reaches the header itself, so it is rebound with the new flag before the next
            // click.
            final boolean isExpand = bean.isExpand();
            // While the flag is true, the header offers to show more with a down arrow and a click
            // reveals the folded rows; while it is false, the header offers to fold with an up
            // arrow.
            if (isExpand) {
                holder.setText(R.id.tv_expand_tip, "查看更多");
                holder.setImageResource(R.id.iv_expand_icon, R.mipmap.bookcategory_arrow_down);
            } else {
                holder.setText(R.id.tv_expand_tip, "折叠分类");
                holder.setImageResource(R.id.iv_expand_icon, R.mipmap.bookcategory_arrow_up);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isExpand) {
                        // Both branches walk the same rows, because subPosition + start equals
                        // position; e.g. with the header at 20, rows 8 to 19 flip their tagShow.
                        for (int i = start; i < position; i++) {
                            data.get(i).setTagShow(true);
                        }
                    } else {
                        for (int i = start; i < subPosition + start; i++) {
                            data.get(i).setTagShow(false);
                        }
                    }
                    bean.setExpand(!isExpand);
                    // The second argument is an item count. With the header at 20, this redraws
                    // rows 8 to 20.
                    adapter.notifyItemRangeChanged(start, subPosition + 1);
                }
            });
        }
    }

    /**
     * Binds a category tag cell, collapsing it completely when the fold header has hidden its
     * bean.
     */
    private static final class CategoryHolder {
        BaseViewHolder holder;
        BookCategoryDataBean bean;

        public CategoryHolder(BaseViewHolder holder, BookCategoryDataBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        /**
         * Hiding sets GONE and a zero size, and showing restores wrap-content height and full
         * width, so a hidden cell takes no room in the grid.
         */
        private void setVisibility(View view, boolean isVisible) {
            // The cast expects the layout params that the RecyclerView assigned to the item view.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (isVisible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            view.setLayoutParams(layoutParams);
        }

        public void initView() {
            BookCategoryTagBean.TagItemBean tag = bean.getTag();
            TextView tagTextView = holder.getView(R.id.tv_book_tag);
            tagTextView.setText(bean.getTag().getTag_name());
            if (bean.isTagShow()) {
                setVisibility(holder.itemView, true);
                // Selected tags get the red color and selected background, and others get black
                // text and the plain background; both are set on every bind because views are
                // recycled.
                if (tag.isSelected()) {
                    holder.setTextColor(R.id.tv_book_tag, tagTextView.getContext().getResources().getColor(R.color.color_ff2146));
                    holder.setBackgroundResource(R.id.tv_book_tag, R.drawable.bookcategory_book_tag_select_bg);
                } else {
                    holder.setTextColor(R.id.tv_book_tag, Color.parseColor("#000000"));
                    holder.setBackgroundResource(R.id.tv_book_tag, R.drawable.bookcategory_book_tag_noselect_bg);
                }
            } else {
                setVisibility(holder.itemView, false);
            }
        }
    }
}
