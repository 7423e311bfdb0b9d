/*
 * Shows a row of colour swatches, one per colour resource id in the list, and outlines the swatch
 * at the selected position with a dark stroke. The selection is an index, set either from a
 * PageStyle's ordinal or directly.
 */
package com.norlavio.reader.bookreader.adapter;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookreader.view.page.PageStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PageStyleAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    
    /**
     * Compared with each row's layout position, so a PageStyle ordinal is used as a list index.
     */
    private int pageStylePos;
    
    public PageStyleAdapter(List<Integer> list) {
        super(R.layout.bookreader_item_read_bg, list);
    }

    /**
     * Stores the selection without notifying the adapter, so visible rows change only when they
     * are next bound.
     */
    public void setPageStyleChecked(PageStyle pageStyle) {
        this.pageStylePos = pageStyle.ordinal();
    }

    public void setPageStylePos(int pos) {
        this.pageStylePos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        MsgView tvReadBg = helper.getView(R.id.read_bg_view);
        tvReadBg.setBackgroundColor(tvReadBg.getContext().getResources().getColor(item));
        tvReadBg.setStrokeWidth(2);
        // An unselected swatch gets a stroke in its own fill colour, so its border blends into the
        // swatch.
        if (helper.getLayoutPosition() == pageStylePos) {
            tvReadBg.setStrokeColor(tvReadBg.getContext().getResources().getColor(R.color.color_5D5D5D));
        } else {
            tvReadBg.setStrokeColor(tvReadBg.getContext().getResources().getColor(item));
        }
    }
}
