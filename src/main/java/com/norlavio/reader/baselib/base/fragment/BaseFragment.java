/*
 * Fixes one life cycle for every MVP fragment: onCreateView inflates, binds, attaches the
 * presenter and calls initView in that order, and onDestroyView undoes this after dismissing any
 * loading dialog. The presenter, the loading dialog and the ButterKnife Unbinder live only between
 * those two calls. Resume, pause, hide changes and the visible hint each call
 * visibleHelper.onStateChanged after their super call, so the fragment's own state is already
 * updated when the helper is told.
 */
package com.norlavio.reader.baselib.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.utils.DialogIUtils;
import com.norlavio.reader.baselib.utils.visible.VisibleFragment;
import com.norlavio.reader.baselib.utils.visible.VisibleHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the reader's MVP fragments: inflates getLayout, binds the ButterKnife views, attaches
 * the presenter from createPresenter (which may be null) and calls initView. Its VisibleHelper
 * follows resume, pause, hide and the user-visible hint.
 */
public abstract class BaseFragment<V extends BaseIView, T extends BasePresenter<V>> extends Fragment implements BaseIView, VisibleFragment {

    /**
     * May be null, since createPresenter may return none, so each use here is guarded.
     */
    protected T mPresenter;
    /**
     * Built on the first showLoadDialog and reused by later calls; onDestroyView dismisses it but
     * does not clear it.
     */
    private Dialog loadDialog;
    private Unbinder unbinder;
    private final VisibleHelper visibleHelper = new VisibleHelper(this);

    public abstract T createPresenter();

    public abstract int getLayout();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is attached after binding and before initView, so initView can use both
        // the bound views and mPresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The unchecked cast holds only when the subclass itself implements V.
            mPresenter.attach((V) this);
        }
        initView();
        return view;
    }

    protected void showLoadDialog() {
        if (loadDialog == null) {
            // requireContext throws if the fragment is not attached to a context.
            loadDialog = DialogIUtils.showLoadingDialog(requireContext());
        }
        loadDialog.show();
    }

    protected void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @NonNull
    @Override
    public VisibleHelper getVisibleHelper() {
        return visibleHelper;
    }

    @Override
    public void loadDataError(int code) {
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleHelper.onStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleHelper.onStateChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleHelper.onStateChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHelper.onStateChanged();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the presenter detached, which also clears its pending
        // disposables, before the views are unbound and the view is destroyed.
        dismissLoadDialog();
        if (mPresenter != null) {
            mPresenter.deAttach();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
