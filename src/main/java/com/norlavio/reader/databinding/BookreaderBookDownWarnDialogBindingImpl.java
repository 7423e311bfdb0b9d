/*
 * Binds the book down warn dialog. mapBindings fills two slots: the root LinearLayout at 0, kept
 * only in a private field, and the view with id mv_listen_more at 1, which becomes listenMoreView.
 * With no variables or observed fields, a bind only clears mDirtyFlags.
 */
package com.norlavio.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BookreaderBookDownWarnDialogBindingImpl extends BookreaderBookDownWarnDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mv_listen_more goes to slot 1, the index the constructor casts to MsgView, so both
        // numbers must stay equal.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norlavio.reader.R.id.mv_listen_more, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public BookreaderBookDownWarnDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: index 0 for the root and 1 for the MsgView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BookreaderBookDownWarnDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then stores this binding on the root so that a later
        // bind() of the same view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
