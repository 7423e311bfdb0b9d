/*
 * Concrete binding for one play item row. It pushes the theater info's thumb, name and title into
 * an image and two text views, and sets the item click command on the whole row. There are two
 * dirty bits: 0x1 for a new view model and 0x2 for invalidateAll. Every view is refreshed under
 * the single mask 0x3, so any pending change rebinds the whole row. No observable is watched, so
 * data in the view model changes on screen only after setViewModel or invalidateAll.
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

public class TheaterPlaygroundPlayItemLayoutBindingImpl extends TheaterPlaygroundPlayItemLayoutBinding {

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

    public TheaterPlaygroundPlayItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the row layout, 1 the image, 2 the name text and 3 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheaterPlaygroundPlayItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this row is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it is mapped.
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
                // 0x2 alone hits the mask 0x3, so every view rebinds.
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
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 also falls in 0x3, so a new model refreshes the whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots exist, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps flags raised during this pass for the next
            // round.
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM viewModel = mViewModel;
        com.alreno.playground.theater.bean.EpisodeInfoBean viewModelTheaterInfo = null;
        java.lang.String viewModelTheaterInfoThumb = null;
        java.lang.String viewModelTheaterInfoName = null;
        java.lang.String viewModelTheaterInfoTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnItemClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.theaterInfo
                    viewModelTheaterInfo = viewModel.getTheaterInfo();
                }
                // A null model or null theater info leaves thumb, name and title as null.
                if (viewModelTheaterInfo != null) {
                    // read viewModel.theaterInfo.thumb
                    viewModelTheaterInfoThumb = viewModelTheaterInfo.getThumb();
                }
                if (viewModelTheaterInfo != null) {
                    // read viewModel.theaterInfo.name
                    viewModelTheaterInfoName = viewModelTheaterInfo.getName();
                }
                if (viewModelTheaterInfo != null) {
                    // read viewModel.theaterInfo.title
                    viewModelTheaterInfoTitle = viewModelTheaterInfo.getTitle();
                }
                if (viewModel != null) {
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.getOnItemClickCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is loaded from the thumb string; the other arguments are fixed at 0 and
            // null.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelTheaterInfoThumb, 0, 0, null, null, null, null);
            // A null name or title leaves its text view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTheaterInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTheaterInfoTitle);
            // The click command is set on the row root, so a tap anywhere on the row runs it.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
