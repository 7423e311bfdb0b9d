/*
 * Network layer for the book detail screen with two calls, shelf add and detail info. Each
 * forwards the caller's map to BookReaderApiService via HttpHelper.getDefault().create and returns
 * the Observable without subscribing.
 */
package com.norlavio.reader.bookreader.model;

import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookreader.api.BookReaderApiService;
import com.norlavio.reader.bookreader.bean.BookProfileBean;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc   : 图书详情页面Model
 * </pre>
 */
public class BookDetailActivityModel implements IBookReaderContract.IBookDetailActivityModel {

    @Override
    public Observable<Response<ShelfStatusBean>> addBookToShelf(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).addBookToShelf(objectMap);
    }

    /**
     * The detail payload arrives as a BookProfileBean inside the Response, and reading it is left
     * to the caller.
     */
    @Override
    public Observable<Response<BookProfileBean>> getBookDetailInfo(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getBookDetailInfo(objectMap);
    }

}
