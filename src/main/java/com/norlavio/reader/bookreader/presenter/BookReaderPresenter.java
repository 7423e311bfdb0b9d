/*
 * Drives the book reader screen's server calls: each public method builds a parameter map, asks
 * the activity model for an observable, and passes the result or failure back to the attached
 * view. Every call follows the same path. The parameters go through
 * ResponseTransformer.handleResult and then SchedulerProvider.applySchedulers, and the callbacks
 * run only while getView() is not null. Each subscription is then added to mDisposable. Apart from
 * getBookInfo, which signs its own parameters, the methods wrap their maps with
 * RequestParamsUtils.getRequestParams. No method depends on another having been called first. The
 * only state they share is the model and mDisposable.
 */
package com.norlavio.reader.bookreader.presenter;

import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.PayParamsBean;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.NetParamsUtils;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;
import com.norlavio.reader.bookreader.model.BookReaderActivityModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter bound to IBookReaderActivityView. It keeps no reading state of its own, so values such
 * as sort or mode that the view needs back are captured by the callbacks rather than read from the
 * response.
 */
public class BookReaderPresenter extends BasePresenter<IBookReaderContract.IBookReaderActivityView> {

    /**
     * Source of every observable used here. It is created once in the constructor and never
     * replaced, so all requests from one presenter go through the same model instance.
     */
    IBookReaderContract.IBookReaderActivityModel activityModel;

    /**
     * Builds the concrete BookReaderActivityModel directly, so the model cannot be swapped from
     * outside.
     */
    public BookReaderPresenter(){
        activityModel = new BookReaderActivityModel();
    }



