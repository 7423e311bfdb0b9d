/*
 * Binds a VIP recharge list item to a VipPayItemVM. The plan's title and money go into two
 * TextViews, the root LinearLayout runs the item's click command, and the item's ObservableBoolean
 * becomes the root's selected state. Setters and the observable callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views those bits cover. The single observable is tracked as local
 * field 0, so a change to it redraws the selected state without re-reading the title, money or
 * command.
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

public class TheaterItemVipRechargeLayoutBindingImpl extends TheaterItemVipRechargeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TheaterItemVipRechargeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the count of bound views. With no include table and no id table, mapBindings
        // finds bindings[0] to bindings[2] by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TheaterItemVipRechargeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; updateRegistration(0, ...) in executeBindings uses it
        // for the ObservableBoolean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag the layout used to locate each view leaves that tag free once binding
        // is set up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This sets the invalidate-all bit 0x4, so the first executeBindings fills every view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. 0x4 alone still passes both the 0x6 and
                // 0x7 masks, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted. Any other id returns false and stores nothing.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.item.VipPayItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.VipPayItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both masks 0x6 and 0x7, so a new view model refreshes the
            // texts, the command and the selected state.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn of the new view model now; the views follow on the
        // scheduled rebind.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered. Any other id falls through to false,
                // which means no rebind.
                return onChangeViewModelObSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObSelected(androidx.databinding.ObservableBoolean ViewModelObSelected, int fieldId) {
        // Only a whole-object change (BR._all), the way an ObservableBoolean reports set, marks
        // bit 0x1. Other field ids are ignored.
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
            // Reading and zeroing the flags in one locked step matters. A change that arrives
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.VipPayItemVM viewModel = mViewModel;
        com.alreno.playground.theater.bean.VipConfBean viewModelVipConf = null;
        java.lang.String viewModelVipConfTitle = null;
        float viewModelVipConfMoney = 0f;
        androidx.databinding.ObservableBoolean viewModelObSelected = null;
        boolean viewModelObSelectedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnItemClickCommand = null;

        // Mask 0x6 covers the view model and invalidate-all bits. Title, money and click command
        // depend only on the view model reference, not on the observable.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipConf
                    viewModelVipConf = viewModel.getVipConf();
                }
                // A null view model or a null vipConf leaves the title null and the money at 0f,
                // so the money view then shows "0.0".
                if (viewModelVipConf != null) {
                    // read viewModel.vipConf.title
                    viewModelVipConfTitle = viewModelVipConf.getTitle();
                }
                if (viewModelVipConf != null) {
                    // read viewModel.vipConf.money
                    viewModelVipConfMoney = viewModelVipConf.getMoney();
                }
                if (viewModel != null) {
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.getOnItemClickCommand();
                }
        }

        // Mask 0x7 adds the observable bit 0x1. For example, when the item's ObservableBoolean is
        // set, flags become 0x1; 0x1 & 0x6 is 0, so only this block and the setSelected block run.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obSelected
                    viewModelObSelected = viewModel.getObSelected();
                }
                // Registers the current observable under local field 0, replacing any earlier one.
                // With a null view model, null is registered and the selected flag stays false.
                updateRegistration(0, viewModelObSelected);
                if (viewModelObSelected != null) {
                    // read viewModel.obSelected.get()
                    viewModelObSelectedGet = viewModelObSelected.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVipConfTitle);
            // String.valueOf formats the float, so 30f shows as "30.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, java.lang.String.valueOf(viewModelVipConfMoney));
            // The root row, not one of its TextViews, receives the item's click command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on observable changes as well as view-model changes, so selection can update
            // without touching the texts.
            this.mboundView0.setSelected(viewModelObSelectedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
