/*
 * Data layer for the sign-in page. It forwards parameter maps to BookShelfApiService for three
 * requests: loading the sign-in list, signing in, and claiming the doubled reward. Each method
 * returns the Observable unsubscribed for SignPresenter to consume.
 */
package com.norlavio.reader.bookshelf.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.SignInBean;
import com.norlavio.reader.bookshelf.bean.SignResultBean;
import com.norlavio.reader.bookshelf.contract.ISignContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 签到页面
 */

public class SignModel implements ISignContract.ISignActivityModel {

    @Override
    public Observable<Response<SignInBean>> getSignInList(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).getSignInList(params);
    }

    /**
     * Typed as Response<Object> because SignPresenter ignores the payload and only uses success to
     * show a toast.
     */
    @Override
    public Observable<Response<Object>> startDoubleSignIn(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).startDoubleSignIn(params);
    }

    @Override
    public Observable<Response<SignResultBean>> startSignIn(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).startSignIn(params);
    }
}
