/*
 * Presenter for the audiobook cover screen: it builds server requests for chapter info, chapter
 * purchase and unlock, shelf, guess-you-like, read mode, batch buy, order check, auto-pay and
 * payment, and hands results to the attached view. Each request method puts its fields in a map
 * and wraps it with RequestParamsUtils.getRequestParams. It then passes the call through
 * ResponseTransformer.handleResult and the shared schedulers, subscribes, and adds the Disposable
 * to mDisposable. Every callback that uses the view first checks getView() for null and otherwise
 * drops the result. Apart from the guess-book list and its rotation index, the presenter keeps no
 * state between calls.
 */
package com.norlavio.reader.bookreader.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.baselib.bean.PayParamsBean;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.bookreader.audiobook.ServiceTypeEnum;
import com.norlavio.reader.bookreader.contract.IAudioBookContract;
import com.norlavio.reader.bookreader.model.AudioBookCoverModel;
import com.norlavio.reader.bookreader.utils.DateUtils;
import com.norlavio.reader.bookreader.view.widget.TextDrawable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioBookCoverPresenter extends BasePresenter<IAudioBookContract.IAudioBookCoverView> {

    /**
     * Created in the constructor and used for every request, so its methods are the only source of
     * server data here.
     */
    private IAudioBookContract.IAudioBookCoverModel model;

    /**
     * Set only by getGuessBookList on success and read by changeGuessData; stays null until the
     * first successful load.
     */
    private List<BookStoreConfigBean.ListDTO> guessBooks;
    /**
     * Rotation cursor into guessBooks that carries over between changeGuessData calls and is not
     * reset when a new list loads.
     */
    private int guessIndex = 0;

    public AudioBookCoverPresenter() {
        model = new AudioBookCoverModel();
    }

    /**
     * Only the book id is sent; chapterId and length are passed through unchanged to
     * loadBookChapterListInfo with the response.
     */
    public void loadListInfo(String bookId, String chapterId, int length) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", bookId);
        final Disposable subscribe = model
                .getBookChapterInfo(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookChapterListInfo -> {
                    // A null response is ignored without calling the failure callback.
                    if (getView() != null && bookChapterListInfo != null) {
                        getView().loadBookChapterListInfo(bookChapterListInfo, chapterId, length);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().loadBookChapterListInfoFailed();
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * 获取当前章节的状态信息
     *
     * @return 2 viewable, 1 locked but free to unlock, 0 locked
     */
    public int getBookViewStatus(BookChapterInfo bookChapterInfo) {
        // A null argument counts as viewable, so callers with no chapter info get no lock UI.
        if (bookChapterInfo == null) {
            return 2;
        }
        final BookChapterInfo.ChapterInfoDTO chapterInfo = bookChapterInfo.getChapter_info();
        // Any can_view value other than the exact string "0", including null, returns 2 before vip
        // or coin data is read.
        if (!"0".equals(chapterInfo.getCan_view())) {
            return 2;
        }

        //vip
        final BookChapterInfo.BookInfoDTO bookInfo = bookChapterInfo.getBook_info();
        // True when the book's vip flag is 1 or 0. Any other value sends the chapter to the else
        // branch even when the chapter itself is vip.
        boolean isVip = bookInfo.getVip() == 1 || bookInfo.getVip() == 0 ? true : false;
        if (chapterInfo.getVip() == 1 && isVip) {
            //判断章节是否可以购买
            final BookChapterInfo.CoinInfo coinInfo = bookChapterInfo.getCoin_info();
            // Example: chapter vip 1, book vip 0, coin_need "5", is_free true gives 1; with
            // is_free false, or no coin info, it gives 0.
            if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free()) {
                return 1;
            }
            return 0;
        } else {
            final BookChapterInfo.CoinInfo coinInfo = bookChapterInfo.getCoin_info();
            // Outside the vip case, any non-empty coin_need yields 1 whatever is_free says; with
            // no coin info the chapter counts as viewable.
            if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need())) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Sends sort + 1, so a sort of 0 goes out as "1"; type is fixed to "1". Both success and
     * failure are ignored, so the caller gets no feedback.
     */
    public void uploadStayTip(String bookId, int sort) {
        Map<String, String> params = new HashMap<>();
        params.put("sort", String.valueOf(sort + 1));
        params.put("book_id", bookId);
        params.put("type", "1");
        final Disposable subscribe = model
                .uploadStayTip(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(item -> {

                }, throwable -> {

                });
        mDisposable.add(subscribe);
    }

    /**
     * Like uploadStayTip it sends sort + 1; only success reaches the view and failures are
     * swallowed.
     */
    public void userExpireCoin(String bookId, int sort) {
        Map<String, String> params = new HashMap<>();
        params.put("sort", String.valueOf(sort + 1));
        params.put("book_id", bookId);
        final Disposable subscribe = model
                .userExpireCoin(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    if (getView() != null) {
                        getView().userExpireCoinSuccess();
                    }
                }, throwable -> {

                });
        mDisposable.add(subscribe);
    }

    public void startBuyChapter(String bookId, String chapterId, int sort) {
        final HashMap<String, String> trackParams = new HashMap<>();
        // Pattern follows the global AppApplication.autoPay flag at call time, and the same flag
        // is read again when the result arrives.
        trackParams.put("pattern", AppApplication.autoPay ? "atuto_buy" : "manual_buy");
        StatisticUtils.umengEvent("unlock_buy_start", trackParams);
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        params.put("sort", String.valueOf(sort + 1));
        final Disposable subscribe = model
                .startBuyChapter(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookUnlockTokenInfo -> {
                    // The "unlock_buy_end" success event is sent only when the view is attached
                    // and the token is non-null, so an ignored result logs no end event.
                    if (getView() != null && bookUnlockTokenInfo != null) {
                        final HashMap<String, String> trackParams1 = new HashMap<>();
                        trackParams1.put("pattern", AppApplication.autoPay ? "atuto_buy" : "manual_buy");
                        trackParams1.put("result", "success");
                        StatisticUtils.umengEvent("unlock_buy_end", trackParams1);
                        getView().buyChapterSuccess(bookUnlockTokenInfo, sort);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        final HashMap<String, String> trackParams1 = new HashMap<>();
                        trackParams1.put("pattern", AppApplication.autoPay ? "atuto_buy" : "manual_buy");
                        trackParams1.put("result", "fail");
                        StatisticUtils.umengEvent("unlock_buy_end", trackParams1);
                        if (getView() != null) {
                            getView().buyChapterFailed(sort);
                        }
                        // The fail event and buyChapterFailed come first; a toast is shown only
                        // for ApiException, using its display message, so other errors stay
                        // silent.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            ToastUtils.showToastShort(exception.getDisplayMessage());
                        }
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * The unlock token comes from an earlier purchase result; isBatch is not sent and is only
     * passed back through unLockSuccess.
     */
    public void unLockChapter(String token, String bookId, int sort, boolean isBatch) {
        Map<String, String> params = new HashMap<>();
        params.put("unlock_token", token);
        params.put("bid", bookId);
        params.put("sort", String.valueOf(sort + 1));
        final Disposable subscribe = model
                .unLockChapter(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(unLockBean -> {
                    if (getView() != null) {
                        getView().unLockSuccess(unLockBean, sort, isBatch);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().unLockFailed();
                    }
                });
        mDisposable.add(subscribe);
    }

    public void addBookToShelf(String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // listen is "1" here, while BookDetailPresenter sends "0" for the same call.
        params.put("listen", "1");
        final Disposable subscribe = model
                .addBookToShelf(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(shelfStatusBean -> {
                    // The toast is shown when ret_status is "1" even if the view is gone; any
                    // other status, or an error, only prints a stack trace.
                    if (shelfStatusBean != null && "1".equals(shelfStatusBean.getRet_status())) {
                        ToastUtils.showToastShort("添加到书架成功");
                        if (getView() != null) {
                            getView().addBookShelfSuccess();
                        }
                    }
                }, Throwable::printStackTrace);
        mDisposable.add(subscribe);
    }

    public void getGuessBookList(String bookId, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        final Disposable subscribe = model
                .getAudioBookGuessBooks(RequestParamsUtils.getRequestParams(params), source)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookStoreConfigBean -> {
                    if (getView() != null && bookStoreConfigBean != null) {
                        // guessBooks is replaced only when the view is attached, so a result that
                        // arrives after the view is gone leaves the old list in place.
                        guessBooks = bookStoreConfigBean.getList();
                        getView().loadGuessMoreBook(bookStoreConfigBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().onLoadGuessMoreFailed();
                    }

                });
        mDisposable.add(subscribe);
    }

    /**
     * Returns up to three books, continuing from where the last call stopped and wrapping around.
     * Example with 5 books and guessIndex 0: items 0,1,2, then guessIndex is 3; the next call
     * gives 3,4,0 and leaves it at 1.
     */
    public List<BookStoreConfigBean.ListDTO> changeGuessData() {
        if (guessBooks == null) {
            return null;
        }
        List<BookStoreConfigBean.ListDTO> items = new ArrayList<>();
        // With an empty list len is 0, so the loop and its modulo never run and an empty list
        // comes back; with fewer than three books each book appears once.
        int len = Math.min(guessBooks.size(), 3);
        for (int i = 0; i < len; i++) {
            // Wraps the cursor before each read, which also handles a cursor left past the end by
            // a longer earlier list.
            guessIndex %= guessBooks.size();
            items.add(guessBooks.get(guessIndex));
            guessIndex++;
        }
        return items;
    }

    public void unlockStay(String bookId, int sort) {
        Map<String, String> params = new HashMap<>();
        params.put("sort", String.valueOf(sort + 1));
        params.put("book_id", bookId);
        final Disposable subscribe = model.unlockStay(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    if (getView() != null) {
                        getView().unlockStaySuccess();
                    }
                }, throwable -> {
                    // Failure shows a toast only while the view is attached; the view gets no
                    // failure callback.
                    if (getView() != null) {
                        ToastUtils.showToastShort("解锁失败，请重试！");
                    }
                });
        mDisposable.add(subscribe);

    }

    /**
     * On success, mode and the original sort (not sort + 1) are returned to the view with the
     * response; failures are only printed.
     */
    public void switchReadMode(String bookId, String mode, int sort) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("mode", mode);
        params.put("sort", String.valueOf(sort + 1));
        final Disposable subscribe = model.switchReadMode(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(switchModeBean -> {
                    if (getView() != null) {
                        getView().switchReadModeSuccess(mode, sort, switchModeBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mDisposable.add(subscribe);
    }

    public void startBatchBuy(String bookId, int sort, String chapterId, String batchId, String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // Unlike the single-chapter calls, sort is sent as given, without adding 1.
        params.put("sort", String.valueOf(sort));
        params.put("batch_id", batchId);
        params.put("chapter_id", chapterId);
        params.put("amount", amount);
        final Disposable subscribe = model.startBatchBuy(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(batchBuyBean -> {
                    if (getView() != null) {
                        getView().batchBuySuccess(batchBuyBean, sort);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().batchBuyFail();
                        }
                    }
                });
        mDisposable.add(subscribe);
    }

    public void getBatchBuyList(String bookId, int sort, String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // chapterId is not in the params map but goes to the model as a separate argument;
        // failures are only printed.
        params.put("sort", String.valueOf(sort));
        final Disposable subscribe = model
                .getBatchBuyList(RequestParamsUtils.getRequestParams(params), chapterId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bachBuyListBean -> {
                    if (getView() != null) {
                        getView().getBatchBuyListSuccess(bachBuyListBean);
                    }
                }, throwable -> throwable.printStackTrace());
        mDisposable.add(subscribe);
    }

    public void checkOrder(String tradeNo) {
        Map<String, String> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        final Disposable subscribe = model
                .checkOrder(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(audioCheckOrderStatusBean -> {
                    if (getView() != null && audioCheckOrderStatusBean != null) {
                        getView().checkOrderSuccess(audioCheckOrderStatusBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().checkOrderFailed();
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * The status int is sent as its decimal string; failure shows a toast only while the view is
     * attached.
     */
    public void setAutoPay(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        final Disposable subscribe = model
                .setAutoPay(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    if (getView() != null) {
                        getView().setAutoPaySuccess();
                    }
                }, throwable -> {
                    if (getView() != null) {
                        ToastUtils.showToastShort("更新失败，请重试！");
                    }
                });
        mDisposable.add(subscribe);
    }

    public void getPayRequest(PayParamsBean paramsBean) {
        Map<String, String> params = new HashMap<>();
        params.put("source", paramsBean.getSource());
        params.put("amount", paramsBean.getPrice());
        // book_id and chapter_id are left out when empty, while sort and batch_id are always put,
        // even when null.
        if (!TextUtils.isEmpty(paramsBean.getBook_id())) {
            params.put("book_id", paramsBean.getBook_id());
        }
        if (!TextUtils.isEmpty(paramsBean.getChapter_id())) {
            params.put("chapter_id", paramsBean.getChapter_id());
        }
        params.put("sort", paramsBean.getSort());
        params.put("batch_id", paramsBean.getBatch_id());
        params.put("pay_type", "APP");
        Disposable disposable = model
                .getPayRequest(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(audioOrderBean -> {
                    if (getView() != null) {
                        getView().getPayRequestSuccess(audioOrderBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().getPayRequestFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    public String getProgressText(int sort, int max) {
        // Both values go through integer division by 100, so the remainder is dropped: 12345
        // becomes 123 before formatting, and the two parts are joined as "sort/max".
        String sortStr = DateUtils.conversionCountdown(sort / 100, 2, 1);
        String maxStr = DateUtils.conversionCountdown(max / 100, 2, 1);
        String text = String.format("%s/%s", sortStr, maxStr);
        return text;
    }

    /**
     * Builds a white rounded-rectangle drawable 74x20 dp with 10 dp corners, showing
     * getProgressText in 12 sp grey text; a new drawable is made on every call.
     */
    public Drawable getThumb(Context context, int sort, int max) {
        Drawable thumb = TextDrawable.builder()
                .beginConfig()
                .width(ScreenUtils.dip2px(context, 74.0))
                .height(ScreenUtils.dip2px(context, 20.0))
                .textColor(0XFF5D5D5D)
                .fontSize(ScreenUtils.sp2px(context, 12.0F))
                .endConfig()
                .buildRoundRect(getProgressText(sort, max),
                        Color.WHITE, ScreenUtils.dip2px(context, 10.0));
        return thumb;
    }

    public void sendUBT(String eid, String item) {
        new NovelStatisticBuilder().setEid(eid)
                .addExtendParams("item", item)
                .addExtendParams("listen_type", AudioBookHelper.getInstance().serviceType() == ServiceTypeEnum.BD_TTS ? "online" : "cache")
                .upload();
    }
}
