/*
 * Binds the VIP power detail layout, whose only expression hands the VipPowerDetailVM's bottom
 * recharge view model to the included bottom recharge binding. The included binding sits in slot 1
 * and is local field 0, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass on to it so the two stay in step. Bit 0x2 marks a new view model, 0x4
 * marks invalidate-all and 0x1 marks a change reported by the included binding.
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

public class TheaterVipPowerDetailActivityBindingImpl extends TheaterVipPowerDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the three-slot bindings array. setIncludes(0, ...) records that the root in
        // slot 0 holds the include, which mapBindings places in slot 1 as a binding object.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"theater_in_vip_bottom_recharge_layout"},
            new int[] {1},
            new int[] {R.layout.theater_in_vip_bottom_recharge_layout});
        sViewsWithIds = new SparseIntArray();
        // The title bar has an id but no expression, so it takes slot 2, the last of the three.
        sViewsWithIds.put(R.id.ctb_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TheaterVipPowerDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TheaterVipPowerDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field; onFieldChange treats field 0 as the included binding.
        super(bindingComponent, root, 1
            , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[2]
            , (com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Marks the child dirty too, so a full refresh also reaches the included layout's views.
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
        // Pending work in the child also counts, because the child's bindings are executed from
        // this binding's executeBindings.
        if (inBottomRecharge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.VipPowerDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.VipPowerDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x6 is nonzero, so this bit alone makes the next pass hand the sub view model
            // to the child.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData in its expressions follows this screen's
        // lifecycle.
        inBottomRecharge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInBottomRecharge((com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInBottomRecharge(com.alreno.playground.theater.databinding.TheaterInVipBottomRechargeLayoutBinding InBottomRecharge, int fieldId) {
        // Sets 0x1, which no mask in executeBindings tests, so a child change only requests a
        // rebind. The child's own work runs through executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.VipPowerDetailVM viewModel = mViewModel;
        com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM viewModelBottomVipRechargeVM = null;

        // Example: after setViewModel, dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the sub view
        // model is read and passed on. With a null viewModel, null is passed to the child.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomVipRechargeVM
                    viewModelBottomVipRechargeVM = viewModel.getBottomVipRechargeVM();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.inBottomRecharge.setViewModel(viewModelBottomVipRechargeVM);
        }
        // Runs the child's pending bindings after its view model was set above, so the child
        // applies the new value in the same pass.
        executeBindingsOn(inBottomRecharge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InBottomRecharge
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
