/*
 * Generated data-binding class that binds the watch-record screen's layout to a WatchRecordVM. A
 * view model's list, adapter and item binding feed the recycler view, and its refresh and
 * load-more commands feed the refresh layout. Each change source sets one bit in mDirtyFlags: 0x1
 * for a change in the observed item list, 0x2 for a new view model, and 0x4 for invalidateAll.
 * requestRebind then leads to executeBindings. That method takes and clears the bits under the
 * object lock and reapplies only the bindings the set bits touch.
 */
package com.alreno.playground.theater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alreno.playground.theater.BR;
import com.alreno.playground.theater.R;

public class TheaterWatchRecordActivityBindingImpl extends TheaterWatchRecordActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values 3 and 4 are slots in the bindings array built by mapBindings, matching the
        // casts of bindings[3] and bindings[4] in the private constructor.
        sViewsWithIds.put(R.id.ctb_title, 3);
        sViewsWithIds.put(R.id.view_status_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.brimeto.base.ui.widget.CustomRecycleView mboundView2;

    public TheaterWatchRecordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: slot 0 root, 1 refresh layout, 2 recycler view,
        // 3 title bar, 4 status container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheaterWatchRecordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single id 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        // The tags are cleared once each view has been captured from the bindings array.
        this.refreshLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.brimeto.base.ui.widget.CustomRecycleView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, which still satisfies both the 0x7 and 0x6 checks in
        // executeBindings, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.WatchRecordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.WatchRecordVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model rebinds both the adapter and the refresh commands, because 0x2 is
            // inside both the 0x7 and 0x6 masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM> ViewModelObItems, int fieldId) {
        // Only the catch-all field id marks the list dirty; any other field id is reported as not
        // handled.
        if (fieldId == BR.anyField) {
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
        // The flags are read and reset under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM> viewModelObItems = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPullUpLoadCommand = null;
        com.alreno.playground.theater.viewmodel.WatchRecordVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM> viewModelOnItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRefreshCommand = null;
        com.brimeto.base.adapter.CommonBindingRecyclerAdapter<com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM> viewModelAdapter = null;

        long dirtyFlagsLocal = dirtyFlags & 0x7L;
        if (dirtyFlagsLocal != 0) {

            if (viewModel != null) {
                viewModelObItems = viewModel.getObItems();
                viewModelAdapter = viewModel.getAdapter();
                viewModelOnItemBinding = viewModel.getOnItemBinding();
            }
            // Registers the current list as observed field 0, so list mutations reach
            // onFieldChange; a null view model registers null.
            updateRegistration(0, viewModelObItems);


            // The commands are read only for a new view model or a full invalidate. For example, a
            // list change alone sets 0x1, which skips this block and the refresh listener below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    viewModelPullUpLoadCommand = viewModel.pullUpLoadCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlagsLocal & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelOnItemBinding, viewModelObItems, viewModelAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.brimeto.base.binding.refreshview.ViewAdapter.refreshListener(this.refreshLayout, viewModelRefreshCommand, viewModelPullUpLoadCommand);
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
