/*
 * Contract for a single category page. The model's getFilter and multipleSearch each take a
 * parameter map and a sex value and return Observables of wrapped responses. The view receives the
 * resulting filter groups through loadFilterSuccess, a full search bean through
 * multipleSearchSuccess, or a list of entries through multipleSearchFailed.
 */
package com.norlavio.reader.bookcategory.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.FilterBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ICategoryItemContract {

     interface IBookCategoryFragmentView extends BaseIView {

        void loadFilterSuccess(List<List<FilterBean>> listList);


        void multipleSearchFailed(List<BookCategoryBookBean.ListDTO> list);

         void multipleSearchSuccess(BookCategoryBookBean bookCategoryBookBean);

     }

    interface IBookCategoryFragmentModel {

         Observable<Response<BookCategoryBookBean>> multipleSearch(Map<String, String> params, int sex);

        //getFilter
        Observable<Response<List<List<FilterBean>>>> getFilter(Map<String, String> params, int sex);
    }




}
