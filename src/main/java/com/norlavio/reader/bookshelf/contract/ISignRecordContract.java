/*
 * MVP contract for the sign-in history screen: one model query returns the record list, and the
 * view gets it on success or a bare failure callback.
 */
package com.norlavio.reader.bookshelf.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.bean.SignRecordBean;

import io.reactivex.Observable;

import java.util.Map;

public interface ISignRecordContract {

    /**
     * Shares its simple name with the model in ISignContract; the two are distinct nested types,
     * so code using both must qualify them by their outer interface.
     */
    interface ISignActivityModel {

        Observable<Response<SignRecordBean>> getSignInRecordList(Map<String, String> options);

    }

    interface ISignRecordActivityView extends BaseIView {

        void getSignRecordInListSuccess(SignRecordBean signInBean);

        void getSignRecordInListFailed();
    }
}
