/*
 * Data layer for the reading-history tab. getBookRecordInfo passes the map straight to
 * BookShelfApiService.getBookRecordInfo and returns the Observable unsubscribed.
 * BookRecordPresenter subscribes to it and falls back to its file cache when the request fails.
 */
package com.norlavio.reader.bookshelf.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.RecordListBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 书架页面 - 历史记录
 */

public class BookRecordModel implements IBookShelfContract.IBookRecordFragmentModel {
    @Override
    public Observable<Response<RecordListBean>> getBookRecordInfo(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).getBookRecordInfo(params);
    }
}
