/*
 * Splash screen contract: the model fetches the app configuration with a query map, and the view
 * receives either the AppConfigBean or a failure notice with no detail.
 */
package com.norlavio.reader.activity.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface ISplashContract {
    interface ISplashActivityView extends BaseIView {
        void getConfigSuccess(AppConfigBean appConfigBean);
        void getConfigFailed();
    }

    interface ISplashActivityModel {
        Observable<Response<AppConfigBean>> getAppConfig(Map<String, String> map);
    }
}
