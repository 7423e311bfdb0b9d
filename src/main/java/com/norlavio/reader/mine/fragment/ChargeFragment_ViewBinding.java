/*
 * Finds ChargeFragment's recycler view in the inflated root and assigns it, throwing if the id is
 * missing or the view is not a RecyclerView. unbind clears the field, and a second unbind call
 * throws IllegalStateException.
 */
package com.norlavio.reader.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class ChargeFragment_ViewBinding implements Unbinder {
    private ChargeFragment target;

    @UiThread
    public ChargeFragment_ViewBinding(ChargeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target goes null on the first unbind, and that is what makes a repeat call fail.
        ChargeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
