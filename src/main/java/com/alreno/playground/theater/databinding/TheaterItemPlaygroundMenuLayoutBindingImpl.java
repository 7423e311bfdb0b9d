/*
 * Binds a PlaygroundTopConfigMenuItemVM to the RecyclerView inside the menu layout. setViewModel
 * stores the model, sets flag 0x2 and schedules a rebind; executeBindings then reads the model's
 * item binding, observable menu list and adapter and hands them to
 * BindingRecyclerViewAdapters.setAdapter. Observable slot 0 is re-pointed at the current menu list
 * on each pass, so a later change to that list comes back through onFieldChange, sets flag 0x1 and
 * triggers another pass. Pending work is tracked in mDirtyFlags, which the methods here read and
 * write under the object's lock.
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

public class TheaterItemPlaygroundMenuLayoutBindingImpl extends TheaterItemPlaygroundMenuLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id; both bound views carry binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives the menu adapter; it is found by its binding tag at index 1 rather than by id.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public TheaterItemPlaygroundMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root FrameLayout and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TheaterItemPlaygroundMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, reserved for the menu list.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Clears the binding tag after mapping, as for the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything dirty; the mask 0x7 in executeBindings includes it along
                // with both data flags.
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
        // Any other id returns false so the caller knows it was not taken; a value of the wrong
        // type for this id fails the cast.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 alone is enough, since executeBindings treats any bit in 0x7 as a full
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModelField property changed.
        notifyPropertyChanged(BR.viewModelField);
        // Schedules executeBindings instead of running it at once, so several changes can share
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot handed to updateRegistration for the menu list; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObMenuItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObMenuItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemItemVM> ViewModelObMenuItems, int fieldId) {
        // Only a change reported as BR._all marks the list dirty and returns true, which asks the
        // base class to schedule a rebind; other field ids change nothing.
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
        // Reads and clears the flags under the lock so a change marked during this pass triggers
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so a whole pass works from one model.
        com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemItemVM> viewModelObMenuItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemItemVM> viewModelObMenuItems = null;
        com.brimeto.base.adapter.CommonBindingRecyclerAdapter<com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemItemVM> viewModelAdapter = null;

        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so all three
        // values are read again; with flags 0 nothing runs and the adapter is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null model leaves all three values null.
                if (viewModel != null) {
                    // read viewModel.obMenuItemBinding
                    viewModelObMenuItemBinding = viewModel.getObMenuItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obMenuItems
                    viewModelObMenuItems = viewModel.getObMenuItems();
                }
                // Moves slot 0's listener to the current list, or drops it when the list is null,
                // so only the list in use can trigger rebinds.
                updateRegistration(0, viewModelObMenuItems);
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The three trailing nulls leave the adapter's optional settings unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelObMenuItemBinding, viewModelObMenuItems, viewModelAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obMenuItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
