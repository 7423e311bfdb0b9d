/*
 * Data layer for the sign-in record page. getSignInRecordList forwards the caller's map to
 * BookShelfApiService.getSignRecordList and returns its Observable of a wrapped SignRecordBean
 * unsubscribed.
 */
package com.norlavio.reader.bookshelf.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.SignRecordBean;
import com.norlavio.reader.bookshelf.contract.ISignRecordContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 签到纪录页面
 */

public class SignRecordModel implements ISignRecordContract.ISignActivityModel {
    @Override
    public Observable<Response<SignRecordBean>> getSignInRecordList(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).getSignRecordList(params);
    }
}
