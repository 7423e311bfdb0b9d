/*
 * Wires the sign-in detail screen's views and drives the included bottom layout's binding. This
 * layout binds no expressions of its own, so each pass only runs the child's pending bindings.
 * Invalidation, the pending-binding check and the lifecycle owner are all forwarded to inBottom.
 * The child binding is watched as local field 0, and its changes set bit 0x1.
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

public class TheaterSignInDetailActivityBindingImpl extends TheaterSignInDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the six slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the root in slot 0, and its binding is placed in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"theater_in_sign_in_bottom_layout"},
            new int[] {1},
            new int[] {R.layout.theater_in_sign_in_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        // The title bar and the three text views are found by id, in slots 2 to 5.
        sViewsWithIds.put(R.id.ctb_title, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.tv_sign_success_tip, 4);
        sViewsWithIds.put(R.id.tv_tomorrow_sign_in_gold, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TheaterSignInDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TheaterSignInDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which the contained bottom binding occupies.
        super(bindingComponent, root, 1
            , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[2]
            , (com.alreno.playground.theater.databinding.TheaterInSignInBottomLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well means a full rebind also refreshes the included layout.
        inBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (inBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.SignInDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.SignInDetailVM ViewModel) {
        // No dirty bit is set and no rebind is requested, because nothing in executeBindings reads
        // the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, since the call on this binding does not reach
        // it otherwise.
        inBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInBottom((com.alreno.playground.theater.databinding.TheaterInSignInBottomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInBottom(com.alreno.playground.theater.databinding.TheaterInSignInBottomLayoutBinding InBottom, int fieldId) {
        // Only BR._all from the child sets 0x1; returning true lets the base class request a
        // rebind.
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
        // The flags are taken and cleared under the lock, but nothing reads them. The pass then
        // just runs executeBindingsOn for inBottom.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(inBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InBottom
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
