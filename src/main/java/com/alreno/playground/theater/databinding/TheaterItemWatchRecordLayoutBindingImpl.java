/*
 * Binds a watch-record row. A WatchRecordItemVM's EpisodeInfoBean supplies an image URI, a name
 * and a title for an ImageView and two TextViews, and the root LinearLayout runs the item's click
 * command. Nothing is observed, so only setItemViewModel (bit 0x1) and invalidateAll (bit 0x2)
 * mark the binding dirty, and either bit refreshes all four views. Changing fields inside the view
 * model or the bean later does not redraw the row; a new setItemViewModel call is needed.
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

public class TheaterItemWatchRecordLayoutBindingImpl extends TheaterItemWatchRecordLayoutBinding {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public TheaterItemWatchRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views, bindings[0] to bindings[3], found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheaterItemWatchRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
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
                // Bit 0x2 alone still passes the 0x3 mask, so the first pass binds every view.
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
        // The item view model is registered under BR.extraField. Any other id returns false and
        // stores nothing.
        if (BR.extraField == variableId) {
            setItemViewModel((com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 also passes the 0x3 mask, so a new item rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.extraField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step keeps a concurrent setItemViewModel
            // from being lost; its bit triggers another pass.
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM itemViewModel = mItemViewModel;
        com.alreno.playground.theater.bean.EpisodeInfoBean itemViewModelTheaterInfo = null;
        java.lang.String itemViewModelTheaterInfoThumb = null;
        java.lang.String itemViewModelTheaterInfoName = null;
        java.lang.String itemViewModelTheaterInfoTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemViewModelOnItemClickCommand = null;

        // For example, after setItemViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // every getter below runs.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.theaterInfo
                    itemViewModelTheaterInfo = itemViewModel.getTheaterInfo();
                }
                // With no view model or no theaterInfo, thumb, name and title stay null, and those
                // nulls are still written to the views.
                if (itemViewModelTheaterInfo != null) {
                    // read itemViewModel.theaterInfo.thumb
                    itemViewModelTheaterInfoThumb = itemViewModelTheaterInfo.getThumb();
                }
                if (itemViewModelTheaterInfo != null) {
                    // read itemViewModel.theaterInfo.name
                    itemViewModelTheaterInfoName = itemViewModelTheaterInfo.getName();
                }
                if (itemViewModelTheaterInfo != null) {
                    // read itemViewModel.theaterInfo.title
                    itemViewModelTheaterInfoTitle = itemViewModelTheaterInfo.getTitle();
                }
                if (itemViewModel != null) {
                    // read itemViewModel.onItemClickCommand
                    itemViewModelOnItemClickCommand = itemViewModel.getOnItemClickCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Zeros and nulls fill the adapter's other parameters; only the thumb URI comes from
            // the item.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, itemViewModelTheaterInfoThumb, 0, 0, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelTheaterInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemViewModelTheaterInfoTitle);
            // The whole row, not a single child, receives the click command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemViewModelOnItemClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
