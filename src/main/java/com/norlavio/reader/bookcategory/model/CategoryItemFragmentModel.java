/*
 * Thin network model for category filters and multi-criteria book search. Both methods get
 * BookCategoryApiService from HttpHelper's default instance on each call and return its observable
 * unchanged. Unwrapping the response and choosing threads is left to the presenter. Parameters and
 * index pass straight through.
 */
package com.norlavio.reader.bookcategory.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookcategory.api.BookCategoryApiService;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.FilterBean;
import com.norlavio.reader.bookcategory.contract.ICategoryItemContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CategoryItemFragmentModel implements ICategoryItemContract.IBookCategoryFragmentModel {


    @Override
    public Observable<Response<List<List<FilterBean>>>> getFilter(Map<String, String> requestParams, int index) {
        return HttpHelper.getDefault().create(BookCategoryApiService.class).getFilter(requestParams, index);
    }

    @Override
    public Observable<Response<BookCategoryBookBean>> multipleSearch(Map<String, String> params, int index) {
        return HttpHelper.getDefault().create(BookCategoryApiService.class).multipleSearch(params, index);
    }
}
