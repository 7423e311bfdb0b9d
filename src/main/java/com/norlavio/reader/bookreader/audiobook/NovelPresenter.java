/*
 * Drives the network and timer side of audiobook playback. Each request method builds a parameter
 * map, calls BookReaderActivityModel through RxJava with ResponseTransformer.handleResult and the
 * app schedulers, then passes the outcome to the INovelAudioBookService callback or broadcasts an
 * AudioEvent on EventBus. Every subscription is kept in disposables, so release() can dispose them
 * all at once and also cancel the sleep countdown. getBookInfo allows only one load at a time
 * through the requesting flag, and setTimeCount keeps at most one countdown alive.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.AudioBookDefaultTextBean;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.NetParamsUtils;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;
import com.norlavio.reader.bookreader.model.BookReaderActivityModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NovelPresenter {
    /**
     * True from the moment getBookInfo subscribes until its success or error callback runs; while
     * it is true, further getBookInfo calls return at once without making a request.
     */
    private boolean requesting = false;
    private Disposable disposable;
    /**
     * The active sleep countdown, or null when none is running; setTimeCount replaces it and
     * cancelTimeCount clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Receives load and purchase results; it may be null, so every callback checks it before use.
     */
    private INovelAudioBookService service;

    IBookReaderContract.IBookReaderActivityModel activityModel = new BookReaderActivityModel();

    /**
     * Holds the subscription of each request started here; only release() disposes and empties it.
     */
    private List<Disposable> disposables = new ArrayList<>();

    public NovelPresenter(INovelAudioBookService service) {
        this.service = service;
    }

    /**
     * Stops the countdown without posting a final CountDownEvent or pausing playback, because
     * CountDownTimer.cancel does not call onFinish.
     */
    public void cancelTimeCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Convenience overload that passes true for dissmissDn.
     */
    public void getBookInfo(String bookId, int size, int type, String voiceApiId) {
        getBookInfo(bookId, size, type, true, voiceApiId);
    }

    /**
     * Parses a stored speed string; empty means 1. Listed values above 2 are mapped to a rate and
     * written back under "speaker_speed", so later reads take the plain path: "3" gives 0.5, "8"
     * gives 1.5, and an unlisted "5" is halved to 2.5 but not stored. Text that fails to parse
     * leaves 1.0.
     */
    public float getCommonSpeed(String s) {
        float speed = 1.0f;
        try {
            if (TextUtils.isEmpty(s)) {
                s = "1";
            }
            speed = Float.parseFloat(s);
            // Values of 2 or less, including negatives, come back exactly as parsed, and nothing
            // is stored.
            if (speed > 2) {
                // Exact float comparison works here because whole-number strings such as "3" or
                // "3.0" parse to exact values.
                if (speed == 3) {
                    speed = 0.5f;
                } else if (speed == 4) {
                    speed = 0.75f;
                } else if (speed == 6) {
                    speed = 1.25f;
                } else if (speed == 8) {
                    speed = 1.5f;
                } else if (speed == 9) {
                    speed = 1.75f;
                } else {
                    return speed / 2;
                }
                // Stored as the float's text, e.g. "0.75", which a later call parses back to a
                // value that is not above 2.
                SharedPreUtils.getInstance().putString("speaker_speed", speed + "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return speed;
    }

    /**
     * Returns the tip at index type, or null when the list is null or type is at or past its end.
     * Only the upper bound is checked, so type must not be negative.
     */
    public AudioBookDefaultTextBean getErrorTip(int type, List<AudioBookDefaultTextBean> tips) {
        if (tips == null) {
            return null;
        }
        if (type >= tips.size()) {
            return null;
        }
        return tips.get(type);
    }

    /**
     * Disposes every tracked request, which drops its pending callbacks. It then empties the list
     * so the presenter can track new requests, and cancels the countdown.
     */
    public void release() {
        for (Disposable dis : disposables) {
            dis.dispose();
        }
        disposables.clear();
        cancelTimeCount();
    }

    /**
     * Reports reading progress and ignores the reply; failures are only printed. sort is sent as
     * given, and auto is sent as read_type.
     */
    public void sendBookRecord(String bookId, int sort, int auto) {
        Map<String, String> map = new HashMap<>();
        map.put("bid", bookId);
        map.put("sort", String.valueOf(sort));
        map.put("source_type", "0");
        map.put("read_type", String.valueOf(auto));

        Disposable dis = activityModel.sendBookRecord(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        disposables.add(dis);
    }

    /**
     * Broadcasts an UPDATE_CHAPTER event for the chapter in info, and returns without posting on
     * null info. Example: sort 10 of a 10-chapter book gives chapterIndex 9, and because 9 + 1 >=
     * 10, hasNext becomes false.
     */
    public void sendSyncNovelChapter(TtsStatusEnum status, BookChapterInfo info) {
        if (info == null) {
            return;
        }
        AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.UPDATE_CHAPTER, status, info);
        audioEvent.bookId = info.getBook_info().getId();
        // Chapter sort is 1-based; the event carries a 0-based index.
        audioEvent.chapterIndex = info.getChapter_info().getSort() - 1;
        boolean hasNext = true;
        // If reading the chapter count throws NumberFormatException, hasNext keeps its default of
        // true.
        try {
            if (audioEvent.chapterIndex + 1 >= info.getBook_info().getCnum()) {
                hasNext = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The second flag is false only when chapterIndex is 0 or below, that is, for the first
        // chapter.
        audioEvent.setPlayContent(hasNext, audioEvent.chapterIndex < 1 ? false : true);
        EventBus.getDefault().post(audioEvent);
    }

    /**
     * Starts a sleep countdown of time seconds. A non-positive time returns before
     * cancelTimeCount, so any countdown already running carries on.
     */
    public void setTimeCount(long time) {
        if (time <= 0) {
            return;
        }
        cancelTimeCount();
        // Seconds become milliseconds with a one-second tick: time 60 gives 60000 ms, and each
        // tick posts the remaining milliseconds.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new CountDownEvent(millisUntilFinished));
            }

            // When time runs out, subscribers receive 0, playback is paused through
            // AudioBookHelper, and the service is told through resetTimeOut.
            @Override
            public void onFinish() {
                EventBus.getDefault().post(new CountDownEvent(0));
                AudioBookHelper.getInstance().pause(AppApplication.getApplication());
                if (service != null) {
                    service.resetTimeOut();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Buys one chapter. position is 0-based and is sent as sort position + 1, so position 0 sends
     * "1". A start statistic is logged and SHOW_LOADING is posted before the request, and both
     * outcomes post DISMISS_LOADING.
     */
    public void startBuyChapter(String bookId, String id, int position) {
        Map<String, String> umengMap = new HashMap<>();
        // The pattern label follows the global AppApplication.autoPay flag at call time. The
        // callbacks read it again, so the start and end events can differ if the flag changes in
        // between.
        umengMap.put("pattern", AppApplication.autoPay ? "atuto_buy" : "manual_buy");
        StatisticUtils.umengEvent("unlock_buy_start", umengMap);

        Map<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("chapter_id", id);
        map.put("sort", String.valueOf(position + 1));
        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.SHOW_LOADING));
        Disposable disposable = activityModel.startBuyChapter(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<LockBean>() {
                    @Override
                    public void accept(LockBean bean) throws Exception {
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));
                        // The success statistic and buyChapterSuccess run only with a service and
                        // a non-null bean; otherwise only the loading dismissal happens.
                        if (service != null && bean != null) {
                            Map<String, String> umengMap = new HashMap<>();
                            umengMap.put("pattern", AppApplication.autoPay ? "atuto_buy" : "manual_buy");
                            umengMap.put("result", "success");
                            StatisticUtils.umengEvent("unlock_buy_end", umengMap);
                            service.buyChapterSuccess(bean, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));
                        Map<String, String> umengMap = new HashMap<>();
                        umengMap.put("pattern", AppApplication.autoPay ? "atuto_buy" : "manual_buy");
                        umengMap.put("result", "fail");
                        StatisticUtils.umengEvent("unlock_buy_end", umengMap);
                        // Only an ApiException produces a toast, using its display message; other
                        // errors are counted as failures without any message.
                        if (e instanceof ApiException) {
                            ToastUtils.showToastShort(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends the book's reading mode for chapter sort; the returned SwitchModeBean is ignored and
     * errors are only printed.
     */
    public void switchReadMode(String bookId, String mode, int sort) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("mode", mode);
        map.put("sort", String.valueOf(sort));
        Disposable dis = activityModel.switchReadMode(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<SwitchModeBean>() {
                    @Override
                    public void accept(SwitchModeBean bean) throws Exception {


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        disposables.add(dis);
    }

    /**
     * @param size   -1表示根据上次阅读进度
     */
    public void getBookInfo(String bookId, int size, int type, boolean dissmissDn, String voiceApiId) {

        // Drops the call while a previous load is in flight; the caller gets no callback for the
        // dropped request.
        if (requesting) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Seconds since the epoch, placed together with a random nonce_str in the map that is
        // signed below.
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        // size -1 sends an empty sort; any other size is a 0-based index sent 1-based, so size 4
        // sends "5".
        if (size == -1) {
            map.put("sort", "");
        } else {
            map.put("sort", String.valueOf(size + 1));
        }
        map.put("time_stamp", currentTime);
        map.put("nonce_str", NetParamsUtils.getRandomNumber());
        map.put("bid", bookId);
        map.put("source_type", "detail");
        map.put("is_voice", "1");
        if (!TextUtils.isEmpty(voiceApiId)) {
            map.put("voice_api_id", voiceApiId);
        }
        // Must stay the last put: the signature is computed from the map as it is at this point,
        // so an entry added afterwards would not be part of its input.
        map.put("api_sign", NetParamsUtils.getSign(map));

        DebugLog.e("getBookInfo----" + size + "1");
        requesting = true;
        // The loading indicator is posted only when AudioBookHelper reports that it is not
        // running.
        if (!AudioBookHelper.getInstance().isRunning()) {
            EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.SHOW_LOADING));
        }
        Disposable disposable = activityModel.getBookInfo(map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BookChapterInfo>() {
                    @Override
                    public void accept(BookChapterInfo info) {
                        // Cleared before anything else, so a new load can be started even from
                        // within loadBookInfoSuccess.
                        requesting = false;
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));
                        if (service != null && info != null) {
                            int index = size;
                            // With size -1 the server picked the chapter, so its 0-based index is
                            // taken from the returned sort.
                            if (size == -1) {
                                index = info.getChapter_info().getSort() - 1;
                            }
                            DebugLog.e("getBookInfo----2----" + size);
                            service.loadBookInfoSuccess(index, type, info, dissmissDn);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        requesting = false;
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));
                        if (service != null) {
                            // Passes the original size, which may still be -1.
                            service.loadBookInfoFailed(size);
                        }
                    }
                });
        disposables.add(disposable);
    }
}
