/*
 * Pairs a model whose authLogout emits a Response-wrapped LoginBean and whose setAutoBuy emits a
 * Response of Object with a view for their outcomes.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface ISettingContract {
    interface ISettingActivityView extends BaseIView{

        void authLogOutSuccess(LoginBean loginBean);
        void authLogOutFailed();
        /**
         * Auto-buy has only this success callback, with no payload and no failure method.
         */
        void setAutoBuySuccess();
    }

    interface ISettingActivityModel{
        Observable<Response<LoginBean>> authLogout(Map<String, String> params);

        Observable<Response<Object>> setAutoBuy(Map<String, String> params);
    }
}
