/*
 * Links the main screen's model calls with the view callbacks their results feed. The model
 * methods take the same query maps as the MainApiService calls with the matching purpose;
 * checkVersion corresponds to versionCheck.
 */
package com.norlavio.reader.activity.contract;

import com.norlavio.reader.activity.bean.PrivacyUpdateBean;
import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.VersionInfoBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface IMainContract {
    interface IMainActivityView extends BaseIView{
        void checkVersionSuccess(VersionInfoBean versionInfoBean);
        void getRecListSuccess(RecListBean recListBean);
        void getPrivacyUpdateFailed();
        void getPrivacyUpdateSuccess(PrivacyUpdateBean privacyUpdateBean);
    }

    interface IMainActivityModel {
        Observable<Response<VersionInfoBean>> checkVersion(Map<String, String> map);
        Observable<Response<RecListBean>> getRecList(Map<String, String> map);
        Observable<Response<PrivacyUpdateBean>> getPrivacyUpdate(Map<String, String> map);
        /**
         * Only the privacy update reports failure to the view. The version check and the
         * recommended list have success callbacks alone, and uploadRegistrationId has no view
         * callback at all.
         */
        Observable<Response<Object>> uploadRegistrationId(Map<String, String> map);
    }
}
