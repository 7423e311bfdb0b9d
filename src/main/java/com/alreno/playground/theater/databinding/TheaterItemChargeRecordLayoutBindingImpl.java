/*
 * Fills one charge-record row. On each rebind it reads the bean from the item view model and
 * copies its title, create time, money, gold and status into five text views. A null model or a
 * null bean leaves all five strings null, and those nulls are still handed to the text adapter.
 * One dirty-flag word under synchronized(this) tracks pending work: setItemViewModel ORs in 0x1,
 * invalidateAll sets it to 0x2, and executeBindings takes and clears it. setVariable accepts only
 * BR.extraField.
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

public class TheaterItemChargeRecordLayoutBindingImpl extends TheaterItemChargeRecordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the spacer has a plain id slot (6). Slots 1 to 5 are the bound text views and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.v_top_margin, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public TheaterItemChargeRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total, numbered 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TheaterItemChargeRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes vTopMargin in the parent class. The other views are kept here as private
        // fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // In executeBindings, mboundView1 to mboundView5 receive title, createTime, money, gold
        // and status, in that order.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag lets a later bind on this root return this instance, and invalidateAll queues
        // the first fill.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate bit. Both bits drive the same
                // reads, so no update is lost.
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
        // Any other id returns false and changes nothing. A value that is not a ChargeRecordItemVM
        // fails at the cast.
        if (BR.extraField == variableId) {
            setItemViewModel((com.alreno.playground.theater.viewmodel.item.ChargeRecordItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.ChargeRecordItemVM ItemViewModel) {
        // The model is stored first, then marked dirty, then observers are notified and a rebind
        // is scheduled.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.extraField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setItemViewModel call during the apply sets a fresh
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.ChargeRecordItemVM itemViewModel = mItemViewModel;
        com.alreno.playground.theater.bean.ChargeRecordBean itemViewModelBean = null;
        java.lang.String itemViewModelBeanTitle = null;
        java.lang.String itemViewModelBeanCreateTime = null;
        java.lang.String itemViewModelBeanMoney = null;
        java.lang.String itemViewModelBeanGold = null;
        java.lang.String itemViewModelBeanStatus = null;

        // Either bit rereads everything. For example, after invalidateAll with a model whose bean
        // is null, all five texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.bean
                    itemViewModelBean = itemViewModel.getBean();
                }
                // Each getter has its own null check, so a null bean skips all five reads.
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.title
                    itemViewModelBeanTitle = itemViewModelBean.getTitle();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.createTime
                    itemViewModelBeanCreateTime = itemViewModelBean.getCreateTime();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.money
                    itemViewModelBeanMoney = itemViewModelBean.getMoney();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.gold
                    itemViewModelBeanGold = itemViewModelBean.getGold();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.status
                    itemViewModelBeanStatus = itemViewModelBean.getStatus();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever any bit was set, even when the strings are null. Each call targets its
            // own view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelBeanCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemViewModelBeanMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemViewModelBeanGold);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemViewModelBeanStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
