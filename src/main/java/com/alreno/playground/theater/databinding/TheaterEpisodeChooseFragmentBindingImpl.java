/*
 * Binds the episode-choose RecyclerView to a ChooseEpisodeVM, handing its item binding and
 * ObservableArrayList to the collection adapter helper. Three dirty bits trigger a pass: 0x1 when
 * the list changes, 0x2 when setViewModel replaces the model, 0x4 from invalidateAll. setViewModel
 * or a list event sets a bit and requests a rebind; executeBindings then takes and clears the
 * bits, re-registers the list in slot 0 and resets the adapter. All three bits share the mask 0x7,
 * so any change redoes the whole binding.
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

public class TheaterEpisodeChooseFragmentBindingImpl extends TheaterEpisodeChooseFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags and no id-only views; both views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public TheaterEpisodeChooseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TheaterEpisodeChooseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is kept for the observed item list.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the layout markers used during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass; until a model is set the adapter gets null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit lies inside the 0x7 mask, so a full invalidate always rereads the
                // model.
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
        // Only the viewModel field id is accepted; any other id returns false and changes nothing.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.ChooseEpisodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.ChooseEpisodeVM ViewModel) {
        // Stored before the flag is set, so the pass that the flag triggers reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2, keeping any list-change bit already pending.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, filled by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM> ViewModelObItems, int fieldId) {
        // Only the catch-all id marks the list dirty; any other id returns false and no rebind
        // happens.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock lets a change that arrives during the pass set a
            // fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.ChooseEpisodeVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM> viewModelOnItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM> viewModelObItems = null;

        // Example: a list event sets 0x1, and 0x1 & 0x7 is nonzero, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null model leaves both the item binding and the list null.
                if (viewModel != null) {
                    // read viewModel.onItemBinding
                    viewModelOnItemBinding = viewModel.getOnItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obItems
                    viewModelObItems = viewModel.getObItems();
                }
                // Moves the slot 0 listener to the current list, so changes to an old list stop
                // reaching this binding.
                updateRegistration(0, viewModelObItems);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Null for the adapter argument lets the helper use its own adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelOnItemBinding, viewModelObItems, null, null, null, null);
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
