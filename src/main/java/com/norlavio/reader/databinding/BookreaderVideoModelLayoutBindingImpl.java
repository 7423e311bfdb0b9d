/*
 * Connects the video-model layout's root and three id'd views to the fields of
 * BookreaderVideoModelLayoutBinding through a 4-slot array filled by the library's mapBindings.
 * There are no variables: invalidateAll sets one dirty bit, hasPendingBindings reports it and
 * executeBindings clears it, each under the instance lock.
 */
package com.norlavio.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;

public class BookreaderVideoModelLayoutBindingImpl extends BookreaderVideoModelLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // top_btn goes to slot 1 and top2_btn to slot 2. The constructor passes bindings[2] first
        // because the base class takes top2Btn before topBtn, so the two must be reordered
        // together or the buttons swap fields.
        sViewsWithIds.put(R.id.top_btn, 1);
        sViewsWithIds.put(R.id.top2_btn, 2);
        sViewsWithIds.put(R.id.video_vip_tv, 3);
    }

    public BookreaderVideoModelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root LinearLayout at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookreaderVideoModelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[2]
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLl.setTag(null);
        setRootTag(root);
        // Requests the first pass right away; until executeBindings runs, hasPendingBindings stays
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
