/*
 * Pairs a model whose setPrivacy emits a Response of Object with a view that is told only success
 * or failure, with no result payload passed to it.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface IPrivacySettingContract {
    interface IPrivacySettingActivityView extends BaseIView{
        void setPrivacySuccess();

        void setPrivacyFailed();
    }

    interface IPrivacySettingActivityModel{
        Observable<Response<Object>> setPrivacy(Map<String, String> params);
    }
}
