/*
 * Connects the VIP center layout to a VipCenterVM: three RecyclerViews get item bindings and
 * observable lists, and three text views plus the recharge button get click commands. setViewModel
 * sets bit 0x8, list changes reported through onFieldChange set 0x1, 0x2 or 0x4, and invalidateAll
 * sets 0x10. A later rebind runs executeBindings, which takes and clears those bits under the lock
 * and refreshes only the groups whose mask overlaps them. Each pass re-registers the current lists
 * as observed fields 0 to 2 through updateRegistration, so the lists of a newly set view model
 * replace the old ones.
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

public class TheaterVipCenterActivityBindingImpl extends TheaterVipCenterActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids take slots 8 to 12. Slots 1 to 7 are the views that carry expressions and slot
        // 0 is the root, 13 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctb_title, 8);
        sViewsWithIds.put(R.id.name_bg, 9);
        sViewsWithIds.put(R.id.tv_nick_name, 10);
        sViewsWithIds.put(R.id.iv_vip_tag, 11);
        sViewsWithIds.put(R.id.tv_vip_desc, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public TheaterVipCenterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, seven views with expressions and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TheaterVipCenterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: the three observable lists, registered in executeBindings as ids 0, 1
        // and 2.
        super(bindingComponent, root, 3
            , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // stvRechargeVip comes from the parent constructor but carries a click expression, so its
        // tag is cleared like the other bound views.
        this.stvRechargeVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Every group mask in executeBindings (0x19, 0x1a,
                // 0x18, 0x1c) includes it, so the next pass refreshes every view.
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
        // Only the view model id is handled. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.VipCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.VipCenterVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in all four group masks, so a new view model refreshes every adapter and
            // every click command.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding hear about the new view model before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 is the pay list, 1 the power
        // list and 2 the theater list. Returning true means a flag was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObVipPayItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPayItemVM>) object, fieldId);
            case 1 :
                return onChangeViewModelObVipPowerItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM>) object, fieldId);
            case 2 :
                return onChangeViewModelObVipTheaterItems((androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObVipPayItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPayItemVM> ViewModelObVipPayItems, int fieldId) {
        // Only BR._all is counted, because the whole list is handed to the adapter again. A
        // pay-list change sets 0x1, which only the pay mask 0x19 contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObVipPowerItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM> ViewModelObVipPowerItems, int fieldId) {
        // Sets 0x2, which only the power mask 0x1a contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObVipTheaterItems(androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM> ViewModelObVipTheaterItems, int fieldId) {
        // Sets 0x4, which only the theater mask 0x1c contains.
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
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once. When it is null every getter is skipped, and the views
        // receive null item bindings, lists and commands.
        com.alreno.playground.theater.viewmodel.VipCenterVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.VipPayItemVM> viewModelObVipPayItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPayItemVM> viewModelObVipPayItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM> viewModelObVipPowerItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipPowerItemVM> viewModelObVipPowerItems = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnMoreVipTheaterCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM> viewModelObVipTheaterItemBinding = null;
        androidx.databinding.ObservableArrayList<com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM> viewModelObVipTheaterItems = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnVipHelpCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnVipContractCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRechargeVipCommand = null;

        // Example: a pay-list change alone gives dirtyFlags 0x1. 0x1 & 0x19 is nonzero, so this
        // block runs, while 0x1 & 0x1a, 0x1 & 0x18 and 0x1 & 0x1c are all zero, so the other three
        // blocks are skipped.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obVipPayItemBinding
                    viewModelObVipPayItemBinding = viewModel.getObVipPayItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obVipPayItems
                    viewModelObVipPayItems = viewModel.getObVipPayItems();
                }
                // Re-registers field 0 on the current list. A different or null list drops the
                // listener on the previous one, so changes to an old view model's list stop
                // reaching this binding.
                updateRegistration(0, viewModelObVipPayItems);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.obVipPowerItemBinding
                    viewModelObVipPowerItemBinding = viewModel.getObVipPowerItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obVipPowerItems
                    viewModelObVipPowerItems = viewModel.getObVipPowerItems();
                }
                updateRegistration(1, viewModelObVipPowerItems);
        }

        // The commands depend only on the view model itself and on invalidate-all, never on a list
        // change.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onMoreVipTheaterCommand
                    viewModelOnMoreVipTheaterCommand = viewModel.getOnMoreVipTheaterCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onVipHelpCommand
                    viewModelOnVipHelpCommand = viewModel.getOnVipHelpCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onVipContractCommand
                    viewModelOnVipContractCommand = viewModel.getOnVipContractCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onRechargeVipCommand
                    viewModelOnRechargeVipCommand = viewModel.getOnRechargeVipCommand();
                }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.obVipTheaterItemBinding
                    viewModelObVipTheaterItemBinding = viewModel.getObVipTheaterItemBinding();
                }
                if (viewModel != null) {
                    // read viewModel.obVipTheaterItems
                    viewModelObVipTheaterItems = viewModel.getObVipTheaterItems();
                }
                // Same re-registration as above, for field 2 and the theater list.
                updateRegistration(2, viewModelObVipTheaterItems);
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // The pay list goes to mboundView1, and the four nulls leave the library's optional
            // adapter arguments unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelObVipPayItemBinding, viewModelObVipPayItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The power list goes to mboundView2.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelObVipPowerItemBinding, viewModelObVipPowerItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The four click commands are bound as one group, because all four come from the same
            // 0x18 test.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnMoreVipTheaterCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelOnVipHelpCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelOnVipContractCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stvRechargeVip, viewModelOnRechargeVipCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The theater list goes to mboundView4, the third RecyclerView. The view slot order,
            // not the order of the lists, decides which RecyclerView gets which list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelObVipTheaterItemBinding, viewModelObVipTheaterItems, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obVipPayItems
        flag 1 (0x2L): viewModel.obVipPowerItems
        flag 2 (0x4L): viewModel.obVipTheaterItems
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
