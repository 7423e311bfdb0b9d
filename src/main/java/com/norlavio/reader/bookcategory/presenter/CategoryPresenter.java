/*
 * Presenter for the category view contract that only creates a CategoryFragmentModel in its
 * constructor and defines no other behaviour.
 */
package com.norlavio.reader.bookcategory.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.bookcategory.contract.ICategoryContract;
import com.norlavio.reader.bookcategory.model.CategoryFragmentModel;

public class CategoryPresenter extends BasePresenter<ICategoryContract.ICategoryFragmentView> {

    ICategoryContract.ICategoryFragmentModel model;

    public CategoryPresenter () {
        model = new CategoryFragmentModel();
    }
}
