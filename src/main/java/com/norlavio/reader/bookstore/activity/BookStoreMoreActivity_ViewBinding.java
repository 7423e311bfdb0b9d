/*
 * Connects BookStoreMoreActivity's four view fields and its close button to views found by id
 * under a root view, and unbind undoes all of it. The one-argument constructor uses the window's
 * decor view as that root. unbind may run only once: it clears the fields and the close button's
 * listener, and a second call throws.
 */
package com.norlavio.reader.bookstore.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookStoreMoreActivity_ViewBinding implements Unbinder {
    private BookStoreMoreActivity target;

    private View viewCloseIv;

    @UiThread
    public BookStoreMoreActivity_ViewBinding(BookStoreMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookStoreMoreActivity_ViewBinding(final BookStoreMoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when a view with that id is missing or of another type,
        // naming the field in its message.
        target.mRvMoreBookList = Utils.findRequiredViewAsType(source, R.id.rv_more_books_list, "field 'mRvMoreBookList'", RecyclerView.class);
        target.mTvBookMoreName = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTvBookMoreName'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'exitActivity'");
        viewCloseIv = view;
        // The debouncing listener ignores repeat clicks in quick succession and calls
        // exitActivity, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookStoreMoreActivity target = this.target;
        // target doubles as the bound flag: clearing it first makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMoreBookList = null;
        target.mTvBookMoreName = null;
        target.mSmartRefreshLayout = null;
        target.mRootLl = null;

        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
    }
}
