/*
 * Base RecyclerView adapter whose rows are data-binding layouts and whose items come from one
 * list. Subclasses supply the layout id for a view type and fill a row's binding for an item. This
 * class inflates the rows, counts the items, replaces or appends data, and sends row clicks to one
 * item listener. Each click reads the item and position that were stored as tags on the row's root
 * view.
 */
package com.norlavio.reader.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBindingAdapter<T extends ViewDataBinding, D>
        extends RecyclerView.Adapter<BindingViewHolder<T>> {

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * May be null until data is set, in which case getItemCount reports 0 and no rows are bound.
     */
    protected List<D> data;
    protected OnItemClickListener<D> itemClickListener;

    public AbstractBindingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public AbstractBindingAdapter(Context context, List<D> data) {
        this(context);
        this.data = data;
    }

    public List<D> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<D> data) {
        setData(data, true);

    }

    /**
     * When isClear is true, the caller's list reference is kept as is. When it is false, the items
     * are appended to the current list, which is created first if there is none; if the current
     * list came from a caller, that list is the one that grows.
     */
    public void setData(List<D> data, boolean isClear) {
        if (isClear) {
            this.data = data;
        } else {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.addAll(data);
        }
        // Both paths refresh every row, because the change is not narrowed to a range.
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void onBindingView(@NonNull T holder, D d, int position);

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<T> holder, int position) {
        // The subclass fills the row first; only then are the item and its position recorded on
        // the root view.
        onBindingView(holder.binding, data.get(position), position);
        D d = data.get(position);
        // The tags are rewritten on every bind, so a recycled row reports the item it shows now
        // and not the one it was created for.
        holder.binding.getRoot().setTag(R.id.itemObj, d);
        holder.binding.getRoot().setTag(R.id.itemPos, position);

        // The listener is attached once per root view. It reads the tags at click time, so it
        // stays correct after the row is recycled.
        if (!holder.binding.getRoot().hasOnClickListeners()) {
            holder.binding.getRoot().setOnClickListener(v -> {
                D data = (D) v.getTag(R.id.itemObj);
                int pos = (int) v.getTag(R.id.itemPos);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos, data);
                }
            });
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params, and RecyclerView adds
        // the view itself.
        return new BindingViewHolder<T>(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    public void setItemClickListener(OnItemClickListener<D> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<D> {
        void onItemClick(int pos, D d);
    }
}
