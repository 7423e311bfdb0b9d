/*
 * Pairs a model whose getGiftLists emits a Response-wrapped GiftListsBean through an RxJava
 * Observable with a view that gets that bean or a failure signal.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.GiftListsBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IGiftContract {
    interface IGiftView extends BaseIView{
        void getGiftListsSuccess(GiftListsBean giftListsBean);

        void getGiftListsFailed();
    }

    interface IGiftModel{
        Observable<Response<GiftListsBean>> getGiftLists(Map<String,String> params);
    }
}
