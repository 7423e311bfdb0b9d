/*
 * Extends the binding collection adapter so that whole item rows report taps and long presses to
 * optional listeners. Each bind stores the item's position and value as tags on the row root. The
 * click handlers read those tags when the event fires, so a recycled row reports the item it
 * currently shows. The attached RecyclerView is held in a field between attach and detach.
 */
package com.brimeto.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brimeto.base.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class CommonBindingRecyclerAdapter<VH> extends BindingRecyclerViewAdapter<VH> {

    /**
     * ItemView单击事件监听器
     */
    public interface OnItemClickListener<VH> {
        void onItemClick(View view, int position, VH item);
    }

    public interface OnLongItemClickListener<D> {
        void onLongItemClick(View view, int position, D data);
    }

    private OnItemClickListener itemClickListener;
    private OnLongItemClickListener longItemClickListener;

    /**
     * Set in onAttachedToRecyclerView and reset to null on detach, so subclasses must expect null
     * outside that window.
     */
    protected RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindBinding(@NonNull ViewDataBinding binding, int variableId, int layoutRes, int position, VH item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        // Tags are written only while at least one listener is set, so the click handlers find
        // position and value for the current item.
        if (itemClickListener != null || longItemClickListener != null) {
            binding.getRoot().setTag(R.id.item_position, position);
            binding.getRoot().setTag(R.id.item_value, item);
        }
        if (itemClickListener != null) {
            // The click listener is added once per root and kept across rebinds. It reads the tags
            // instead of capturing position, which would go stale after recycling. A root that
            // already has some other click listener keeps it and gets no item callback.
            if (!binding.getRoot().hasOnClickListeners()) {
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time because the field may have been cleared
                        // after the row was bound.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, (int) v.getTag(R.id.item_position), v.getTag(R.id.item_value));
                        }
                    }
                });
            }
        }
        if (longItemClickListener != null) {
            // The long-click listener is replaced on every bind. Returning true consumes the
            // event, so no ordinary click follows a long press.
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longItemClickListener != null) {
                        longItemClickListener.onLongItemClick(v, (int) v.getTag(R.id.item_position), v.getTag(R.id.item_value));
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the adapter holds no reference to a RecyclerView it has left.
        this.recyclerView = null;
    }

    /**
     * Takes effect only for rows bound after this call, because tags and the click listener are
     * applied in onBindBinding.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLongItemClickListener(OnLongItemClickListener longItemClickListener) {
        this.longItemClickListener = longItemClickListener;
    }
}
