package com.brimeto.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts. Each position names its own layout,
 * which also serves as the row's view type.
 */
public abstract class AbstractBindingAdapter<D> extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {
    protected Context context;
    protected List<D> data;

    public AbstractBindingAdapter(Context context, List<D> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getItemLayoutId(int position);

    public abstract void onBindingView(ViewDataBinding binding, D item, int position);

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id; RecyclerView adds the view itself.
        return new BindingViewHolder<>(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ViewDataBinding> holder, int position) {
        onBindingView(holder.binding, data.get(position), position);
    }
}
