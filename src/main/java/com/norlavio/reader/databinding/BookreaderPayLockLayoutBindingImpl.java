/*
 * Connects the pay-lock layout's views to the fields of BookreaderPayLockLayoutBinding. A static
 * table gives each view id a slot, and the public constructor has the library's mapBindings fill a
 * 17-slot array from the inflated root. The private constructor then hands those slots to the base
 * class as typed views. The layout has no variables, so the dirty-flag methods only track whether
 * a rebind was requested: invalidateAll sets the flag, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.norlavio.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;

public class BookreaderPayLockLayoutBindingImpl extends BookreaderPayLockLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor. For example,
        // autopay_cb is stored at 9, and bindings[9] is the CheckBox passed first. Slot 0 is left
        // for the root layout, which is why numbering starts at 1.
        sViewsWithIds.put(R.id.top_ll, 1);
        sViewsWithIds.put(R.id.tv_should_pay_label, 2);
        sViewsWithIds.put(R.id.pay_tv, 3);
        sViewsWithIds.put(R.id.original_tv, 4);
        sViewsWithIds.put(R.id.top_vip_tv, 5);
        sViewsWithIds.put(R.id.vip_place_tv, 6);
        sViewsWithIds.put(R.id.tv_balance_label, 7);
        sViewsWithIds.put(R.id.remain_tv, 8);
        sViewsWithIds.put(R.id.autopay_cb, 9);
        sViewsWithIds.put(R.id.pay_unlock_btn, 10);
        sViewsWithIds.put(R.id.pay_unlock_btn2, 11);
        sViewsWithIds.put(R.id.vip_ll, 12);
        sViewsWithIds.put(R.id.pay_left_rl, 13);
        sViewsWithIds.put(R.id.pay_left_tv, 14);
        sViewsWithIds.put(R.id.discount_tv, 15);
        sViewsWithIds.put(R.id.pay_right_tv, 16);
    }

    public BookreaderPayLockLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0 plus the 16 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BookreaderPayLockLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[10]
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag once mapping has read it, then setRootTag ties this binding to the
        // root view so a later bind call on the same view can find it.
        this.rootRl.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at the end of construction so the first pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, since bit 0 is the only flag this layout uses.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole binding pass. hasPendingBindings
            // then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
