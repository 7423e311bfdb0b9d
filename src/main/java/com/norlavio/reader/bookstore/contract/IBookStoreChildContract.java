/*
 * Declares the view callbacks and model requests for one bookstore channel tab. The model returns
 * RxJava observables of wrapped responses, one for a channel's page configuration and one for
 * paged guess-list books, and the view receives the results or failure notices.
 */
package com.norlavio.reader.bookstore.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class IBookStoreChildContract {

    public interface IBookStoreChildView extends BaseIView {

        void loadBookStoreConfig(List<BookStoreConfigBean> bookStoreConfigBeanList);

        /**
         * On failure the view still gets a configuration list, and the fragment renders it only if
         * it is showing nothing yet.
         */
        void onLoadBookStoreConfigFailed(List<BookStoreConfigBean> bookStoreConfigBeanList);

        void loadGuessMoreBook(int pageIndex, GuessBookListBean guessBookListBean);

        void onLoadGuessMoreFailed();

    }

    public interface IBookStoreChildModel {

        Observable<Response<List<BookStoreConfigBean>>> getBookStoreConfig(Map<String,String> map, int channel);

        Observable<Response<GuessBookListBean>> getGuessListBooks(Map<String,String> map, int pageIndex);

    }

}
