/*
 * Concrete binding for the home fragment that keeps pending work as bits in mDirtyFlags and
 * applies it in executeBindings. The bits are 0x1 for a change in the observed back-button
 * visibility, 0x2 for a new view model and 0x4 for invalidateAll. executeBindings clears the flags
 * under the lock. It registers the visibility observable as local field 0 and sets the button's
 * visibility and click command. It then rebinds the last-watch stub's binding if the stub has been
 * inflated. The top layout, indicator and pager are only mapped to fields and never bound.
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

public class TheaterPlaygroundHomeFragmentBindingImpl extends TheaterPlaygroundHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots: top layout 2, indicator 3, pager
        // 4 and stub 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.mi, 3);
        sViewsWithIds.put(R.id.vp, 4);
        sViewsWithIds.put(R.id.vs_last_watch, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TheaterPlaygroundHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root frame, 1 is the back button, and 2 to 5 are the id-only views
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TheaterPlaygroundHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers do not follow the parameter order; for example, the indicator comes
        // from slot 3 but is passed second.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags now that the views are mapped.
        this.mboundView0.setTag(null);
        this.ivBackNovel.setTag(null);
        // Ties the stub proxy to this binding, so a binding made when the stub inflates can find
        // its container.
        this.vsLastWatch.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 hits both masks (0x4 & 0x7 and 0x4 & 0x6 are non-zero), so every binding
                // reruns.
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
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.PlaygroundHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.PlaygroundHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in both masks, so a new model refreshes both the visibility and the click
            // command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the visibility observable registered in executeBindings.
                return onChangeViewModelObBackNovelVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObBackNovelVisible(androidx.databinding.ObservableInt ViewModelObBackNovelVisible, int fieldId) {
        // Only BR._all sets 0x1. That bit is inside 0x7 but not 0x6, so a visibility change reruns
        // setVisibility but not the click wiring.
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
            // Copying and clearing under the lock keeps flags raised during this pass for the next
            // round.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.PlaygroundHomeVM viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelObBackNovelVisible = null;
        // Stays 0 when the model or the observable is null; 0 is View.VISIBLE, so the back button
        // is then shown.
        int viewModelObBackNovelVisibleGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackNovelCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obBackNovelVisible
                    viewModelObBackNovelVisible = viewModel.getObBackNovelVisible();
                }
                // Called even with null, so swapping models stops watching the old observable.
                updateRegistration(0, viewModelObBackNovelVisible);
                if (viewModelObBackNovelVisible != null) {
                    // read viewModel.obBackNovelVisible.get()
                    viewModelObBackNovelVisibleGet = viewModelObBackNovelVisible.get();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBackNovelCommand
                    viewModelOnBackNovelCommand = viewModel.getOnBackNovelCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The int is passed straight through, so the view model must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.ivBackNovel.setVisibility(viewModelObBackNovelVisibleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBackNovel, viewModelOnBackNovelCommand, false);
        }
        // Before the stub inflates, getBinding is null and there is nothing to rebind.
        if (vsLastWatch.getBinding() != null) {
            executeBindingsOn(vsLastWatch.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obBackNovelVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
