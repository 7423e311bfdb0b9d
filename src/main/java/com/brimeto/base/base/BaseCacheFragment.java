/*
 * Fragment base that can keep its first inflated root view and hand it back on later onCreateView
 * calls instead of inflating again. Reuse happens only when a subclass returns true from
 * shouldReuseView. The reused view is first detached from its old parent, and the viewReused flag
 * makes onViewCreated skip the superclass setup for that view.
 */
package com.brimeto.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.HabitBaseFragment;

public abstract class BaseCacheFragment<V extends ViewDataBinding, VM extends BaseViewModel>
    extends HabitBaseFragment<V, VM> {
    protected View rootView;
    /**
     * True only when the latest onCreateView returned the cached view rather than a new one.
     */
    private boolean viewReused;

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        View view;
        if (rootView != null && shouldReuseView()) {
            view = rootView;
            viewReused = true;
            // A view can have only one parent, so it is removed from the old one before being
            // returned for the new container.
            ViewGroup prentView = (ViewGroup) view.getParent();
            if (prentView != null) {
                prentView.removeView(view);
            }
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
            rootView = view;
            viewReused = false;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass setup runs once per inflated view and is not repeated on the cached one.
        if (!viewReused) {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    /**
     * Defaults to false, so every onCreateView inflates fresh and rootView simply tracks the
     * latest view.
     */
    protected boolean shouldReuseView() {
        return false;
    }
}
