/*
 * Presenter for the book detail screen that loads a book's detail and adds the book to the shelf,
 * in the same request pattern as the other presenters: params map, getRequestParams, handleResult,
 * schedulers, then a view callback guarded by getView().
 */
package com.norlavio.reader.bookreader.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;
import com.norlavio.reader.bookreader.model.BookDetailActivityModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BookDetailPresenter extends BasePresenter<IBookReaderContract.IBookDetailActivityView> {

    /**
     * Package-private and created in the constructor; it serves both requests.
     */
    IBookReaderContract.IBookDetailActivityModel bookDetailModel;

    public BookDetailPresenter() {
        this.bookDetailModel = new BookDetailActivityModel();
    }

    public void getBookDetailInfo(String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", bookId);
        final Disposable subscribe = bookDetailModel
                .getBookDetailInfo(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookDetailBean -> {
                    // A null detail result is dropped without calling loadBookDetailInfoFailed.
                    if (getView() != null && bookDetailBean != null) {
                        getView().loadBookDetailInfo(bookDetailBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().loadBookDetailInfoFailed();
                    }
                });
        mDisposable.add(subscribe);
    }

    public void addBookToShelf(String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // listen is "0" here, while the audiobook presenter sends "1".
        params.put("listen", "0");
        final Disposable subscribe = bookDetailModel
                .addBookToShelf(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(shelfStatusBean -> {
                    if (getView() != null && shelfStatusBean != null) {
                        // Only a ret_status of "1" counts as success. Other statuses and errors
                        // never reach the view, and errors are only printed.
                        if ("1".equals(shelfStatusBean.getRet_status())) {
                            getView().addBookToShelfSuccess();
                        }
                    }
                }, Throwable::printStackTrace);
        mDisposable.add(subscribe);
    }
}
