/*
 * Declares the view and model for the bookstore navigation list screen. The model fetches a page
 * of books for a parameter map and page index as an RxJava observable, and the view receives the
 * list or a failure notice.
 */
package com.norlavio.reader.bookstore.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IBookStoreNaviContract {


    // IBookStoreNavigationActivityView
    interface IBookStoreNavigationActivityView extends BaseIView {

        void loadPageBooksList(BookMoreListBean bookStoreConfigBean);

        void loadPageBooksListFailed();

    }

    // IBookStoreNavigationModel
    interface IBookStoreNavigationModel {

        Observable<Response<BookMoreListBean>> getHomeNaviBooksList(Map<String,String> paramMap, int pageIndex);

    }
}
