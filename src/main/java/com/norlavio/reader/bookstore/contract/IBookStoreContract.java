/*
 * Groups the view and model interfaces for the bookstore's more-books list, search result and
 * search screens. Models build requests from parameter maps and return RxJava observables of
 * wrapped responses, and views receive the decoded beans or a failure callback. The more-list and
 * search-result views also both take chapter-list info keyed by book id.
 */
package com.norlavio.reader.bookstore.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.bean.BookSearchHotBean;
import com.norlavio.reader.bookstore.bean.BookSearchResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IBookStoreContract {

    // IBookStoreFragmentView
    interface IBookStoreFragmentView extends BaseIView {

    }

    interface IBookStoreMoreActivityView extends BaseIView {

        void loadPageBooksList(BookMoreListBean bookStoreConfigBean);

        void loadPageBooksListFailed();

        void loadMoreBooks(BookMoreListBean moreListBean);

        void loadBookChapterListInfo(String BookId, BookChapterListInfo bookChapterListInfo);

    }

    interface IBookStoreResultActivityView extends BaseIView {

        void loadSearchResult(BookSearchResultBean resultBean);

        void loadSearchResultFailed();

        void loadBookChapterListInfo(String BookId, BookChapterListInfo bookChapterListInfo);

    }

    interface IBookStoreSearchActivityView extends BaseIView {

        void loadNetHotHistory(BookSearchHotBean hotBean);

        /**
         * Local history uses the same KeysDTO entry type as the network hot-search bean.
         */
        void loadLocalHistory(List<BookSearchHotBean.KeysDTO> list);

    }

    interface IBookStoreMoreModel {

        Observable<Response<BookMoreListBean>> getMoreBooksList(Map<String,String> paramMap, int pageIndex);

        /**
         * Has the same parameters and response type as getMoreBooksList.
         */
        Observable<Response<BookMoreListBean>> getCateMoreBooksList(Map<String,String> paramMap, int pageIndex);

        Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> paramMap);
    }

    /**
     * Search requests take a raw field map, and the chapter request has the same signature as the
     * one in IBookStoreMoreModel.
     */
    interface IBookStoreSearchActivityModel {

        Observable<Response<BookSearchHotBean>> getSearchHot(Map<String, String> fields);

        Observable<Response<BookSearchResultBean>> getSearchResult(Map<String, String> fields);

        Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> paramMap);

    }

}
