/*
 * Shows the obPrice and obLessMoney strings of an InBottomVipRechargeVM, sets the second text's
 * visibility from obLessVisivable and attaches the recharge click command to the root. Each
 * observable has its own dirty bit (0x1 price, 0x2 obLessMoney, 0x4 visibility), with 0x8 for a
 * new view model and 0x10 for a full rebind, so a change to one value rewrites only the view it
 * feeds. Setting the view model or a field change marks bits and requests a rebind;
 * executeBindings then reads, re-registers and applies each dirty part.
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

public class TheaterInVipBottomRechargeLayoutBindingImpl extends TheaterInVipBottomRechargeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids or includes: the three views are found by their binding tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TheaterInVipBottomRechargeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TheaterInVipBottomRechargeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for obPrice, 1 for obLessMoney, 2 for obLessVisivable.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits in every mask executeBindings tests, so all four view updates run.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every mask, so a new view model refreshes all four updates and moves
            // each listener to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot number chooses the bit: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4; other slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObLessMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelObLessVisivable((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelObPrice, int fieldId) {
        // ObservableField and ObservableInt notify with BR._all, so only that id marks the value
        // dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObLessMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelObLessMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObLessVisivable(androidx.databinding.ObservableInt ViewModelObLessVisivable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Flags are snapshot and zeroed under the lock so changes arriving during the writes
            // set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelObPrice = null;
        java.lang.String viewModelObPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObLessMoney = null;
        java.lang.String viewModelObLessMoneyGet = null;
        androidx.databinding.ObservableInt viewModelObLessVisivable = null;
        // Stays 0 when the view model or its field is null, and 0 is View.VISIBLE, so the view is
        // then shown.
        int viewModelObLessVisivableGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRechargeCommand = null;

        // 0x19 = 0x10 | 0x8 | 0x1: the price is re-read on a full rebind, a new view model or a
        // price change.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obPrice
                    viewModelObPrice = viewModel.getObPrice();
                }
                updateRegistration(0, viewModelObPrice);
                if (viewModelObPrice != null) {
                    // read viewModel.obPrice.get()
                    viewModelObPriceGet = viewModelObPrice.get();
                }
        }

        // Mask 0x1a; e.g. an obLessMoney change gives flags 0x2, and since 0x2 & 0x19 and 0x2 &
        // 0x1c are 0, only mboundView2's text below is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.obLessMoney
                    viewModelObLessMoney = viewModel.getObLessMoney();
                }
                updateRegistration(1, viewModelObLessMoney);
                if (viewModelObLessMoney != null) {
                    // read viewModel.obLessMoney.get()
                    viewModelObLessMoneyGet = viewModelObLessMoney.get();
                }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.obLessVisivable
                    viewModelObLessVisivable = viewModel.getObLessVisivable();
                }
                // Passing null when there is no field drops the listener from any earlier view
                // model's field.
                updateRegistration(2, viewModelObLessVisivable);
                if (viewModelObLessVisivable != null) {
                    // read viewModel.obLessVisivable.get()
                    viewModelObLessVisivableGet = viewModelObLessVisivable.get();
                }
        }

        // The command is not observable, so only a full rebind or a new view model (0x18) reloads
        // it.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onRechargeCommand
                    viewModelOnRechargeCommand = viewModel.getOnRechargeCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelObPriceGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelObLessMoneyGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The int goes straight to setVisibility, so the field must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView2.setVisibility(viewModelObLessVisivableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Attaches the command to clicks on the root LinearLayout, reapplied only under 0x18;
            // a null command is passed when there is no view model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnRechargeCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obPrice
        flag 1 (0x2L): viewModel.obLessMoney
        flag 2 (0x4L): viewModel.obLessVisivable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
