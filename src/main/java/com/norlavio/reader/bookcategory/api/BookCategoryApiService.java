/*
 * Retrofit interface for the category screen's two GET calls: one fetches filter groups as a list
 * of lists, the other runs a combined book search. Both send query parameters from a map plus a
 * sex value in the QRXS-SEX header, and return RxJava Observables of a wrapped Response.
 */
package com.norlavio.reader.bookcategory.api;

import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.FilterBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface BookCategoryApiService {


    /**
     * 获取筛选条件
     */
    @GET("/xcx4/booklist/getfilter")
    Observable<Response<List<List<FilterBean>>>> getFilter(@QueryMap Map<String, String> map, @Header("QRXS-SEX") int sex);

    /**
     * 获取全集查询
     */
    @GET("/xcx4/booklist/multiple_search")
    Observable<Response<BookCategoryBookBean>> multipleSearch(@QueryMap Map<String, String> map, @Header("QRXS-SEX") int sex);

}
