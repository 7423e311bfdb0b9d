package com.brimeto.base.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the data binding of a row view, so adapters reach child views through the binding's
 * fields.
 */
public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public B binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        // The row layout must be a data-binding layout, or the binding is null.
        binding = DataBindingUtil.bind(itemView);
    }
}
