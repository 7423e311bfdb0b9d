/*
 * Loads paged book lists through BookStoreMoreModel, either by style and home category or by style
 * alone. Both methods build a parameter map, pass it through RequestParamsUtils, unwrap the
 * Response with ResponseTransformer, and deliver on SchedulerProvider's schedulers. Page 1 goes to
 * loadPageBooksList, any other page to loadMoreBooks, and a failure on any page calls
 * loadPageBooksListFailed. Each subscription is added to the inherited mDisposable.
 */
package com.norlavio.reader.bookstore.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.model.BookStoreMoreModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BookStoreMorePresenter extends BasePresenter<IBookStoreContract.IBookStoreMoreActivityView> {
    IBookStoreContract.IBookStoreMoreModel moreModel = new BookStoreMoreModel();

    /**
     * page_index is sent as text, so 3 becomes "3". styleId and home_cate_id go into the map
     * unchecked.
     */
    public void getCateMoreBookList(int page_index,String styleId,String home_cate_id, int requestType){
        Map<String, String> params = new HashMap<>();
        params.put("style_id",styleId);
        params.put("home_cate_id",home_cate_id);
        params.put("page_index",String.valueOf(page_index));
        Disposable moreBooksDisposable = moreModel.getCateMoreBooksList(RequestParamsUtils.getRequestParams(params),requestType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程且是在主线程
                .subscribe(
                        moreBookListBean -> {
                            if (getView() != null && moreBookListBean != null) {
                                // Only page 1 goes to loadPageBooksList. Pages 2 and up, and also
                                // 0 or negative values, go to loadMoreBooks.
                                if (page_index == 1) {
                                    getView().loadPageBooksList(moreBookListBean);
                                } else {
                                    getView().loadMoreBooks(moreBookListBean);
                                }
                            }
                        },
                        throwable -> {
                            if (getView() != null) {
                                getView().loadPageBooksListFailed();
                            }
                        }
                );
        mDisposable.add(moreBooksDisposable);
    }

    /**
     * Same flow as getCateMoreBookList but without home_cate_id. The success lambda's parameter is
     * named ListDTO, but it receives the whole BookMoreListBean.
     */
    public void getMoreBookList(int page_index, String style_id,int requestType){
        Map<String, String> params = new HashMap<>();
        params.put("page_index",String.valueOf(page_index));
        params.put("style_id",style_id);
        Disposable categoryDisposable = moreModel.getMoreBooksList(RequestParamsUtils.getRequestParams(params),requestType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程且是在主线程
                .subscribe(
                        ListDTO -> {
                            if (getView() != null && ListDTO != null) {
                                if (page_index == 1) {
                                    getView().loadPageBooksList(ListDTO);
                                } else {
                                    getView().loadMoreBooks(ListDTO);
                                }
                            }
                        },
                        throwable -> {
                            // This is the same failure callback used for page 1, so a failed later
                            // page also reaches the view as loadPageBooksListFailed.
                            if (getView() != null) {
                                getView().loadPageBooksListFailed();
                            }
                        }
                );
        mDisposable.add(categoryDisposable);
    }
}
