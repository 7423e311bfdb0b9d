/*
 * Binds a PursueWatchItemVM to the watching item layout. The VIP visibility goes to mboundView1,
 * the episode name and title go to mboundView2 and mboundView3, the more command goes to
 * mboundView4, and the item click goes to the root. Dirty bits record why a pass is needed: 0x1
 * when obVipTagVisible changes, 0x2 when obItem changes, 0x4 when the model is replaced, and 0x8
 * on a full invalidate. executeBindings takes and clears the flags under the lock. It then rereads
 * only the groups whose masks intersect them, re-registers the two observables, and writes only
 * the matching views.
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

public class TheaterCollectItemWatchingLayoutBindingImpl extends TheaterCollectItemWatchingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_thumb only has an id, so it takes slot 5, after the root and the four views that have
        // bindings.
        sViewsWithIds.put(R.id.iv_thumb, 5);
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

    public TheaterCollectItemWatchingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, four bound text views and iv_thumb.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TheaterCollectItemWatchingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 tracks obVipTagVisible and slot 1 tracks obItem, matching the
        // updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask (0xd, 0xe and 0xc), so a full invalidate reruns
                // all three groups.
                mDirtyFlags = 0x8L;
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
        // Only BR.extraField is accepted here; any other id returns false so callers can tell the
        // variable was not consumed.
        if (BR.extraField == variableId) {
            setItemViewModel((com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so a new model rereads every property and re-registers
            // both observables against the new model.
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding's extraField property see that the model was replaced.
        notifyPropertyChanged(BR.extraField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration, so 0 and 1 are the only ids that
        // can arrive.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelObVipTagVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemViewModelObItem((androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelObVipTagVisible(androidx.databinding.ObservableInt ItemViewModelObVipTagVisible, int fieldId) {
        // Only a BR._all notification marks the binding dirty; any other fieldId returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelObItem(androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean> ItemViewModelObItem, int fieldId) {
        // Same rule as for the VIP flag, but bit 0x2 only triggers the name and title group.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM itemViewModel = mItemViewModel;
        androidx.databinding.ObservableInt itemViewModelObVipTagVisible = null;
        int itemViewModelObVipTagVisibleGet = 0;
        androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean> itemViewModelObItem = null;
        com.alreno.playground.theater.bean.EpisodeInfoBean itemViewModelObItemGet = null;
        java.lang.String itemViewModelObItemGetName = null;
        java.lang.String itemViewModelObItemGetTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemViewModelOnMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemViewModelOnItemClickCommand = null;

        // 0xd is 0x8|0x4|0x1. For example, after only an obItem change the flags are 0x2, and 0x2
        // & 0xd is 0, so this group is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.obVipTagVisible
                    itemViewModelObVipTagVisible = itemViewModel.getObVipTagVisible();
                }
                // Registering null drops the listener on any previous observable; a new observable
                // is listened to as local field 0.
                updateRegistration(0, itemViewModelObVipTagVisible);
                if (itemViewModelObVipTagVisible != null) {
                    // read itemViewModel.obVipTagVisible.get()
                    itemViewModelObVipTagVisibleGet = itemViewModelObVipTagVisible.get();
                }
        }

        // 0xe is 0x8|0x4|0x2, so a VIP-only change (0x1) does not reread the episode.
        if ((dirtyFlags & 0xeL) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.obItem
                    itemViewModelObItem = itemViewModel.getObItem();
                }
                // Registration happens before the null checks, so a model with no obItem still
                // clears an old listener.
                updateRegistration(1, itemViewModelObItem);
                if (itemViewModelObItem != null) {
                    // read itemViewModel.obItem.get()
                    itemViewModelObItemGet = itemViewModelObItem.get();
                }
                // Name and title stay null when the model, the field or the episode is missing,
                // and are passed on as null.
                if (itemViewModelObItemGet != null) {
                    // read itemViewModel.obItem.name
                    itemViewModelObItemGetName = itemViewModelObItemGet.getName();
                }
                if (itemViewModelObItemGet != null) {
                    // read itemViewModel.obItem.title
                    itemViewModelObItemGetTitle = itemViewModelObItemGet.getTitle();
                }
        }

        // 0xc is 0x8|0x4: the commands are not observable, so they are reread only when the model
        // is replaced or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.onMoreCommand
                    itemViewModelOnMoreCommand = itemViewModel.getOnMoreCommand();
                }
                if (itemViewModel != null) {
                    // read itemViewModel.onItemClickCommand
                    itemViewModelOnItemClickCommand = itemViewModel.getOnItemClickCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // The ObservableInt value is used directly as the visibility constant.
            this.mboundView1.setVisibility(itemViewModelObVipTagVisibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Written together because both come from the same episode read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelObItemGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemViewModelObItemGetTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, itemViewModelOnMoreCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemViewModelOnItemClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.obVipTagVisible
        flag 1 (0x2L): itemViewModel.obItem
        flag 2 (0x4L): itemViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
