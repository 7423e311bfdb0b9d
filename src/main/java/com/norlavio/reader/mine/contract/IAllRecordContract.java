/*
 * Pairs a view that receives a MineInfoBean or a failure with a model whose getMineInfo emits that
 * bean wrapped in Response through an RxJava Observable.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.MineInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IAllRecordContract {
    interface IAllRecordView extends BaseIView{
        void getUserInfoSuccess(MineInfoBean mineInfoBean);
        void getUserInfoFailed();

    }

    interface IAllRecordModel{
        Observable<Response<MineInfoBean>> getMineInfo(Map<String,String> paramsMap);
    }
}
