/*
 * Drives chapter-by-chapter text-to-speech playback of a novel through a TtsInterface engine. It
 * works for an AudioBookBasicServices host, which owns the playback status, the prefetched next
 * chapter and the data requests. A chapter's filtered text is cut into segments of at most 60
 * characters, and each segment is queued as a SpeakTag whose uid encodes the chapter index, start
 * offset, length and book id; startSpeak hands them to the engine one at a time. The engine
 * callbacks parse those uids back to track the chapter and offset, post AudioEvents on EventBus,
 * save read records and prefetch the next chapter. When a chapter ends, playback continues, skips
 * a chapter, or speaks a lock, off-shelf or end-of-book tip. The host must be set before onCreate
 * runs, and processChapter retries until the engine reports it is ready.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.client.TtsMode;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.db.NovelDB;
import com.norlavio.reader.baselib.db.ReadRecordEntity;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.net.logger.Logger;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.tts.Configuration;
import com.norlavio.reader.bookreader.tts.ITtsMessageCallback;
import com.norlavio.reader.bookreader.tts.TtsInterface;
import com.norlavio.reader.bookreader.tts.TtsInterfaceFactory;

import java.util.ArrayDeque;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioBookServices2 implements INovelAudioBookService , IAudioBookService {

    // 标签后缀
    private static final String SPEAK_END = "end";
    /**
     * Suffix of the uids used for spoken lock tips. onSpeechStart maps it to PLAYING_ERROR, and
     * onSpeechFinish and onProcessError map it to IDLE; the literal uid "error" used for other
     * tips also ends with it.
     */
    private static final String SPEAK_END_ERROR = "error";
    /**
     * Suffix that marks the last segment of a chapter; onSpeechFinish treats it as the chapter end
     * and runs the next-chapter logic.
     */
    private static final String SPEAK_END_NORMAL = SPEAK_END;
    /**
     * Uid of the end-of-book tip. It has no dashes, so the callbacks only test the suffix and
     * never parse it.
     */
    private static final String SPEAK_END_FINISH = "finish";


    // 标签格式：章节索引-起始位置-播报长度-书籍ID-其他信息(END 正常播完最后一段 , ERROR 错误提示 , FINISH 播放完成)
    private static final String SPEAK_TAG_FORMAT = "%s-%s-%s-%s";
    /**
     * Five-field form used for a chapter's final segment and for lock tips; the fifth field is the
     * suffix that the callbacks test with endsWith.
     */
    private static final String SPEAK_TAG_FORMAT_2 = "%s-%s-%s-%s-%s";

    /**
     * Upper bound in characters on one queued segment. processSection cuts longer text at the last
     * punctuation mark inside each 60-character window.
     */
    private static final int MAX_PiECES = 60;

    private static final String TIP_CHAPTER_LOCK2 = "当前为(wei2)解锁章节，需解锁后才能继续畅听";
    private static final String TIP_CHAPTER_LOCK1 = "当前为解锁章节，需解锁后才能继续畅听";
    private static final String TIP_BOOK_COMPLETE_LAST_CHAPTER = "本书已播完最后一章，去听听其他内容吧";
    private static final String TIP_BOOK_COMPLETE_LATEST_CHAPTER = "本书已播完最新一章，后续章节尽请期待，去听听其他内容吧";
    private static final String TIP_BOOK_OFF = "本书已下架，去听听其他内容吧";

    /**
     * Number of 50 ms retries processChapter makes while the engine is not initialised; retryCount
     * holds the count in a field, so it accumulates across calls.
     */
    private static final int RETRY_INIT = 5;


    /**
     * Host that holds the playback status and the prefetched chapter (its chapterInfo field), and
     * that handles data requests and notifications.
     */
    private AudioBookBasicServices basicServices;
    /**
     * Chapter being spoken now; changeChapterIndex replaces it with the host's prefetched chapter.
     */
    private BookChapterInfo currentChapter;
    private AudioBookVoice currentVoice;
    /**
     * Pending segments in play order. startSpeak removes one per call, and start, chapter jumps,
     * speaker and speed changes and tips clear it before refilling.
     */
    private ArrayDeque<SpeakTag> speakQueue;
    private NovelPresenter presenter ;
    private TtsInterface tts;
    /**
     * Set only by the engine's initResult; processChapter defers its work until this is true.
     */
    private boolean ttsReady ;
    private AudioBookNotificationWrapper notificationWrapper;

    /**
     * Stays -1 until a chapter is set; start reuses the cached chapter only when the index is
     * above -1.
     */
    private int chapterIndex = -1 ;
    /**
     * Character offset into the filtered chapter text, title line included, where the current
     * segment starts. It is taken from the second uid field.
     */
    private int chapterOffset;
    /**
     * Holds the third uid field, the length of the segment being spoken; it is reset to 0 when a
     * segment finishes.
     */
    private int segmentOffset;
    private String bookId;
    private int retryCount = 0 ;
    /**
     * When true, the next onSpeechStart runs changeChapterIndex again, and pauseAndResume reloads
     * the book info instead of toggling.
     */
    private boolean lockNotified = false ;
    /**
     * 0 means normal. 1 means the next chapter is already requested, which blocks a repeat
     * prefetch. 2 means the end-of-book tip was spoken, and pauseAndResume then replays it.
     */
    private int finishState = 0 ;
    /**
     * True while the end-of-book tip is being spoken, so speakBookFinishTip does not queue it a
     * second time.
     */
    private boolean speakingFinishTip = false ;

    /**
     * Created lazily on the main looper for the init retries in processChapter.
     */
    private Handler mainHandler;

    /**
     * Source identifiers sent with the listen statistics upload in changeChapterIndex; start
     * refreshes them.
     */
    String sourceId;
    String pageSource;

    public void onCreate() {
        // The presenter is created before initTts because initTts reads the saved speed through
        // it.
        presenter = new NovelPresenter(this);
        speakQueue = new ArrayDeque<>();
        tts = TtsInterfaceFactory.create();
        currentVoice = AudioBookHelper.getInstance().updateSpeaker(getAllSpeaker());
        initTts();
    }

    @Override
    public void pauseAndResume() {
        // A lock was flagged by notifyLock or start, so the chapter is fetched again instead of
        // toggled. The flag is cleared first, so the next press toggles normally.
        if (lockNotified){
            lockNotified = false ;
            basicServices.getBookInfo(bookId , chapterIndex, chapterOffset, currentVoice.voiceCode);
            return;
        }
        // can_view 为 "0" 时章节未解锁
        if (currentChapter != null) {
            String canView = currentChapter.getChapter_info().getCan_view();
            // A locked current chapter only shows a toast; nothing is played.
            if ("0".equals(canView)) {
                ToastUtils.showToastShort("当前为解锁章节，需解锁后才能继续畅听");
                return;
            }else if (finishState == 2){
                String end = currentChapter.getBook_info().getEnd();
                speakBookFinishTip("0".equals(end));
                return;
            }
        }


        // The host status decides the toggle: PLAYING pauses without auto-resume, either pause
        // state resumes, and IDLE restarts the current chapter from chapterOffset.
        if (basicServices.getTtsStatus() == TtsStatusEnum.PLAYING) {
            pause(false);
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.PAUSE || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME) {
            resume();
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.IDLE) {
            if (currentChapter != null && !"0".equals(currentChapter.getChapter_info().getCan_view())) {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, currentChapter);
            } else{
                //没有缓存章节、或当前章节不可试听，进行请求数据
                basicServices.getBookInfo(bookId , chapterIndex, chapterOffset, currentVoice.voiceCode);
            }
        }

    }

    @Override
    public void processLock(String bookId, int chapterIndex, BookChapterInfo mChapterInfo, boolean tips , boolean force) {
        // 只处理 can_view 为 "0" 的锁定章节
        if (mChapterInfo == null) {
            return;
        }
        BookChapterInfo.ChapterInfoDTO chapterInfoDTO = mChapterInfo.getChapter_info();
        // Only chapters with can_view "0" are handled; any other value, like a null chapter,
        // returns at once.
        if (!"0".equals(chapterInfoDTO.getCan_view())) {
            return;
        }
        BookChapterInfo.BookInfoDTO bookInfoDTO = mChapterInfo.getBook_info();
        boolean bookVip = bookInfoDTO.getVip() == 1 || bookInfoDTO.getVip() == 0;
        // Chapter-VIP branch: a free-flagged coin price allows an auto-buy when the balance covers
        // it and auto-pay is on. Otherwise a video-pay unlock event is posted, or, with force, the
        // chapter is requested again.
        if (chapterInfoDTO.getVip() == 1 && bookVip) {
            BookChapterInfo.CoinInfo coinInfo = mChapterInfo.getCoin_info();
            if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free()) {
                int coin = Integer.parseInt(coinInfo.getCoin_need());
                if (AppApplication.totalCoin >= coin && AppApplication.autoPay) {
                    String cid = mChapterInfo.getChapter_info().getCid();
                    if (!TextUtils.isEmpty(cid)) {
                        //自动购买章节
                        presenter.startBuyChapter(bookId, cid, chapterIndex);
                    }
                } else {
                    //视频解锁
                    AudioEvent event = new AudioEvent(AudioBookEventEnum.VIDEO_PAY_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, mChapterInfo);
                    EventBus.getDefault().post(event);
                    // The spoken lock tip is added only when nothing is queued, so segments still
                    // waiting to play are not cut off; tips lets callers suppress it.
                    if (speakQueue.size() == 0 && tips) {
                        speakErrorTip(chapterIndex);
                    }
                }
            } else if (force){
                basicServices.getBookInfo(bookId,chapterIndex,0,tips,currentVoice.voiceCode);
            }else {
                //视频解锁
                AudioEvent event = new AudioEvent(AudioBookEventEnum.VIDEO_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, mChapterInfo);
                EventBus.getDefault().post(event);
                if (speakQueue.size() == 0 && tips) {
                    speakErrorTip(chapterIndex);
                }
            }
        } else {
            // Coin branch: it needs a non-empty coin price, and an absent or empty price does
            // nothing. With force, the chapter is requested again from offset 0.
            if (mChapterInfo.getCoin_info() != null && mChapterInfo.getCoin_info().getCoin_need() != null) {
                String coin = mChapterInfo.getCoin_info().getCoin_need();
                if (!TextUtils.isEmpty(coin)) {
                    if (force){
                        basicServices.getBookInfo(bookId,chapterIndex,0,currentVoice.voiceCode);
                    }else {
                        // Auto-buy applies only to a chapter after the one playing, with auto-pay
                        // on and a price other than "?". Example: playing index 4 and locked index
                        // 5 costing 30 buys with a balance of 50; with a balance of 20 it posts
                        // PAY_LOCK.
                        if (chapterIndex > this.chapterIndex && AppApplication.autoPay && !"?".equals(coin)) {
                            int coinVal = Integer.parseInt(coin);
                            if (AppApplication.totalCoin >= coinVal) {
                                String cid = mChapterInfo.getChapter_info().getCid();
                                if (!TextUtils.isEmpty(cid)) {
                                    //自动购买章节
                                    presenter.startBuyChapter(bookId, cid, chapterIndex);
                                }
                            } else {
                                //金币解锁
                                AudioEvent event = new AudioEvent(AudioBookEventEnum.PAY_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, mChapterInfo);
                                EventBus.getDefault().post(event);
                                if (speakQueue.size() == 0 && tips) {
                                    speakErrorTip(chapterIndex);
                                }
                            }
                        } else {
                            //金币解锁
                            AudioEvent event = new AudioEvent(AudioBookEventEnum.PAY_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, mChapterInfo);
                            EventBus.getDefault().post(event);
                            if (speakQueue.size() == 0 && tips) {
                                speakErrorTip(chapterIndex);
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void buyChapterSuccess(LockBean data, int chapterIndex) {
        // The balance from the purchase response replaces the cached total before the unlocked
        // chapter is requested from offset 0.
        AppApplication.totalCoin = data.getCoin_balance();
        basicServices.getBookInfo(bookId, chapterIndex, 0, currentVoice.voiceCode);

        AudioEvent event = new AudioEvent(AudioBookEventEnum.LOCK_SUCCESS, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, currentChapter);
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean isPlaying() {
        // A lock tip being spoken (PLAYING_ERROR) also counts as playing.
        return basicServices.getTtsStatus() == TtsStatusEnum.PLAYING || basicServices.getTtsStatus() == TtsStatusEnum.PLAYING_ERROR;
    }

    @Override
    public boolean isSameChapter(String bookId, int chapterIndex) {
        boolean isSameBook = TextUtils.equals(bookId, this.bookId);
        return this.chapterIndex == chapterIndex && isSameBook ;
    }

    @Override
    public void loadBookInfoSuccess(int chapterIndex, int chaperOffset, BookChapterInfo mChapterInfo , boolean force) {
    }

    @Override
    public void loadBookInfoFailed(int chapterIndex) {
        ToastUtils.showToastShort("获取章节数据失败！");
    }

    @Override
    public void loadNext(int chapterIndex, int chapterOffset, BookChapterInfo mChapterInfo ,boolean tips) {
        // For a viewable chapter, a negative offset means resume from that book's saved read
        // record, if one exists, before the chapter is queued.
        String canView = mChapterInfo.getChapter_info().getCan_view();
        if (!"0".equals(canView)) {
            if (chapterOffset < 0){
                ReadRecordEntity record = NovelDB.getInstance().getReadRecordDao().queryOnce(mChapterInfo.getBook_info().getId());
                if (record != null){
                    chapterOffset = record.getChapterOffset();
                }
            }
            basicServices.prepareChapter(mChapterInfo.getBook_info().getId(), chapterIndex, chapterOffset, mChapterInfo);
        } else {
            // A locked next chapter is handled only while nothing is actively playing; during
            // PLAYING the current audio keeps going.
            if (basicServices.getTtsStatus() == TtsStatusEnum.IDLE || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME || basicServices.getTtsStatus() == TtsStatusEnum.COMPLETE) {
                basicServices.processLock(chapterIndex,mChapterInfo,tips,false);
            }
        }
    }

    @Override
    public void processNestPrev(boolean isNext) {
        if (tts != null) {
            // The queue is emptied and the engine stopped first, so no segment of the old chapter
            // plays after the jump; stop is skipped when the status is already IDLE.
            speakQueue.clear();
            if (basicServices.getTtsStatus() != TtsStatusEnum.IDLE) {
                tts.stop();
            }
        }
        // The neighbour index is computed without bounds checks, and the request starts at offset
        // 0. Example: index 7 gives 8 for next and 6 for previous.
        int nestChapterIndex = isNext ? this.chapterIndex + 1 : this.chapterIndex - 1;
        chapterOffset = 0;
        basicServices.getBookInfo(bookId, nestChapterIndex, chapterOffset,  currentVoice.voiceCode);

    }

    @Override
    public void processResume() {
        // Unlike pauseAndResume, this also restarts from PLAYING_ERROR, which replaces a spoken
        // lock tip with the chapter itself once the chapter is viewable.
        if (basicServices.getTtsStatus() == TtsStatusEnum.PAUSE || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME) {
            resume();
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.IDLE || basicServices.getTtsStatus() == TtsStatusEnum.PLAYING_ERROR) {
            if (currentChapter != null && !"0".equals(currentChapter.getChapter_info().getCan_view())) {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, currentChapter);
            } else {
                //没有缓存章节、或当前章节不可试听，进行请求数据
                basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
            }
        }
    }

    @Override
    public void notifyLock(boolean showTip) {
        // Only sets the flag; the next onSpeechStart or pauseAndResume acts on it. showTip is not
        // read.
        lockNotified = true ;
    }

    @Override
    public void processChapter(String bookId, int chapterIndex, int chapterOffset, BookChapterInfo chapterInfo) {
        // bookId is stored even when chapterInfo is null.
        this.bookId = bookId;
        if (chapterInfo == null) {
            return;
        }
        // If the engine is not ready, this call is re-posted every 50 ms on the main thread, up to
        // RETRY_INIT times in total; after that the request is dropped without notice.
        if (!ttsReady){
            if (retryCount >= RETRY_INIT){
                return;
            }else {
                retryCount++;
            }
            if (mainHandler == null){
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.postDelayed(()->{
                processChapter(bookId,chapterIndex ,chapterOffset ,chapterInfo);
            },50);
            return;
        }
        if (tts != null) {
            String content = filterContent(chapterInfo);
            // 已处理的字符数
            int sumCount = 0;
            // Paragraphs are split on newlines and each gets its newline back, so offsets count
            // newline characters. Example with offset 8: the title "Title\n" (6) is skipped,
            // making sum 6. "abcdef\n" (7) ends past 8, so its first 2 characters are cut and
            // "cdef\n" is queued at offset 8; sum becomes 13.
            String[] contentSplit = content.split("\n");
            for (int i = 0; i < contentSplit.length; i++) {
                contentSplit[i] = contentSplit[i] + "\n";
                if (sumCount < chapterOffset) {
                    // 去除不需要播放的内容
                    if (contentSplit[i].length() + sumCount > chapterOffset) {
                        int localOffset = chapterOffset - sumCount;
                        contentSplit[i] = contentSplit[i].substring(localOffset);
                        sumCount = chapterOffset;
                    } else {
                        sumCount = sumCount + contentSplit[i].length();
                        continue;
                    }
                }
                processSection(contentSplit[i], bookId, chapterIndex, sumCount, i == contentSplit.length - 1);
                sumCount = sumCount + contentSplit[i].length();
            }
            // While paused, segments stay queued and only the chapter switch is recorded;
            // onSpeechResumed later starts the queue. In every other state the first segment is
            // spoken now.
            if (basicServices.getTtsStatus() != TtsStatusEnum.PAUSE){
                startSpeak(1);
                currentChapter = chapterInfo ;
            }else {
                changeChapterIndex(chapterIndex,  chapterInfo);
            }
        }
    }

    @Override
    public void changeSpeaker(AudioBookVoice voice) {
        currentVoice = voice;
        if (tts != null) {
            speakQueue.clear();
            // Status is read before stop(), since stopping can move it to IDLE through
            // onSpeechStop. Only a chapter that was playing is queued again from chapterOffset
            // with the new speaker.
            TtsStatusEnum ttsStatus = basicServices.getTtsStatus();
            tts.stop();
            tts.changeSpeaker(voice.speakerId);
            if (ttsStatus == TtsStatusEnum.PLAYING) {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, currentChapter);
            }
        }
    }

    @Override
    public void changeSpeed(float speed) {
        if (tts != null){
            speakQueue.clear();
            TtsStatusEnum ttsStatus = basicServices.getTtsStatus();
            tts.stop();
            // Values of 3 and above are passed as engine speeds. Smaller values are treated as
            // multipliers, scaled by 5 and rounded: 1.0 gives 5, 1.5 gives 8 and 0.75 gives 4,
            // while 3 gives 3.
            if (speed >= 3){
                tts.setSpeechSpeed((int) speed);
            }else {
                tts.setSpeechSpeed((int) (speed * 5 + 0.5));
            }
            if (ttsStatus == TtsStatusEnum.PLAYING) {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, currentChapter);
            }
        }
    }

    @Override
    public void syncChapterInfo(boolean tips) {
        if (currentChapter == null) {
            return;
        }
        AudioEvent event = new AudioEvent(AudioBookEventEnum.UPDATE_CHAPTER, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, currentChapter);

        // hasNext stays true when reading the chapter count throws NumberFormatException; any
        // index from 1 up counts as having a previous chapter.
        boolean hasNext =  true ;
        try {
            hasNext = chapterIndex + 1 < currentChapter.getBook_info().getCnum();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        event.setPlayContent(hasNext, chapterIndex >= 1);
        EventBus.getDefault().post(event);

        basicServices.processLock(chapterIndex,currentChapter,false ,tips);
    }

    @Override
    public void seek(int offset) {

    }

    @Override
    public int getCurrentSeek() {
        return 0;
    }

    @Override
    public void close() {
        // Only announces the close; engine resources are freed in release.
        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.CLOSE, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, currentChapter));
    }

    @Override
    public void resetTimeOut() {

    }

    @Override
    public void pause(boolean autoResume) {
        // A lock tip is stopped rather than paused, so a later resume cannot bring it back.
        if (basicServices.getTtsStatus() == TtsStatusEnum.PLAYING_ERROR){
            if (tts != null){
                tts.stop();
            }
            return;
        }
        if (tts != null && (basicServices.getTtsStatus() == TtsStatusEnum.PLAYING || basicServices.getTtsStatus() == TtsStatusEnum.PLAYING_ERROR)) {
            tts.pause(autoResume);
        }

    }

    @Override
    public void resume() {
        if (tts != null && (basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE)) {
            tts.resume();
        }
    }

    @Override
    public void stop() {
        if (tts != null){
            tts.stop();
        }
    }

    private void initTts() {
        if (ttsReady){
            return;
        }
        // Speaker "0" is used when no voice is set. The value getCommonSpeed returns for the saved
        // speed string (default "1") is scaled by 5 and rounded, so 1.2 gives 6.
        String prop = "0" ;
        if (currentVoice != null){
            prop = currentVoice.speakerId ;
        }
        String speedStr = SharedPreUtils.getInstance().getString("speaker_speed", "1");
        float value = presenter.getCommonSpeed(speedStr) ;
        int speed = (int) (0.5f + value * 5) ;
        Configuration config = Configuration.Builder.with(TtsMode.ONLINE).setSpeakerEnum(prop).setSpeed(speed).build();
        // The callbacks run the playback state machine. Start and progress update offsets and send
        // events, finish advances the queue or the chapter, and pause, resume and stop mirror the
        // status into the host.
        tts.init(basicServices, config, new ITtsMessageCallback() {
            @Override
            public void initResult(int status, String msg) {
                // Only status 0 marks the engine ready; any other result stops the host service,
                // so no playback can start.
                ttsReady = (status == 0) ;
                if (!ttsReady){
                    basicServices.stopSelf();
                }
            }

            @Override
            public void onSynthesizeStart(String utteranceId) {

            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {

            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                //合成完成后播报下一条
                Logger.d("speech synthesize  uid=" + utteranceId);
                // Each finished synthesis hands the engine the next queued segment, so synthesis
                // runs one step ahead of playback.
                startSpeak(1);
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                if (utteranceId == null){
                    return;
                }
                Logger.d("speech synthesize start uid=" + utteranceId);
                // The end-of-book tip only raises its guard flag; status and progress stay
                // unchanged.
                if (utteranceId.endsWith(SPEAK_END_FINISH)) {
                    speakingFinishTip = true ;
                    return;
                }
                boolean errorTip = utteranceId.endsWith(SPEAK_END_ERROR);
                if (!errorTip) {
                    basicServices.setTtsStatus(TtsStatusEnum.PLAYING);
                } else {
                    basicServices.setTtsStatus(TtsStatusEnum.PLAYING_ERROR);
                    basicServices.sendAudioNotification(currentChapter);
                }
                // Uid fields are chapter index, start offset, length, book id and an optional
                // suffix. Example: "3-120-41-9001" sets chapterOffset to 120 and segmentOffset to
                // 41 for chapter 3.
                String[] ids = utteranceId.split("-");
                if (ids.length >= 4) {
                    try {
                        int changeIndex = Integer.parseInt(ids[0]);
                        int startOffset = Integer.parseInt(ids[1]);
                        segmentOffset = Integer.parseInt(ids[2]);
                        chapterOffset = startOffset;
                        // A segment from another chapter or book, a missing current chapter or a
                        // pending lock flag makes the host's prefetched chapter the current one as
                        // its first segment starts.
                        if ((changeIndex != chapterIndex || !TextUtils.equals(ids[3], bookId)) || currentChapter == null || lockNotified) {
                            // 切换正在播放的章节
                            Logger.d("speech synthesize start change chapter=" + utteranceId);
                            changeChapterIndex(changeIndex,  basicServices.chapterInfo);
                            lockNotified = false ;
                        }
                        // Lock tips stop here: no PLAYING event, read record or prefetch.
                        if (errorTip) {
                            return;
                        }
                        // 通知播放
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PLAYING, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, segmentOffset,currentChapter));
                        // 缓存进度
                        ReadRecordEntity record = new ReadRecordEntity(bookId, chapterIndex, chapterOffset, segmentOffset, true);
                        if (currentChapter != null) {
                            BookChapterInfo.BookInfoDTO bookInfo = currentChapter.getBook_info();
                            if (bookInfo != null) {
                                record.setCoverThumb(bookInfo.getThumb());
                                record.setBookName(bookInfo.getName());
                            }
                        }
                        NovelDB.getInstance().getReadRecordDao().addRecord(record);

                        // 预加载下一章
                        if (finishState != 1 && basicServices.getTimeCount() != -2 && speakQueue.size() <= 2 && !errorTip && chapterIndex + 1 < currentChapter.getBook_info().getCnum()) {
                            finishState = 1 ;
                            basicServices.getBookInfo(bookId, chapterIndex + 1, 0, currentVoice.voiceCode);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                if (utteranceId == null){
                    return;
                }
                // Tips carry no offsets, so they send no progress.
                if (utteranceId.endsWith(SPEAK_END_ERROR) || utteranceId.endsWith(SPEAK_END_FINISH)) {
                    return;
                } else {
                    String[] ids = utteranceId.split("-");
                    if (ids.length >= 4) {
                        try {
                            segmentOffset = Integer.parseInt(ids[2]);
                            // The reported position is the segment's start plus the engine's
                            // progress within it.
                            EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PROGRESS, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset + progress, segmentOffset,currentChapter));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                segmentOffset = 0 ;
                Logger.d("speech finish  uid=" + utteranceId);
                // A null uid ends playback as IDLE with a FINISH event.
                if (utteranceId == null){
                    basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                    EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.FINISH, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
                    return;
                }

                if (utteranceId.endsWith(SPEAK_END_FINISH)) {
                    speakingFinishTip = false ;
                    basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                    EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.FINISH, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
                    return;
                } else if (utteranceId.endsWith(SPEAK_END_ERROR)) {
                    basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                    EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.FINISH, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
                    return;
                }
                // The next segment is requested before the end handling, so playback within a
                // chapter continues without a gap.
                startSpeak(1);
                // Only a chapter's last segment carries the end suffix, so the steps below run
                // once per chapter.
                boolean normalEnd = utteranceId.endsWith(SPEAK_END_NORMAL);
                if (normalEnd) {
                    basicServices.setTtsStatus(TtsStatusEnum.IDLE);

                    // 倒计时且播完
                    if (basicServices.getTimeCount() == -2) {
                        EventBus.getDefault().post(new CountDownEvent(0L));
                        basicServices.resetTimeOut();
                    }

                    EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.FINISH, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
                    // With no prefetched chapter, the next one is requested if the count allows
                    // it. A viewable prefetched chapter is queued directly through loadNext from
                    // offset 0.
                    if (basicServices.chapterInfo == null) {
                        if (chapterIndex + 1 < currentChapter.getBook_info().getCnum()) {
                            // 主动提前加载下一章
                            finishState = 1 ;
                            basicServices.getBookInfo(bookId, chapterIndex + 1, 0, currentVoice.voiceCode);
                        }
                    }else if (basicServices.chapterInfo.getChapter_info() != null && !"0".equals(basicServices.chapterInfo.getChapter_info().getCan_view())) {
                        loadNext(chapterIndex +1 ,0,basicServices.chapterInfo,true);
                    }

                    String[] ids = utteranceId.split("-");
                    if (ids.length >= 4) {
                        try {
                            segmentOffset = Integer.parseInt(ids[2]);
                            // The final progress points to the end of the last segment: start
                            // offset plus its length.
                            EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PROGRESS, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset + Integer.parseInt(ids[2]), segmentOffset ,currentChapter));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // The last chapter speaks the end-of-book tip and sets finishState 2. A
                    // prefetched book whose status is not "1" gets the off-shelf tip. A prefetched
                    // chapter without chapter info, or priced "?", is skipped by requesting index
                    // + 2. Anything else goes to lock handling for the next index.
                    if (currentChapter != null && (currentChapter.getBook_info() != null && (chapterIndex + 1 >= currentChapter.getBook_info().getCnum()))) {
                        speakBookFinishTip("0".equals(currentChapter.getBook_info().getEnd()));
                        finishState = 2 ;
                    } else if (basicServices.chapterInfo != null && !"1".equals(basicServices.chapterInfo.getBook_info().getStatus())) {
                        if (tts != null) {
                            tts.stop();
                            speakQueue.clear();
                            tts.speak("本书已下架，去听听其他内容吧", "error");
                        }
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.BOOK_DOWN, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,basicServices.chapterInfo));
                    } else if (basicServices.chapterInfo != null && (basicServices.chapterInfo.getChapter_info() == null || (basicServices.chapterInfo.getCoin_info() != null && "?".equals(basicServices.chapterInfo.getCoin_info().getCoin_need())))) {
                        if (tts != null) {
                            tts.stop();
                            speakQueue.clear();
                            if (basicServices.chapterInfo.getShowMsg() != null && !TextUtils.isEmpty(basicServices.chapterInfo.getShowMsg().getMsg())) {
                                tts.speak(basicServices.chapterInfo.getShowMsg().getMsg(), "error");
                            }
                        }
                        // 跳过该章，加载后一章
                        basicServices.getBookInfo(bookId, chapterIndex + 2, 0, currentVoice.voiceCode);
                    } else {
                        basicServices.processLock(chapterIndex + 1, basicServices.chapterInfo,true,false);

                    }
                }
            }

            @Override
            public void onSpeechStop() {
                basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.STOP, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
            }

            @Override
            public void onSpeechPaused(boolean automatically) {
                // The automatic flag selects PAUSE_AUTO_RESUME, which pauseAndResume and
                // processResume treat like a user pause.
                basicServices.setTtsStatus(automatically ? TtsStatusEnum.PAUSE_AUTO_RESUME : TtsStatusEnum.PAUSE);
                     EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PAUSE, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
                basicServices.sendAudioNotification(currentChapter);
            }

            @Override
            public void onSpeechResumed() {

                basicServices.setTtsStatus(TtsStatusEnum.PLAYING);
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.RESUME, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0,currentChapter));
                basicServices.sendAudioNotification(currentChapter);
                // Restarts feeding the queue, which may hold segments that processChapter queued
                // while paused.
                startSpeak(1);
            }

            @Override
            public void onProcessError(String utteranceId, int errorCode, String description) {
                ToastUtils.showToastShort("语音加载失败，请稍后重试");
                // A failed chapter segment pauses with auto-resume so the same playback can
                // continue; a failed tip or a null uid just goes IDLE.
                if (utteranceId != null && !utteranceId.endsWith(SPEAK_END_ERROR)) {
                    pause(true);
                }else {
                    basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                }
            }
        });
    }

    // 去除内容标签并拼接章节名
    public String filterContent(BookChapterInfo info) {
        // The doubled closing sequence is replaced before single closings, so it becomes one
        // newline instead of two. Paragraph openings become two ideographic spaces, and the
        // chapter name is prepended as the first line, so offsets count it.
        BookChapterInfo.ChapterInfoDTO chapter_info = info.getChapter_info();
        String content = chapter_info.getContent();
        content = content.replace("<text class='p'>", "　　");
        content = content.replace("<textclass='p'>", "　　");
        content = content.replace("</text>　　</text>", "\n");
        content = content.replace("</text>", "\n");
        return info.getChapter_info().getCharpterName() + "\n" + content;
    }

    @Override
    public List<AudioBookVoice> getAllSpeaker() {
        return AudioBookHelper.getInstance().getBdTtsVoice();
    }

    @Override
    public AudioBookVoice getCurrentSpeaker() {
        return currentVoice;
    }

    @Override
    public AudioEvent getAudioEvent() {
        // Snapshot of the current state that includes segmentOffset, unlike the state-change
        // events, which send 0.
        return new AudioEvent(AudioBookEventEnum.UPDATE_CHAPTER, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, segmentOffset,currentChapter);
    }

    @Override
    public ServiceTypeEnum getServiceType() {
        return ServiceTypeEnum.BD_TTS;
    }

    public AudioBookServices2(AudioBookBasicServices services, String sourceId, String pageSource){
        // The host must be assigned before onCreate, since initTts passes it to the engine and the
        // init callback calls it.
        this.basicServices = services;
        this.sourceId = sourceId;
        this.pageSource = pageSource;
        onCreate();
    }

    @Override
    public void switchReadModeSuccess(String bookId, int chapterIndex) {

    }

    @Override
    public void start(String bookId, int chapterIndex, int chapterOffset ,String sourceId , String pageSource) {
        // Set so that the first segment's onSpeechStart runs changeChapterIndex even when the
        // index and book match.
        this.lockNotified = true ;
        this.sourceId = sourceId;
        this.pageSource = pageSource;
        boolean isSameChapter  = TextUtils.equals(bookId, this.bookId);
        isSameChapter = this.chapterIndex == chapterIndex && isSameChapter;
        if (tts != null) {
            speakQueue.clear();
            tts.stop();
        }
        finishState = 0 ;
        // A cached chapter is reused only for the same book and index; a locked cached chapter is
        // requested again instead of being queued.
        if (isSameChapter && currentChapter != null && chapterIndex > -1) {
            String can_view = currentChapter.getChapter_info().getCan_view();
            if ("0".equals(can_view)) {
                basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
            } else {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, currentChapter);
            }
        } else {
            basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
        }
    }

    /**
     * One queued segment: its text and the uid that the engine passes back in its callbacks.
     */
    public static class SpeakTag{
        String text;
        BookChapterInfo chapter ;
        String uid;

        public SpeakTag(String text, String uid) {
            this.text = text;
            this.uid = uid;
        }

        public SpeakTag(String text, String uid ,BookChapterInfo chapter) {
            this.text = text;
            this.chapter = chapter  ;
            this.uid = uid;
        }
    }
    // 处理文本片段
    private void processSection(String sectionContent, String bookId, int chapterIndex, int chaperOffset, boolean last) {
        // The length excludes surrounding whitespace such as the trailing newline, while
        // substrings index the untrimmed text.
        int allLen = sectionContent.trim().length();
        int startIndex = 0;
        // Example for a 150-character section with no punctuation: chunks 0-60 and 60-120 are
        // queued with length 60 each, then the 30 characters left form the final tag. If a
        // window's last punctuation is at position 40, 41 characters are queued and the next
        // window starts 41 further on.
        while (allLen - startIndex > MAX_PiECES) {
            String cutStr = sectionContent.substring(startIndex, startIndex + MAX_PiECES);
            // Unicode and ASCII punctuation are all mapped to "?", so one lastIndexOf finds the
            // last break of any kind.
            String newStr = cutStr.replaceAll("[\\p{P}\\p{Punct}]", "?");
            int punctuationPos = newStr.lastIndexOf("?");
            // 没有标点时按最大长度切分
            if (punctuationPos < 0) {
                punctuationPos = MAX_PiECES - 1;
            }
            String needPlayStr = sectionContent.substring(startIndex, startIndex + (punctuationPos + 1));
            speakQueue.add(new SpeakTag(needPlayStr, String.format(SPEAK_TAG_FORMAT, chapterIndex, chaperOffset + startIndex, (punctuationPos + 1), bookId)));
            // When a chunk reaches the trimmed end, the method returns without queuing a final
            // tag, so that section gets no end-suffixed tag.
            if (startIndex + (punctuationPos + 1) < allLen) {
                startIndex = startIndex + (punctuationPos + 1);
            } else {
                return;
            }
        }
        // Only the chapter's last section gets the end suffix that onSpeechFinish reads as the
        // chapter end.
        if (last) {
            speakQueue.add(new SpeakTag(sectionContent.substring(startIndex, allLen), String.format(SPEAK_TAG_FORMAT_2, chapterIndex, chaperOffset + startIndex, (allLen - startIndex), bookId, SPEAK_END_NORMAL)));
        } else {
            speakQueue.add(new SpeakTag(sectionContent.substring(startIndex, allLen), String.format(SPEAK_TAG_FORMAT, chapterIndex, chaperOffset + startIndex, (allLen - startIndex), bookId)));
        }
    }

    /**
     * Guarded by speakingFinishTip, so calls made while the tip plays do nothing; true selects the
     * latest-chapter wording.
     */
    private void speakBookFinishTip(boolean ing ){
        if (speakingFinishTip){
            return;
        }
        if (tts != null) {
            if (ing){
                tts.speak( "本书已播完最新一章，后续章节尽请期待，去听听其他内容吧", "finish");
            }else {
                tts.speak( "本书已播完最后一章，去听听其他内容吧", "finish");
            }

        }
    }
    /**
     * Replaces whatever is queued or playing with the lock tip. Its uid keeps the chapter index
     * and book id, so onSpeechStart can switch chapter and set PLAYING_ERROR.
     */
    private void speakErrorTip(int chapterIndex) {
        if (tts != null) {
            tts.stop();
            speakQueue.clear();
            String uid = String.format(SPEAK_TAG_FORMAT_2, chapterIndex, 0, 0, bookId, SPEAK_END_ERROR);
            String speakText = String.format("%s。%s", TIP_CHAPTER_LOCK2 , TIP_CHAPTER_LOCK2);
            tts.speak(speakText, uid);
        }
    }

    /**
     * Audio focus is requested before each hand-off; speakCount limits how many tags go to the
     * engine, and an empty queue makes this a no-op.
     */
    private void startSpeak(int speakCount){
        if (tts == null){
            return;
        }
        if (speakQueue.size() == 0){
            return;
        }
        basicServices.processAudioFocus();
        SpeakTag speak ;
        for (int i = 0; i < speakCount; i++) {
            if (speakQueue.size() > 0){
                speak  = speakQueue.poll();
                if (speak == null){
                    return;
                }
                tts.speak(speak.text, speak.uid);
            }
        }
    }

    // 切换正在播放的章节
    private void changeChapterIndex(int changeIndex,  BookChapterInfo chapterInfo) {
        // The index and lock flag come from the argument, but currentChapter is taken from the
        // host's prefetched chapter, and that slot is then emptied so the next prefetch can fill
        // it.
        if (chapterInfo == null){
            return;
        }
        chapterIndex = changeIndex;
        bookId = chapterInfo.getBook_info().getId();
        boolean isLock = "0".equals(chapterInfo.getChapter_info().getCan_view());
        // Reported with a 1-based chapter number, with 0 for a locked chapter and 1 for an
        // unlocked one.
        presenter.sendBookRecord(bookId, chapterIndex+1 ,isLock ? 0 : 1);
        currentChapter = basicServices.chapterInfo;
        basicServices.chapterInfo = null;
        basicServices.sendAudioNotification(currentChapter);
        finishState = 0 ;
        //同步到服务器
        presenter.sendSyncNovelChapter(basicServices.getTtsStatus(),currentChapter);

        // 缓存进度
        ReadRecordEntity record = new ReadRecordEntity(bookId, chapterIndex,0, 0, true);
        // Saved at offset 0; the next onSpeechStart stores the actual segment offset.
        if (currentChapter != null) {
            BookChapterInfo.BookInfoDTO bookInfo = currentChapter.getBook_info();
            if (bookInfo != null) {
                record.setCoverThumb(bookInfo.getThumb());
                record.setBookName(bookInfo.getName());
            }
        }
        NovelDB.getInstance().getReadRecordDao().addRecord(record);
        //书籍上报
        if (!isChapterLock()){
            Log.e("audio_service1" ,"startpage--"+pageSource+"--srceid-"+sourceId);
            if (currentChapter != null && currentChapter.getChapter_info() != null)
            StatisticUtils.uploadListenShow(pageSource, sourceId, "listen",bookId, chapterIndex + 1, currentChapter.getChapter_info().getCid());
        }

    }

    public boolean isChapterLock(){
        if (currentChapter != null && currentChapter.getChapter_info() != null){
            return "0".equals(currentChapter.getChapter_info().getCan_view());
        }
        return false ;
    }
    @Override
    public void release() {

        if (tts != null) {
            // tts is set to null, so the null checks throughout the class turn later calls into
            // no-ops.
            tts.release();
            tts = null;
        }
        presenter.release();

    }
}
