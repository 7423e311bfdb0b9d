/*
 * Shows a bottom popup with a title, a close label and a list, in one of two modes. If the caller
 * passes a ListAdapter, the popup only installs it and feeds it the items. Otherwise the items are
 * treated as AudioBookKV entries, and a built-in adapter shows each value, marks the row at
 * selectedIndex, and on a tap stores the new index, notifies the OnDialogSelectListener and
 * redraws the list. selectedIndex is found by matching a key string in the AudioBookKV constructor
 * and in changeData. changeData and setSelect use binding, so they need the popup to have been
 * created first.
 */
package com.norlavio.reader.bookreader.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavio.reader.R;
import com.norlavio.reader.bookreader.adapter.AbstractBindingAdapter;
import com.norlavio.reader.bookreader.audiobook.AudioBookKV;
import com.norlavio.reader.databinding.BookreaderBottomListDialogBinding;
import com.norlavio.reader.databinding.BookreaderBottomListItemLayoutBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class SimpleBottomListDialog<T> extends BottomPopupView {

    private BookreaderBottomListDialogBinding binding;
    private final String title;
    private List<T> items;
    private ListAdapter<T> adapter;
    /**
     * The default is 0, so the first row is marked when no key matches.
     */
    private int selectedIndex = 0;
    private OnDialogSelectListener listener;

    /**
     * This is the custom-adapter constructor, so listener stays null and selection is left to the
     * given adapter.
     */
    public SimpleBottomListDialog(@NonNull Context context, String title, List<T> items, ListAdapter<T> adapter) {
        super(context);
        this.title = title;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bookreader_bottom_list_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = (BookreaderBottomListDialogBinding) DataBindingUtil.bind(getPopupImplView());
        // If binding fails, the list gets no adapter at all.
        if (binding == null) {
            return;
        }
        binding.titleText.setText(title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.closeText.setOnClickListener(v -> {
            dismiss();
        });

        if (adapter != null) {
            binding.recyclerView.setAdapter(adapter);
            adapter.setData(items);
        } else {
            // This branch treats the items as AudioBookKV entries; the second constructor makes
            // sure of this through its bound on B.
            ListAdapter<AudioBookKV> adapter = new ListAdapter<AudioBookKV>(getContext(), (List<AudioBookKV>) items) {
                @Override
                protected void onBindingView(@NonNull BookreaderBottomListItemLayoutBinding binding, AudioBookKV item, int position) {
                    binding.contentText.setText(item.value);
                    // The selected row gets the selected text state and a visible tag image, and
                    // every other row hides the image.
                    binding.contentText.setSelected(selectedIndex == position);
                    binding.tagImage.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is stored before the listener is called, and the whole
                            // list is redrawn afterwards so the previous mark clears.
                            selectedIndex = position;
                            if (listener != null) {
                                listener.onSelect(position, item);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 客制化数据源 recyclerview 的 Adapter
     */
    public static abstract class ListAdapter<T> extends AbstractBindingAdapter<BookreaderBottomListItemLayoutBinding, T> {
        /**
         * Subclasses supply onBindingView, and every row uses the same item layout.
         */
        public ListAdapter(Context context) {
            super(context);
        }

        public ListAdapter(Context context, List<T> datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.bookreader_bottom_list_item_layout;
        }
    }

    /**
     * 客制化数据源 recyclerview 的 Adapter
     */
    public static <T> BasePopupView show(Context context, String title, List<T> items, ListAdapter<T> adapter) {
        return new XPopup.Builder(context).asCustom(new SimpleBottomListDialog<>(context, title, items, adapter)).show();
    }

    public <B extends AudioBookKV> SimpleBottomListDialog(@NonNull Context context, String title, List<B> items, String selectValue, OnDialogSelectListener listener) {
        super(context);
        this.title = title;
        this.items = (List<T>) items;
        this.listener = listener;
        // The loop does not stop at the first match, so the last matching key wins; for example,
        // with keys [a, b, a] and selectValue "a", the index is 2. With a null value, the index
        // stays 0.
        if (items != null && selectValue != null) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(selectValue, items.get(i).key)) {
                    selectedIndex = i;
                }
            }
        }
    }

    public static <T extends AudioBookKV> SimpleBottomListDialog<T> show(Context context, String title, List<T> items, String selectValue, OnDialogSelectListener<? super T> listener) {
        return (SimpleBottomListDialog<T>) new XPopup.Builder(context).asCustom(new SimpleBottomListDialog<T>(context, title, items, selectValue, listener)).show();
    }

    public <B extends AudioBookKV> void changeData(String selectValue, List<B> items) {
        // Like the constructor, changeData keeps the old selectedIndex when selectValue is null or
        // matches no key.
        this.items = (List<T>) items;
        if (items != null && selectValue != null) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(selectValue, items.get(i).key)) {
                    selectedIndex = i;
                }
            }
        }
        // Both modes install a ListAdapter, so the new items reach whichever adapter the popup is
        // using.
        if (binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter() instanceof ListAdapter) {
            ((ListAdapter) binding.recyclerView.getAdapter()).setData(this.items);
        }
    }

    /**
     * Only the built-in adapter reads selectedIndex, and the whole list is redrawn so the mark
     * moves.
     */
    public void setSelect(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
