/*
 * Holds the view and model interfaces for the category container screen. Both are empty; the view
 * inherits only what BaseIView declares.
 */
package com.norlavio.reader.bookcategory.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;

public interface ICategoryContract {

    interface ICategoryFragmentView extends BaseIView {

     }

    interface ICategoryFragmentModel {

    }



}
