/*
 * Keeps the recharge dialog's title, balance, item list and VIP view in step with a
 * RechargeDialogVM. Each of five observables in the view model is registered in its own local
 * slot, 0 to 4, and each slot owns one dirty bit from 0x1 to 0x10; a new view model sets 0x20 and
 * invalidateAll sets 0x40. executeBindings snapshots and clears the bits under the object's lock
 * and re-reads only the groups whose mask matches. It then moves the listeners to the observables
 * just read and writes the values into the five bound views.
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

public class TheaterChargeDialogBindingImpl extends TheaterChargeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all five slots, 0 to 4, are filled by the mapping step and
        // kept in the private fields below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    /**
     * The VIP view gets a visibility and a click command but no text.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public TheaterChargeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheaterChargeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable fields, one per observable registered in executeBindings.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind, overwriting the all-ones initial value of the dirty field with
        // 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask used by executeBindings (0x60, 0x61, 0x62, 0x64, 0x68,
                // 0x70), so the next pass re-reads and reapplies everything.
                mDirtyFlags = 0x40L;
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
        // Returns true only for BR.viewModelField; any other id is ignored and returns false.
        boolean variableSet = true;
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.RechargeDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.RechargeDialogVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is likewise in every mask, so swapping the view model refreshes all views and
            // moves all five registrations.
            mDirtyFlags |= 0x20L;
        }
        // Listeners on the binding itself are told the viewModel property changed before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration for that observable, so this
        // mapping must stay in step with executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObRechargeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObTitleVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelObAccountBalance((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 3 :
                return onChangeViewModelObRechargeItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM>) object, fieldId);
            case 4 :
                return onChangeViewModelObRechargeVipVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObRechargeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelObRechargeTitle, int fieldId) {
        // Only whole-object notifications count; other field ids return false, leaving the flags
        // unchanged and requesting no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2, 0x4, 0x8 and 0x10 follow the same rule for the other four observables.
     */
    private boolean onChangeViewModelObTitleVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelObTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObAccountBalance(androidx.databinding.ObservableField<android.text.Spanned> ViewModelObAccountBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObRechargeItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM> ViewModelObRechargeItems, int fieldId) {
        // A change to the recharge item list, such as an add or remove, arrives as a whole-object
        // notification and sets 0x8, which reruns the adapter call.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObRechargeVipVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelObRechargeVipVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing inside the lock lets a change arriving during the view updates set a new
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so one pass works with a single instance even
        // if setViewModel runs meanwhile.
        com.alreno.playground.theater.viewmodel.RechargeDialogVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelObRechargeTitle = null;
        java.lang.String viewModelObRechargeTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelObTitleVisible = null;
        java.lang.Integer viewModelObTitleVisibleGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelObTitleVisibleGet = 0;
        androidx.databinding.ObservableField<android.text.Spanned> viewModelObAccountBalance = null;
        android.text.Spanned viewModelObAccountBalanceGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM> viewModelObRechargeBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM> viewModelObRechargeItems = null;
        com.brimeto.base.adapter.CommonBindingRecyclerAdapter<com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM> viewModelRechargeAdapter = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelObRechargeVipVisible = null;
        java.lang.Integer viewModelObRechargeVipVisibleGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelObRechargeVipVisibleGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnGotoRechargeVipCommand = null;

        // Example: if only the title string changes, the flags are 0x1; 0x1 & 0x61 is nonzero, but
        // 0x1 masked with 0x62, 0x64, 0x68, 0x70 or 0x60 is 0, so just the title text is read and
        // set.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obRechargeTitle
                    viewModelObRechargeTitle = viewModel.getObRechargeTitle();
                }
                // Called even when the observable is null, so a missing title field drops the old
                // listener rather than keeping it.
                updateRegistration(0, viewModelObRechargeTitle);
                // A null observable leaves the string null, and setText then receives null.
                if (viewModelObRechargeTitle != null) {
                    // read viewModel.obRechargeTitle.get()
                    viewModelObRechargeTitleGet = viewModelObRechargeTitle.get();
                }
        }

        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obTitleVisible
                    viewModelObTitleVisible = viewModel.getObTitleVisible();
                }
                updateRegistration(1, viewModelObTitleVisible);
                if (viewModelObTitleVisible != null) {
                    // read viewModel.obTitleVisible.get()
                    viewModelObTitleVisibleGet = viewModelObTitleVisible.get();
                }
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset
                // visibility shows both views.
                androidxDatabindingViewDataBindingSafeUnboxViewModelObTitleVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelObTitleVisibleGet);
        }

        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obAccountBalance
                    viewModelObAccountBalance = viewModel.getObAccountBalance();
                }
                updateRegistration(2, viewModelObAccountBalance);
                // The balance is a Spanned passed straight to setText, keeping any spans it
                // carries.
                if (viewModelObAccountBalance != null) {
                    // read viewModel.obAccountBalance.get()
                    viewModelObAccountBalanceGet = viewModelObAccountBalance.get();
                }
        }

        // The item binding, list and adapter are read together because the adapter setter takes
        // all three; only the list is observed.
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obRechargeBinding
                    viewModelObRechargeBinding = viewModel.getObRechargeBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obRechargeItems
                    viewModelObRechargeItems = viewModel.getObRechargeItems();
                }
                updateRegistration(3, viewModelObRechargeItems);
                // The adapter is read but not observed, so replacing it within the same view model
                // has no effect until another bit in 0x68 is set.
                if (viewModel != null) {
                    // read viewModel.rechargeAdapter
                    viewModelRechargeAdapter = viewModel.getRechargeAdapter();
                }
        }

        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obRechargeVipVisible
                    viewModelObRechargeVipVisible = viewModel.getObRechargeVipVisible();
                }
                updateRegistration(4, viewModelObRechargeVipVisible);
                if (viewModelObRechargeVipVisible != null) {
                    // read viewModel.obRechargeVipVisible.get()
                    viewModelObRechargeVipVisibleGet = viewModelObRechargeVipVisible.get();
                }
                // Same null-to-0 rule as above, applied to the VIP view's visibility.
                androidxDatabindingViewDataBindingSafeUnboxViewModelObRechargeVipVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelObRechargeVipVisibleGet);
        }

        // The click command is not observable, so it is re-read only when the view model is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onGotoRechargeVipCommand
                    viewModelOnGotoRechargeVipCommand = viewModel.getOnGotoRechargeVipCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelObRechargeTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The title text and the balance text both follow this one visibility value.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelObTitleVisibleGet);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelObTitleVisibleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelObAccountBalanceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null view model passes null for the item binding, the list and the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelObRechargeBinding, viewModelObRechargeItems, viewModelRechargeAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelObRechargeVipVisibleGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null view model, a null command is bound to the VIP view.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnGotoRechargeVipCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obRechargeTitle
        flag 1 (0x2L): viewModel.obTitleVisible
        flag 2 (0x4L): viewModel.obAccountBalance
        flag 3 (0x8L): viewModel.obRechargeItems
        flag 4 (0x10L): viewModel.obRechargeVipVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
