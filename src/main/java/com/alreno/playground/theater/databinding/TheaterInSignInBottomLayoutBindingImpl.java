/*
 * Resolves the views of the sign-in bottom layout from an array of root views and stores them in
 * the base class fields. With no variables or observed fields, the dirty-flag cycle has one
 * full-rebind bit and executeBindings writes nothing to the views; it only clears that bit so
 * hasPendingBindings reports false afterwards.
 */
package com.alreno.playground.theater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;

public class TheaterInSignInBottomLayoutBindingImpl extends TheaterInSignInBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot from 1 to 17 of the 18-slot binding array that the
        // constructor reads back; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_day1_gold, 1);
        sViewsWithIds.put(R.id.tv_day1_gold, 2);
        sViewsWithIds.put(R.id.iv_day2_gold, 3);
        sViewsWithIds.put(R.id.tv_day2_gold, 4);
        sViewsWithIds.put(R.id.iv_day3_gold, 5);
        sViewsWithIds.put(R.id.tv_day3_gold, 6);
        sViewsWithIds.put(R.id.iv_day4_gold, 7);
        sViewsWithIds.put(R.id.tv_day4_gold, 8);
        sViewsWithIds.put(R.id.iv_day5_gold, 9);
        sViewsWithIds.put(R.id.tv_day5_gold, 10);
        sViewsWithIds.put(R.id.iv_day6_gold, 11);
        sViewsWithIds.put(R.id.tv_day6_gold, 12);
        sViewsWithIds.put(R.id.iv_day7_gold, 13);
        sViewsWithIds.put(R.id.tv_day7_gold, 14);
        sViewsWithIds.put(R.id.tv_day7_gold_tip, 15);
        sViewsWithIds.put(R.id.stv_get_gold_double, 16);
        sViewsWithIds.put(R.id.banner_container, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TheaterInSignInBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Roots arrive as an array, and mapBindings searches every root in it for the listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TheaterInSignInBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root becomes this binding's root; no local field slots are needed since
        // nothing is observed.
        super(bindingComponent, root[0], 0
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags every root in the array with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for a full rebind and replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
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
        // No variables exist here, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only the flag reset happens, under the lock shared with invalidateAll and
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