    /**
     * Loads book and chapter data for opening the reader. A sort of -1 asks the server for its own
     * starting chapter, and any other value requests that chapter directly.
     */
    public void getBookInfo(String book_id, int sort){
        Map<String, String> map = new HashMap<>();
        // The timestamp is whole seconds: 12345678 ms becomes "12345".
        long current = System.currentTimeMillis()/1000;
        String time_stamp = String.valueOf(current);
        // The -1 case is sent as an empty sort string, not as "-1". The success callback below
        // still compares the original argument against -1.
        if (sort == -1) {
            map.put("sort", "");
        } else {
            map.put("sort", String.valueOf(sort));
        }
        map.put("time_stamp", time_stamp);
        map.put("nonce_str", NetParamsUtils.getRandomNumber());
        map.put("bid", book_id);
        map.put("is_voice", "0");
        map.put("source_type", "detail");
        // The signature is computed over the map as it stands at this point, so it covers every
        // key put above but not api_sign itself. A key added after this line would go out
        // unsigned.
        map.put("api_sign", NetParamsUtils.getSign(map));
        DebugLog.e("getBookInfo----"+sort);
        Disposable disposable =
                activityModel.getBookInfo(map)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(masterBookInfo -> {
                            // The view is told about the chapter only when a book info came back.
                            // With sort 5 it receives 5. With sort -1 it receives the sort from
                            // the response's chapter info.
                            if (getView() != null && masterBookInfo != null) {
                                // -1 means the chapter to open comes from the server's book info
                                int current_sort = sort == -1 ? masterBookInfo.getChapter_info().getSort() : sort;
                                DebugLog.e("getBookInfo----2----"+sort);
                                getView().loadBookInfoSuccess(current_sort, masterBookInfo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The failure hands back the requested sort unchanged, which is -1
                                // when the server was meant to choose the chapter.
                                if (getView() != null)
                                    getView().loadBookInfoFailed(sort);

                            }
                        });
        // Keeping the subscription in mDisposable ties its lifetime to the presenter's shared
        // holder rather than leaving it unreferenced.
        mDisposable.add(disposable);
    }


    /**
     * Sends the auto-pay switch value as given. The view is told only that the update succeeded,
     * so it must already know which status it asked for.
     */
    public void setAutoPay(int status){
        Map<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        Disposable disposable =
                activityModel.setAutoPay(RequestParamsUtils.getRequestParams(map))
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object payBean) throws Exception {
                                if (getView() != null)
                                    getView().setAutoPaySuccess();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The failure toast appears only while a view is attached, even
                                // though the toast helper itself does not use the view.
                                if (getView() != null)
                                    ToastUtils.showToastShort("更新失败，请重试！");
                            }
                        });

        mDisposable.add(disposable);
    }


    /**
     * Buys a batch of chapters. The amount is passed through as a string without parsing. sort is
     * final so the success callback can report which chapter the purchase was made from.
     */
    public void startBatchBuy(String book_id, final int sort, String chapter_id, String batch_id, String amount){
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("sort", String.valueOf(sort));
        map.put("batch_id", batch_id);
        map.put("chapter_id", chapter_id);
        map.put("amount", amount);
        Disposable disposable =
                activityModel.startBatchBuy(RequestParamsUtils.getRequestParams(map))
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(batchBuyResultBean -> {
                            if (getView() != null)
                                getView().batchBuySuccess(batchBuyResultBean, sort);
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null)
                                    getView().batchBuyFail();
                            }
                        });

        mDisposable.add(disposable);
    }

    /**
     * 上传阅读记录
     * @param book_id
     * @param sort
     * @param read_type
     */
    public void sendBookRecord(String book_id, final int sort, int read_type){
        // Records a read of one chapter. source_type is fixed to "0" here, while getBookInfo sends
        // "detail".
        Map<String, String> map = new HashMap<>();
        map.put("bid", book_id);
        map.put("sort", String.valueOf(sort));
        map.put("source_type", "0");
        map.put("read_type", String.valueOf(read_type));
        Disposable disposable =
                activityModel.sendBookRecord(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Object>() {
                    // The server's answer is ignored and failures are only printed, so a lost
                    // record never reaches the view.
                    @Override
                    public void accept(Object reportBean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * type is passed to the model beside the signed map, not inside it, so it is not part of the
     * request parameters built here. Errors are printed and never reported to the view.
     */
    public void getBatchBuyList(String book_id, int sort, String type){
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("sort", String.valueOf(sort));
        Disposable disposable =
                activityModel.getBatchBuyList(RequestParamsUtils.getRequestParams(map), type)
                .compose(ResponseTransformer.<BatchBuyBean>handleResult())
                .compose(SchedulerProvider.<BatchBuyBean>getInstance().<BatchBuyBean>applySchedulers())
                .subscribe(new Consumer<BatchBuyBean>() {
                    @Override
                    public void accept(BatchBuyBean bean) throws Exception {
                        if (getView() != null)
                            getView().getBatchBuyListSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Changes the reading mode for a book at a given chapter. mode and sort are echoed back to the
     * view alongside the response.
     */
    public void switchReadMode(String book_id, final String mode, final int sort){
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("mode", mode);
        map.put("sort", String.valueOf(sort));
        Disposable disposable =
                activityModel.switchReadMode(RequestParamsUtils.getRequestParams(map))
                        .compose(ResponseTransformer.<SwitchModeBean>handleResult())
                        .compose(SchedulerProvider.<SwitchModeBean>getInstance().<SwitchModeBean>applySchedulers())
                        .subscribe(new Consumer<SwitchModeBean>() {
                            @Override
                            public void accept(SwitchModeBean bean) throws Exception {
                                // The view receives one less than the sort that was sent: a
                                // request with sort 7 reports 6.
                                if (getView() != null)
                                    getView().switchReadModeSuccess(mode, sort-1, bean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * Unlocks a chapter with a token. isAuto is not sent to the server and only travels back to
     * the view so it can tell the two paths apart.
     */
    public void unLockChapter(String unlock_token, String book_id, final int sort, final boolean isAuto){
        Map<String, String> map = new HashMap<>();
        map.put("unlock_token", unlock_token);
        map.put("bid", book_id);
        map.put("sort", String.valueOf(sort));
        Disposable disposable =
                activityModel.unLockChapter(RequestParamsUtils.getRequestParams(map))
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(bean -> {
                            if (getView() != null)
                                getView().unLockSuccess(bean, sort, isAuto);
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null)
                                    getView().unLockFailed();
                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * Works on the chapter after the given one, both in the request and in the callback.
     */
    public void userExpireCoin(String book_id, final int sort){
        Map<String, String> map = new HashMap<>();
        // For sort 3 the server receives "4", and userExpireCoinSuccess also gets 4.
        map.put("sort", String.valueOf(sort+1));
        map.put("book_id", book_id);
        Disposable disposable =
                activityModel.userExpireCoin(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object basicBean) throws Exception {
                        if (getView() != null) {
                            getView().userExpireCoinSuccess(sort+1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are swallowed completely, with no log and no view callback.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Reports a tip for the chapter after sort, with type fixed to "1". As in userExpireCoin, sort
     * 3 is sent as "4". Errors are ignored silently.
     */
    public void uploadStayTip(String book_id, final int sort){
        Map<String, String> map = new HashMap<>();
        map.put("sort", String.valueOf(sort+1));
        map.put("book_id", book_id);
        map.put("type", "1");
        Disposable disposable =
                activityModel.uploadStayTip(RequestParamsUtils.getRequestParams(map))
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object basicBean) throws Exception {
                                if (getView() != null)
                                    getView().uploadTipsSuccess();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * Same sort+1 shift as uploadStayTip. unlockStaySuccess receives the shifted value, for
     * example 10 for sort 9.
     */
    public void unlockStay(String book_id, final int sort){
        Map<String, String> map = new HashMap<>();
        map.put("sort", String.valueOf(sort + 1));
        map.put("book_id", book_id);
        Disposable disposable =
                activityModel.unlockStay(RequestParamsUtils.getRequestParams(map))
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object basicBean) throws Exception {
                                if (getView() != null)
                                    getView().unlockStaySuccess(sort + 1);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null)
                                    ToastUtils.showToastShort("解锁失败，请重试！");
                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * Asks the server for the state of a payment order by trade number. A null bean on success is
     * neither passed on nor reported as a failure.
     */
    public void checkOrder(String trade_no){
        Map<String, String> map = new HashMap<>();
        map.put("trade_no", trade_no);
        Disposable disposable =
                activityModel.checkOrder(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.<OrderCheckBean>handleResult())
                .compose(SchedulerProvider.<OrderCheckBean>getInstance().<OrderCheckBean>applySchedulers())
                .subscribe(new Consumer<OrderCheckBean>() {
                    @Override
                    public void accept(OrderCheckBean orderCheckBean) throws Exception {
                        if (getView() != null && orderCheckBean != null) {
                            getView().checkOrderSuccess(orderCheckBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().checkOrderFailed();
                        }
                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Adds the book to the shelf with listen fixed to "0".
     */
    public void addBookToShelf(String id){
        Map<String, String> map = new HashMap<>();
        map.put("book_id", id);
        map.put("listen", "0");
        Map<String, String> requestParams = RequestParamsUtils.getRequestParams(map);
        Disposable disposable =
                activityModel.addBookToShelf(requestParams)
                        .compose(ResponseTransformer.<ShelfStatusBean>handleResult())
                        .compose(SchedulerProvider.<ShelfStatusBean>getInstance().<ShelfStatusBean>applySchedulers())
                        .subscribe(new Consumer<ShelfStatusBean>() {
                            @Override
                            public void accept(ShelfStatusBean anInt) throws Exception {
                                // Success reaches the view only when ret_status is exactly "1".
                                // Any other status is a silent no-op, just like a null bean.
                                if (getView() != null && anInt != null)
                                    if ("1".equals(anInt.getRet_status())) {
                                        getView().addBookToShelfSuccess();
                                    }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });

        mDisposable.add(disposable);
    }


    /**
     * Passes null to getRequestParams, so the request carries only whatever that helper adds
     * itself. type goes to the model separately.
     */
    public void getRecList(String type){
        Disposable disposable =
                activityModel.getRecList(RequestParamsUtils.getRequestParams(null), type)
                .compose(ResponseTransformer.<RecListBean>handleResult())
                .compose(SchedulerProvider.<RecListBean>getInstance().<RecListBean>applySchedulers())
                .subscribe(new Consumer<RecListBean>() {
                    @Override
                    public void accept(RecListBean recListBean) throws Exception {
                        if (getView() != null && recListBean != null) {
                            getView().getRecListSuccess(recListBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Buys one chapter and sends a start statistics event, then one end event with success or
     * fail. The pattern label in each is chosen from AppApplication.autoPay at the moment that
     * event is sent.
     */
    public void startBuyChapter(String book_id, String chapter_id, final int sort){
        HashMap hashMap = new HashMap<String, String>();
        // The flag is read again in each callback, so if autoPay changes while the request is in
        // flight, the end event can carry a different pattern from the start event.
        hashMap.put("pattern", AppApplication.autoPay?"atuto_buy":"manual_buy");
        StatisticUtils.umengEvent("unlock_buy_start", hashMap);
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("chapter_id", chapter_id);
        map.put("sort", String.valueOf(sort));
        Disposable disposable =
                activityModel.startBuyChapter(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // A null bean skips both the end event and the view callback, so that purchase
                    // gets a start event with no matching end.
                    if (getView() != null && bean != null) {
                        HashMap endMap = new HashMap<String, String>();
                        endMap.put("pattern", AppApplication.autoPay?"atuto_buy":"manual_buy");
                        endMap.put("result", "success");
                        StatisticUtils.umengEvent("unlock_buy_end", endMap);
                        getView().buyChapterSuccess(bean, sort);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The fail event is sent before the view is told, and buyChapterFailed
                        // receives the sort captured at call time.
                        HashMap hashMap = new HashMap<String, String>();
                        hashMap.put("pattern", AppApplication.autoPay?"atuto_buy":"manual_buy");
                        hashMap.put("result", "fail");
                        StatisticUtils.umengEvent("unlock_buy_end", hashMap);
                        getView().buyChapterFailed(sort);
                        // Only ApiException failures show the server's display message. Other
                        // errors, such as network faults, end the purchase with no toast.
                        if (throwable instanceof ApiException) {
                            ToastUtils.showToastShort(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Requests a payment order from the server's pay parameters. pay_type is fixed to "APP". On
     * success the view gets the OrderBean, including a null one.
     */
    public void getPayRequest(PayParamsBean payParamsBean){
        Map<String, String> map = new HashMap<>();
        map.put("source", payParamsBean.getSource());
        map.put("amount", payParamsBean.getPrice());
        // book_id and chapter_id are left out entirely when empty or null, rather than sent as
        // blank values.
        if (!TextUtils.isEmpty(payParamsBean.getBook_id())) {
            map.put("book_id", payParamsBean.getBook_id());
        }
        if (!TextUtils.isEmpty(payParamsBean.getChapter_id())) {
            map.put("chapter_id", payParamsBean.getChapter_id());
        }
        // sort and batch_id are put unconditionally. Since HashMap allows null values, a missing
        // value stays in the map as a null entry instead of being skipped like book_id.
        map.put("sort", payParamsBean.getSort());
        map.put("batch_id", payParamsBean.getBatch_id());
        map.put("pay_type", "APP");
        Disposable disposable =
                activityModel.getPayRequest(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.<OrderBean>handleResult())
                .compose(SchedulerProvider.<OrderBean>getInstance().<OrderBean>applySchedulers())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean bean) throws Exception {
                        if (getView() != null) {
                            getView().getPayRequestSuccess(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().getPayRequestFailed();
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Fetches the chapter list for a book. listTag and sort are not sent and only pass back to the
     * view so it can place the result. A null list on success produces no callback at all.
     */
    public void loadListInfo(String book_id, final String listTag, final int sort){
        Map<String, String> map = new HashMap<>();
        map.put("bid", book_id);
        Disposable disposable =
                activityModel.getBookChapterInfo(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.<BookChapterListInfo>getInstance().<BookChapterListInfo>applySchedulers())
                .subscribe(new Consumer<BookChapterListInfo>() {
                    @Override
                    public void accept(BookChapterListInfo bookChapterListInfo) throws Exception {
                        if (getView() != null && bookChapterListInfo != null)
                            getView().loadBookChapterListInfo(bookChapterListInfo, listTag, sort);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null)
                            getView().loadBookChapterListInfoFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
