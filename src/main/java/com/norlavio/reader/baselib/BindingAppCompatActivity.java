/*
 * Activity base that inflates its layout through data binding and keeps the generated binding,
 * typed B, for subclasses.
 */
package com.norlavio.reader.baselib;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.base.view.BaseIView;

public abstract class BindingAppCompatActivity<B extends ViewDataBinding, V extends BaseIView, T extends BasePresenter<V>> extends BaseAppCompatActivity<V , T>{

    protected B binding;

    @Override
    protected void setContentLayout(int layoutId) {
        // binding stays null until setContentLayout runs, so subclasses must not read it earlier.
        binding = DataBindingUtil.setContentView(this, layoutId);
    }
}
