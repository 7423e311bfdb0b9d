/*
 * Declares the bookstore's Retrofit GET endpoints, each returning an RxJava Observable of the
 * shared Response wrapper, so no request is sent until a caller subscribes. Every method takes its
 * query parameters as a free-form string map, and most also pass an int that Retrofit sends as the
 * QRXS-SEX request header.
 */
package com.norlavio.reader.bookstore.api;

import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.bean.BookSearchHotBean;
import com.norlavio.reader.bookstore.bean.BookSearchResultBean;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * getMoreBookList, getCateMoreBookList and getHomeNaviBooksList share the BookMoreListBean body
 * whose ListDTO entries BookStoreMoreAdapter binds, while getBookStoreConfig alone returns a list,
 * of BookStoreConfigBean, whose ListDTO entries feed the banner and card adapters. Only the search
 * and chapter calls omit the QRXS-SEX header.
 */
public interface BookStoreChildApiService {
    //搜索热词
    @GET("/xcx4/books/search_hot.html")
    Observable<Response<BookSearchHotBean>> getSearchHot(@QueryMap Map<String, String> options);

    //搜索结果
    @GET("/xcx4/booklist/search.html")
    Observable<Response<BookSearchResultBean>> getSearchResult(@QueryMap Map<String, String> options);

    // 获取推荐数据,
    @GET("/xcx4/homeStyle/homeConfig")
    Observable<Response<List<BookStoreConfigBean>>> getBookStoreConfig(@QueryMap Map<String, String> options, @Header("QRXS-SEX") int sex);


    //书籍页获取列表书籍
    @GET("/xcx4/homeStyle/homeBooksList")
    Observable<Response<BookMoreListBean>> getMoreBookList(@QueryMap Map<String, String> options,
                                                           @Header("QRXS-SEX") int genderType);


    //获取书籍列表
    @GET("/xcx4/homeStyle/homeCateBooksList")
    Observable<Response<BookMoreListBean>> getCateMoreBookList(@QueryMap Map<String, String> options,
                                                               @Header("QRXS-SEX") int genderType);


    //获取书籍列表
    @GET("/xcx4/homeStyle/homeNaviBooksList")
    Observable<Response<BookMoreListBean>> getHomeNaviBooksList(@QueryMap Map<String, String> options,
                                                               @Header("QRXS-SEX") int genderType);
    //猜你喜欢
    @GET("/xcx4/homeStyle/homeGuessList")
    Observable<Response<GuessBookListBean>> getGuessBookList(@QueryMap Map<String, String> options,
                                                             @Header("QRXS-SEX") int genderType);


    //章节列表
    @GET("/xcx4/chapter/g_list")
    Observable<Response<BookChapterListInfo>> getBookChapterInfo(@QueryMap Map<String, String> options);

}
