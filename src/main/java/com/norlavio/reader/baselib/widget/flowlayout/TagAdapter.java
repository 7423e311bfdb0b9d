package com.norlavio.reader.baselib.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The tags of a TagFlowLayout: one view per item, at most getCount() of them.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private int count = Integer.MAX_VALUE;
    TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The number of tags shown: the items, capped by setCount.
     */
    public int getCount() {
        return datas == null ? 0 : Math.min(count, datas.size());
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataChanged();
    }

    /**
     * Builds the tag views again from the items.
     */
    public void notifyDataChanged() {
        if (owner != null) {
            owner.onChanged();
        }
    }
}
