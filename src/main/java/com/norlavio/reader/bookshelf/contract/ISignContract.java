/*
 * MVP contract for daily sign-in. The model fetches the sign-in list, performs a sign-in and
 * performs a double sign-in, each from a map of string options, returning RxJava Observables of
 * Response wrappers. The view has callbacks for the list and the sign-in result only.
 */
package com.norlavio.reader.bookshelf.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.bean.SignInBean;
import com.norlavio.reader.bookshelf.bean.SignResultBean;

import io.reactivex.Observable;

import java.util.Map;

public interface ISignContract {

    interface ISignActivityModel {

        Observable<Response<SignInBean>> getSignInList(Map<String, String> options);

        Observable<Response<SignResultBean>> startSignIn(Map<String, String> options);

        /**
         * The payload type is Object, so any use of the returned data needs a cast.
         */
        Observable<Response<Object>> startDoubleSignIn(Map<String, String> options);
    }

    interface ISignActivityView extends BaseIView {

        void getSignInListSuccess(SignInBean signInBean);

        void signSuccess(SignResultBean signResultBean);
    }
}
