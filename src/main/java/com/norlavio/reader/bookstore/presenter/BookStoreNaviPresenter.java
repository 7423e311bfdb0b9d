/*
 * Requests one page of books for a navigation entry through BookStoreNaviModel, sending
 * page_index, navi_name, style_id and style_info_id with the caller's requestType. The unwrapped
 * result is delivered on SchedulerProvider's schedulers, and the subscription joins the inherited
 * mDisposable.
 */
package com.norlavio.reader.bookstore.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookstore.contract.IBookStoreNaviContract;
import com.norlavio.reader.bookstore.model.BookStoreNaviModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BookStoreNaviPresenter extends BasePresenter<IBookStoreNaviContract.IBookStoreNavigationActivityView> {
    IBookStoreNaviContract.IBookStoreNavigationModel naviModel = new BookStoreNaviModel();

    public void getHomeNaviBooksList(int page_index,String style_id,String navi_name, String style_info_id,int requestType){
        Map<String, String> params = new HashMap<>();
        params.put("page_index",String.valueOf(page_index));
        params.put("navi_name",navi_name);
        params.put("style_id",style_id);
        params.put("style_info_id",style_info_id);
        Disposable naviDisposable = naviModel.getHomeNaviBooksList(RequestParamsUtils.getRequestParams(params),requestType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程且是在主线程
                .subscribe(
                        moreNaviListBean -> {
                            // Every page, including page 2 and later, goes to loadPageBooksList.
                            // Unlike BookStoreMorePresenter, there is no separate loadMoreBooks
                            // path here.
                            if (getView() != null && moreNaviListBean != null) {
                                getView().loadPageBooksList(moreNaviListBean);
                            }
                        },
                        throwable -> {
                            // Any error in the chain reports loadPageBooksListFailed while a view
                            // is attached.
                            if (getView() != null) {
                                getView().loadPageBooksListFailed();
                            }
                        }
                );
        mDisposable.add(naviDisposable);
    }
}
