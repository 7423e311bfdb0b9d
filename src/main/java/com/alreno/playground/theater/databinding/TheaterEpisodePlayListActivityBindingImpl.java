/*
 * Binds the episode play list screen to an EpisodePlayListVM: its refresh command goes to the
 * SmartRefreshLayout, and its item binding, ObservableArrayList and custom adapter go to the
 * RecyclerView. Bit 0x1 marks a list change, 0x2 a new model and 0x4 a full invalidate. Two masks
 * split the work in executeBindings: 0x6 covers only the refresh command, and 0x7 covers the list
 * side. A list change therefore resets the adapter but leaves the refresh listener as it was,
 * while a new model or invalidate redoes both.
 */
package com.alreno.playground.theater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.BR;
import com.alreno.playground.theater.R;

public class TheaterEpisodePlayListActivityBindingImpl extends TheaterEpisodePlayListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guide text has no binding tag, so it is mapped by id into slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stv_guide_top, 3);
    }

    public TheaterEpisodePlayListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 FrameLayout root, 1 refresh layout, 2 RecyclerView, 3 guide text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheaterEpisodePlayListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the single observed field, the item list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[3]
            );
        // Only the tagged views need their markers cleared; slot 3 was found by id and has none.
        this.rlRoot.setTag(null);
        this.srl.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside both masks, so a full invalidate reapplies every binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false and stores nothing.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.EpisodePlayListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.EpisodePlayListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 so a pending list bit is not lost.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's viewModel property.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.PlayControlItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.PlayControlItemVM> ViewModelObItems, int fieldId) {
        // Only the catch-all id sets 0x1; other ids cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a bit set during the pass survives for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.EpisodePlayListVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.PlayControlItemVM> viewModelObItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.PlayControlItemVM> viewModelObItems = null;
        com.brimeto.base.adapter.CommonBindingRecyclerAdapter<com.alreno.playground.theater.viewmodel.item.PlayControlItemVM> viewModelAdapter = null;

        // Example: a list event alone gives 0x1 & 0x6 = 0, so the command is not reread; the
        // command is a plain field read, and no listener tracks it.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
        }

        // Example: setViewModel gives 0x2 & 0x7 = 0x2, so the item binding, list and adapter are
        // all read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obItemBinding
                    viewModelObItemBinding = viewModel.getObItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obItems
                    viewModelObItems = viewModel.getObItems();
                }
                // Points slot 0's listener at the current list so later changes to it set 0x1.
                updateRegistration(0, viewModelObItems);
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs under the same 0x6 mask as the command read, so the listener is set only when
            // the command may have changed.
            com.brimeto.base.binding.refreshview.ViewAdapter.refreshListener(this.srl, viewModelRefreshCommand, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Unlike the episode-choose binding, this passes the model's own adapter instead of
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelObItemBinding, viewModelObItems, viewModelAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
