/*
 * Fills a cost-record row with three strings, the bean's title, createTime and gold, read through
 * the item view model. No observables are registered (the observable count is 0 and onFieldChange
 * always returns false). Changes inside the bean therefore reach the screen only after
 * setItemViewModel or invalidateAll sets a bit (0x1 or 0x2) and a rebind runs.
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

public class TheaterItemCostRecordLayoutBindingImpl extends TheaterItemCostRecordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // v_top_margin has an id but no expression, so it is placed in slot 4, after the four
        // views marked for binding in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top_margin, 4);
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

    public TheaterItemCostRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, three TextViews, and the id-only top margin view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheaterItemCostRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots. bindings[4] becomes vTopMargin in the superclass, and its
        // tag is left alone because mapBindings found it by id.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so this forces all three TextViews to be written
                // on the next pass.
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
        // Only BR.extraField sets the view model. Any other id returns false.
        if (BR.extraField == variableId) {
            setItemViewModel((com.alreno.playground.theater.viewmodel.item.CostRecordItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.CostRecordItemVM ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough to refresh all three texts, because they share mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.extraField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was ever registered with updateRegistration, so no observable change can reach
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset are done under the lock, so a setter call during binding
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.CostRecordItemVM itemViewModel = mItemViewModel;
        com.alreno.playground.theater.bean.CostRecordBean itemViewModelBean = null;
        java.lang.String itemViewModelBeanTitle = null;
        java.lang.String itemViewModelBeanCreateTime = null;
        java.lang.String itemViewModelBeanGold = null;

        // A null view model or a null bean leaves all three strings null, and those nulls are then
        // passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.bean
                    itemViewModelBean = itemViewModel.getBean();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.title
                    itemViewModelBeanTitle = itemViewModelBean.getTitle();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.createTime
                    itemViewModelBeanCreateTime = itemViewModelBean.getCreateTime();
                }
                if (itemViewModelBean != null) {
                    // read itemViewModel.bean.gold
                    itemViewModelBeanGold = itemViewModelBean.getGold();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All three TextViews are written together whenever either flag is set. No view is
            // updated on its own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelBeanCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemViewModelBeanGold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
