/*
 * Binds ChooseRechargeVipDialogVM to the recharge dialog. The nested vipPayVm supplies the item
 * binding and item list shown in a RecyclerView. The view model's more-VIP-power command becomes
 * the click handler of a TextView. In mDirtyFlags, bit 0x1 marks a change in the observed item
 * list, 0x2 a new view model, and 0x4 a full invalidation. executeBindings reapplies the list
 * group under mask 0x7 and the click group under mask 0x6. The vipPayVm item list is the only
 * observed source, held in slot 0, and it is looked up again each time the list group runs.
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

public class TheaterChooseRechargeVipDialogBindingImpl extends TheaterChooseRechargeVipDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are located by id, into slots 3 to 5; slot 0 is
        // the root, and slots 1 and 2 are found through binding tags.
        sViewsWithIds.put(R.id.tv_vip_label, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_recharge, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TheaterChooseRechargeVipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, two bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TheaterChooseRechargeVipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the vipPayVm item list in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks, so the first pass fills the list and the click
                // handler.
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
        // Only BR.viewModelField is accepted; any other id changes nothing and reports false.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.ui.dialog.ChooseRechargeVipDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.ui.dialog.ChooseRechargeVipDialogVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches both 0x6 and 0x7, so a new model rereads vipPayVm and the command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the item list registered in executeBindings; any other slot returns
                // false.
                return onChangeViewModelVipPayVmObVipPayItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPayItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVipPayVmObVipPayItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPayItemVM> ViewModelVipPayVmObVipPayItems, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; returning true makes the base class
        // schedule a rebind.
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
            // Copies and clears under the lock, so changes during a pass set fresh bits rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.ui.dialog.ChooseRechargeVipDialogVM viewModel = mViewModel;
        com.alreno.playground.theater.viewmodel.item.VipPayBaseViewModel viewModelVipPayVm = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.VipPayItemVM> viewModelVipPayVmObVipPayItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPayItemVM> viewModelVipPayVmObVipPayItems = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnMoreVipPowerCommand = null;

        // vipPayVm is read only inside this group. A replacement vipPayVm is therefore picked up
        // only on a pass where bit 0x1, 0x2 or 0x4 is set. If the view model or vipPayVm is null,
        // the item binding and list stay null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipPayVm
                    viewModelVipPayVm = viewModel.getVipPayVm();
                }
                if (viewModelVipPayVm != null) {
                    // read viewModel.vipPayVm.obVipPayItemBinding
                    viewModelVipPayVmObVipPayItemBinding = viewModelVipPayVm.getObVipPayItemBinding();
                }
                if (viewModelVipPayVm != null) {
                    // read viewModel.vipPayVm.obVipPayItems
                    viewModelVipPayVmObVipPayItems = viewModelVipPayVm.getObVipPayItems();
                }
                // Runs even with a null list, which drops the listener on any previous list;
                // otherwise the slot-0 listener moves to the current one.
                updateRegistration(0, viewModelVipPayVmObVipPayItems);
        }

        // Example: when only the list changed, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so the
        // command is neither reread nor reattached.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onMoreVipPowerCommand
                    viewModelOnMoreVipPowerCommand = viewModel.getOnMoreVipPowerCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied with whatever item binding and list were read; both are null when no
            // vipPayVm is available.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelVipPayVmObVipPayItemBinding, viewModelVipPayVmObVipPayItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, the command passed here is null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnMoreVipPowerCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vipPayVm.obVipPayItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
