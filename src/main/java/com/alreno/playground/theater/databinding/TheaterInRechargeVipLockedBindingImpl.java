/*
 * Keeps the pursue-watch TextView of the locked layout in step with a string held by a
 * PlayControlItemVM. setViewModel and changes to that observable string each set a bit in
 * mDirtyFlags and request a rebind; executeBindings then snapshots the bits, re-reads the string,
 * moves the listener to whatever field the current view model holds and writes the text. Bits are
 * 0x1 for the string field, 0x2 for the view model and 0x4 for a full rebind.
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

public class TheaterInRechargeVipLockedBindingImpl extends TheaterInRechargeVipLockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expression take slots 2 and 3 of the four-slot array; slot
        // 0 is the root and slot 1 the tagged pursue-watch TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_updated_desc, 2);
        sViewsWithIds.put(R.id.tv_recharge, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TheaterInRechargeVipLockedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheaterInRechargeVipLockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for obPursueWatchTxt; array slots are reordered to match the
        // base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPursueWatch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4, replacing the all-ones starting value and any
                // narrower bits already set.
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
        // Only the view-model variable id is accepted; any other id returns false and changes
        // nothing.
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
            // Bit 0x2 suffices: executeBindings tests 0x7, so a new view model re-reads the field
            // and rewires the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; any other slot returns false and causes no
                // rebind.
                return onChangeViewModelObPursueWatchTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObPursueWatchTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelObPursueWatchTxt, int fieldId) {
        // ObservableField reports changes with BR._all, so only that id marks the text dirty.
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
            // Snapshot and clear under the lock, so a change arriving while the views are written
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.PlayControlItemVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelObPursueWatchTxt = null;
        java.lang.String viewModelObPursueWatchTxtGet = null;

        // All three bits feed the one text, so mask 0x7 accepts any of them; e.g. a string change
        // gives 0x1 & 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obPursueWatchTxt
                    viewModelObPursueWatchTxt = viewModel.getObPursueWatchTxt();
                }
                // Called even when the field is null, so a listener left on a previous view
                // model's field is removed.
                updateRegistration(0, viewModelObPursueWatchTxt);
                if (viewModelObPursueWatchTxt != null) {
                    // read viewModel.obPursueWatchTxt.get()
                    viewModelObPursueWatchTxtGet = viewModelObPursueWatchTxt.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or null field leaves the text null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPursueWatch, viewModelObPursueWatchTxtGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obPursueWatchTxt
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
