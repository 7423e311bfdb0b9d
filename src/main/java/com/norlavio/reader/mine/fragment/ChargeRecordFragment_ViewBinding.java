/*
 * Finds the root layout, the recycler view and the refresh layout of ChargeRecordFragment inside
 * the inflated view and assigns them to the fragment's fields. Each lookup throws if the id is
 * missing or the view has another type. unbind sets all three fields back to null and throws
 * IllegalStateException if it is called again.
 */
package com.norlavio.reader.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChargeRecordFragment_ViewBinding implements Unbinder {
    private ChargeRecordFragment target;

    @UiThread
    public ChargeRecordFragment_ViewBinding(ChargeRecordFragment target, View source) {
        this.target = target;

        // The lookups run in this order, so a layout without root_ll fails here before the other
        // two ids are checked.
        target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field \'mRootLL\'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'mRecyclerView\'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field \'mRefreshLayout\'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeat call is detected by the null check above.
        this.target = null;

        target.mRootLL = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
