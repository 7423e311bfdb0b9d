/*
 * Binds one episode-choice list item: a TextView shows the item's episode number (dramaNum), and
 * the FrameLayout root is marked selected when that number equals the parent view model's
 * obCurrentPlay value. Changes arrive in two ways: setItemViewModel sets bit 0x2, and a change to
 * the registered obCurrentPlay sets bit 0x1; invalidateAll sets bit 0x4. Each of these then leads
 * to requestRebind, which later runs executeBindings. executeBindings takes a snapshot of
 * mDirtyFlags and clears it under the lock, reads values along null-checked chains, and writes
 * only the view groups whose mask overlaps the snapshot.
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

public class TheaterItemChooseEpisodeLayoutBindingImpl extends TheaterItemChooseEpisodeLayoutBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TheaterItemChooseEpisodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views the layout marks for binding into slots 0 and 1. Both
        // static tables are null because the layout has no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TheaterItemChooseEpisodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single updateRegistration(0, ...)
        // call for obCurrentPlay.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, so the tags
        // are free again for the views' own use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass so both views are filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here, not ORed. Bit 0x4 lies inside both masks 0x6 and
                // 0x7 (0x4 & 0x6 = 0x4), so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work depends only on this binding's own
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.extraField is accepted. Any other id returns false and leaves the view model
        // unchanged.
        if (BR.extraField == variableId) {
            setItemViewModel((com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a new item view model refreshes the text, the click
            // command and the selected state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.extraField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number 0 matches the updateRegistration(0, ...) call in
                // executeBindings.
                return onChangeItemViewModelParentViewModelObCurrentPlay((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelParentViewModelObCurrentPlay(androidx.databinding.ObservableInt ItemViewModelParentViewModelObCurrentPlay, int fieldId) {
        // ObservableInt.set reports changes through notifyChange, which uses BR._all. Any other
        // field id is ignored.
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
            // The snapshot and reset happen under the same lock as the setters, so a change that
            // arrives during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM itemViewModel = mItemViewModel;
        com.alreno.playground.theater.bean.EpisodeInfoBean itemViewModelTheaterInfo = null;
        int itemViewModelTheaterInfoDramaNum = 0;
        com.alreno.playground.theater.viewmodel.ChooseEpisodeVM itemViewModelParentViewModel = null;
        androidx.databinding.ObservableInt itemViewModelParentViewModelObCurrentPlay = null;
        int itemViewModelParentViewModelObCurrentPlayGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemViewModelOnItemClickCommand = null;

        // Mask 0x6 covers the view model and the full invalidate. A change to obCurrentPlay alone
        // (0x1) skips the text and click work.
        if ((dirtyFlags & 0x6L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.theaterInfo
                    itemViewModelTheaterInfo = itemViewModel.getTheaterInfo();
                }
                if (itemViewModelTheaterInfo != null) {
                    // read itemViewModel.theaterInfo.dramaNum
                    itemViewModelTheaterInfoDramaNum = itemViewModelTheaterInfo.getDramaNum();
                }
                if (itemViewModel != null) {
                    // read itemViewModel.onItemClickCommand
                    itemViewModelOnItemClickCommand = itemViewModel.getOnItemClickCommand();
                }
        }

        // Mask 0x7 also covers obCurrentPlay, so the selected state needs theaterInfo read again
        // here even when the block above did not run.
        if ((dirtyFlags & 0x7L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.theaterInfo
                    itemViewModelTheaterInfo = itemViewModel.getTheaterInfo();
                }
                if (itemViewModelTheaterInfo != null) {
                    // read itemViewModel.theaterInfo.dramaNum
                    itemViewModelTheaterInfoDramaNum = itemViewModelTheaterInfo.getDramaNum();
                }
                if (itemViewModel != null) {
                    // read itemViewModel.parentViewModel
                    itemViewModelParentViewModel = itemViewModel.getParentViewModel();
                }
                if (itemViewModelParentViewModel != null) {
                    // read itemViewModel.parentViewModel.obCurrentPlay
                    itemViewModelParentViewModelObCurrentPlay = itemViewModelParentViewModel.getObCurrentPlay();
                }
                // Moving the listener to whatever obCurrentPlay the current parent returns keeps
                // the listener on the right object after the parent changes. A null value removes
                // the registration from slot 0.
                updateRegistration(0, itemViewModelParentViewModelObCurrentPlay);
                if (itemViewModelParentViewModelObCurrentPlay != null) {
                    // read itemViewModel.parentViewModel.obCurrentPlay.get()
                    itemViewModelParentViewModelObCurrentPlayGet = itemViewModelParentViewModelObCurrentPlay.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, java.lang.String.valueOf(itemViewModelTheaterInfoDramaNum));
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemViewModelOnItemClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With dramaNum 3 and obCurrentPlay 3, the item is selected. With no item view model,
            // both values stay 0 and the comparison is true.
            this.mboundView0.setSelected(itemViewModelTheaterInfoDramaNum == itemViewModelParentViewModelObCurrentPlayGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.parentViewModel.obCurrentPlay
        flag 1 (0x2L): itemViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
