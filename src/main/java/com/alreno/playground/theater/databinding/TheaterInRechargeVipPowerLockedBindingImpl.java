/*
 * Fills a RecyclerView with the vip power items of a PlayControlItemVM and passes that view
 * model's bottom recharge view model down to the included bottom recharge binding. Dirty bits are
 * 0x1 for the observed item list, 0x2 for the included binding, 0x4 for the view model and 0x8 for
 * a full rebind; setViewModel and list changes set them and request a rebind. executeBindings
 * re-reads only what the bits call for, then always runs the child's pending bindings, so the
 * child is updated in the same pass as its parent.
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

public class TheaterInRechargeVipPowerLockedBindingImpl extends TheaterInRechargeVipPowerLockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include, the bottom recharge layout, whose binding lands in
        // slot 2 of the four-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"theater_in_vip_bottom_recharge_layout"},
            new int[] {2},
            new int[] {R.layout.theater_in_vip_bottom_recharge_layout});
        sViewsWithIds = new SparseIntArray();
        // The only id-only view; slot 1 is the tagged RecyclerView.
        sViewsWithIds.put(R.id.tv_vip_center, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public TheaterInRechargeVipPowerLockedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheaterInRechargeVipPowerLockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the item list and 1 for the included binding.
        super(bindingComponent, root, 2
            , (com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the parent also forces a full rebind of the included layout.
        inBottomRecharge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child is bound from this
        // binding's executeBindings.
        if (inBottomRecharge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.item.PlayControlItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.PlayControlItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xc, so a new view model refreshes the list
            // adapter and the child's view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes under the same lifecycle as its
        // parent.
        inBottomRecharge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the ObservableArrayList of items; slot 1 is the included binding.
                return onChangeViewModelObVipPowerItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM>) object, fieldId);
            case 1 :
                return onChangeInBottomRecharge((com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObVipPowerItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM> ViewModelObVipPowerItems, int fieldId) {
        // Only BR._all marks the list dirty; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInBottomRecharge(com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBinding InBottomRecharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.PlayControlItemVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM> viewModelObVipPowerItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM> viewModelObVipPowerItems = null;
        com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM viewModelBottomVipRechargeVM = null;

        // 0xd = 0x8 | 0x4 | 0x1. E.g. adding an item sets 0x1; 0x1 & 0xd is nonzero, so the
        // adapter is rebound, while 0x1 & 0xc is zero, so the child's view model is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.obVipPowerItemBinding
                    viewModelObVipPowerItemBinding = viewModel.getObVipPowerItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obVipPowerItems
                    viewModelObVipPowerItems = viewModel.getObVipPowerItems();
                }
                // Re-registers slot 0 on the current list, or clears it when there is none, so
                // changes to a replaced list no longer reach this binding.
                updateRegistration(0, viewModelObVipPowerItems);
        }

        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomVipRechargeVM
                    viewModelBottomVipRechargeVM = viewModel.getBottomVipRechargeVM();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Item binding and items come from the view model; the remaining adapter options are
            // passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelObVipPowerItemBinding, viewModelObVipPowerItems, null, null, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inBottomRecharge.setViewModel(viewModelBottomVipRechargeVM);
        }
        // Runs after the child receives its view model, so the child binds against the value just
        // passed.
        executeBindingsOn(inBottomRecharge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obVipPowerItems
        flag 1 (0x2L): InBottomRecharge
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
