/*
 * MVP contracts for three bookshelf screens: the main shelf fragment, a child fragment that lists
 * and deletes shelf books, and a reading-record fragment. Every model method takes a map of string
 * parameters and returns an RxJava Observable of a Response wrapper. On failure, the shelf and
 * record views are given cached lists instead of an error, so they can still show stored entries.
 */
package com.norlavio.reader.bookshelf.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.BookRecordBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.bean.ActivityInfoBean;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.bookshelf.bean.RecordListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IBookShelfContract {

    interface IBookShelfFragmentModel{

        /**
         * Activity data and both recharge queries share this model, so the shelf fragment can show
         * and load an activity without the separate activity contract.
         */
        Observable<Response<ActivityInfoBean>> getActivityInfo(Map<String,String>map);

        Observable<Response<ActivityRechargeBean>> rechargeCoin(Map<String,String>map);

        Observable<Response<ActivityRechargeBean>> rechargeVip(Map<String,String>map);

    }

    interface IBookShelfFragmentView extends BaseIView {

        void getActivityInfoSuccess(ActivityInfoBean dataBean);

        void rechargeCoinSuccess(ActivityRechargeBean data);

        void rechargeVipSuccess(ActivityRechargeBean data);
    }

    interface IBookShelfChildFragmentModel{

       Observable<Response<BookShelfBean>> getBookShelf(Map<String,String>map);
       /**
        * Deletion returns a ShelfStatusBean, but deleteBookSuccess takes no argument, so the
        * status payload does not reach the view through it.
        */
       Observable<Response<ShelfStatusBean>> deleteBook(Map<String,String>map);

    }
    interface IBookShelfChildFragmentView extends BaseIView {

        void getBookShelfSuccess(BookShelfBean bookShelfBean);

        /**
         * Takes the cached shelf entries to show in place of a fresh response; the list may be
         * empty if nothing was cached.
         */
        void getBookShelfFailed(List<BookShelfBean.ListBean> cacheBeans);

        void deleteBookSuccess();

    }

    interface IBookRecordFragmentView extends BaseIView {

        void getBookRecordInfoSuccess(RecordListBean bookShelfBean);

        /**
         * Its cache type is BookRecordBean, which differs from the RecordListBean that success
         * delivers, so the two paths fill the view from different shapes.
         */
        void getBookRecordInfoFail(List<BookRecordBean> cacheBeans);
    }

    interface IBookRecordFragmentModel{

        Observable<Response<RecordListBean>> getBookRecordInfo(Map<String,String>map);

    }

}
