/*
 * Binds the VIP first-buy layout: it maps the inflated views into an array, keeps the view model,
 * and on each rebind connects the buy button and the bottom tip to click commands read from the
 * model. Its only state is one dirty-flag word guarded by synchronized(this). setViewModel ORs in
 * 0x1, invalidateAll sets the word to 0x2, and executeBindings takes and zeroes it before
 * applying. Either bit triggers the same work, so any change reapplies both click handlers.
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

public class TheaterInVipFirstBuyLayoutBindingImpl extends TheaterInVipFirstBuyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get the fixed slots 3 to 7. Slot 0 is the root,
        // and slots 1 and 2 are the two views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_gold_price, 3);
        sViewsWithIds.put(R.id.gp_vip, 4);
        sViewsWithIds.put(R.id.tv_original_price, 5);
        sViewsWithIds.put(R.id.tv_discount, 6);
        sViewsWithIds.put(R.id.tv_account_balance, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TheaterInVipFirstBuyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the two bound views at 1 and 2, and the five id-only views
        // at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TheaterInVipFirstBuyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not the slot order. For
        // example, slot 4 (gp_vip) becomes gpVip and slot 1 becomes stvBuy.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the root and the two bound views after they have been mapped.
        this.mboundView0.setTag(null);
        this.stvBuy.setTag(null);
        this.tvBuyBottomTip.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can return it.
        setRootTag(root);
        // Queues the first pass, so the click adapters run even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops a pending 0x1. That is harmless because
                // both bits lead to the same reads.
                mDirtyFlags = 0x2L;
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
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, then the rebind is scheduled.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this never asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a model set during the apply sets
            // a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.PlayControlItemVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBuyCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBottomTipCommand = null;

        // The mask 0x3 covers both the model bit and the invalidate bit. With a null model, both
        // commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBuyCommand
                    viewModelOnBuyCommand = viewModel.getOnBuyCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onBottomTipCommand
                    viewModelOnBottomTipCommand = viewModel.getOnBottomTipCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stvBuy, viewModelOnBuyCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBuyBottomTip, viewModelOnBottomTipCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
