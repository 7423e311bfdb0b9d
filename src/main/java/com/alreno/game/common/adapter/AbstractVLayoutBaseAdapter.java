package com.alreno.game.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.brimeto.base.adapter.BindingViewHolder;

/**
 * A section of a vlayout list: one data object (a value or a list) shown in rows of one
 * data-binding layout. Subclasses give the row count, the layout and the layout helper, and bind
 * the rows.
 *
 * @param <B> the row layout's binding
 * @param <D> the section's data
 */
public abstract class AbstractVLayoutBaseAdapter<B extends ViewDataBinding, D>
        extends DelegateAdapter.Adapter<BindingViewHolder<B>> {
    protected Context mContext;
    protected D mData;
    private final int viewType;

    /**
     * @param viewType the view type of this section's rows, distinct for each kind of section
     */
    public AbstractVLayoutBaseAdapter(Context context, D data, int viewType) {
        this.mContext = context;
        this.mData = data;
        this.viewType = viewType;
    }

    public D getData() {
        return mData;
    }

    /**
     * Replaces the data and redraws the section.
     */
    public void setData(D data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * The rows' layout. RecyclerView creates rows without a position, so it is called with the
     * section's view type.
     */
    public abstract int getLayoutId(int position);

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public BindingViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView adds the view itself.
        return new BindingViewHolder<>(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<B> holder, int position) {
    }
}
