/*
 * Runs audiobook playback as a foreground service and hands the actual speaking or audio playing
 * to one swappable IAudioBookService backend: AudioBookServices2 when chapter data carries no
 * voice lists (type BD_TTS), and AudioBookMediaServices2 otherwise (type SERVER). A start command
 * goes through switchControl; with no backend yet, NovelPresenter fetches the book and calls back
 * into loadBookInfoSuccess, which picks the backend and calls loadNext. Phone-call, headset and
 * audio-focus listeners pause or resume that backend based on ttsStatus, which only setTtsStatus
 * changes. NovelPresenter also drives the sleep timer whose state is timeCount.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.app.Service;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.utils.BitmapUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Not bindable: onBind returns null, and AudioBookHelper gets this instance in onStartCommand, so
 * other code reaches the public methods through that helper.
 */
public class AudioBookBasicServices extends Service implements INovelAudioBookService {
    private NovelPresenter novelPresenter;

    /**
     * Current playback backend; null until the first chapter data arrives. Every switch of type
     * releases the old one before replacing it.
     */
    private IAudioBookService audioBookService;

    private AudioBookNotificationWrapper notificationWrapper;
    /**
     * Sleep-timer value; -1 and -2 are sentinels handled in setTimeCount, and any other value is
     * handed to the presenter as a count.
     */
    private long timeCount;

    /**
     * Written only through setTtsStatus and read by the call, headset and focus listeners and by
     * the notification builder. PAUSE_AUTO_RESUME is the status from which those listeners call
     * resume.
     */
    private TtsStatusEnum ttsStatus = TtsStatusEnum.IDLE;

    /**
     * Null means focus must still be requested: processAudioFocus requests focus only while this
     * is null, and a permanent focus loss sets it back to null.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioFocusRequest audioFocusRequest;
    private AudioManager audioManager;
    /**
     * Set together by monitorTelephony; a non-null telephonyManager is what stops a second
     * registration.
     */
    PhoneStateListener phoneStateListener;
    TelephonyManager telephonyManager;

    private HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Called on every onStartCommand but registers at most once. Any exception is swallowed, so
     * playback carries on without call handling.
     */
    private void monitorTelephony(){
        if(telephonyManager != null){
            return;
        }
        try {
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if(telephonyManager == null){
                return;
            }
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if(audioBookService == null){
                        return;
                    }
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE://空闲状态
                            if(ttsStatus == TtsStatusEnum.PAUSE_AUTO_RESUME){
                                resume();
                            }
                            break;
                        // Passes false to pause only when the status is already PAUSE, and true
                        // for every other status, including idle or error.
                        case TelephonyManager.CALL_STATE_RINGING://来电
                            if(ttsStatus == TtsStatusEnum.PAUSE){
                                audioBookService.pause(false);
                            }else{
                                audioBookService.pause(true);
                            }
                            break;
                        default:
                            break;
                    }
                    // Ends the call handling; the state switch above only reacts to idle and
                    // ringing states and ignores the rest.
                    super.onCallStateChanged(state, incomingNumber);
                }
            };
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }catch (Exception e){
        }
    }

    // 注册耳机插拔、蓝牙耳机连接状态及音频输出即将断开的广播接收器
    private void processHeadSet() {
        // Registered once from onCreate and unregistered in onDestroy, so the receiver's lifetime
        // matches the service.
        headsetPlugReceiver = new HeadsetPlugReceiver(new HeadsetPlugReceiver.HeadsetPlugListener() {

            @Override
            public void onHeadsetPlug(boolean plugged, int microphone) {
                if(audioBookService == null){
                    return;
                }
                if (plugged) {
                    // With the plug in, a microphone value of 2 may restart playback, but only
                    // from PAUSE_AUTO_RESUME; a value of 0 pauses, passing whether it was playing
                    // at that moment.
                    if (2 == microphone) {
                        if (ttsStatus == TtsStatusEnum.PAUSE_AUTO_RESUME) {
                            resume();
                        }
                    } else if (microphone == 0) {
                        audioBookService.pause(audioBookService.isPlaying());
                    }
                } else {
                    // On unplug, only a microphone value of 0 pauses; other values leave playback
                    // as it is.
                    if ( microphone == 0) {
                        audioBookService.pause(audioBookService.isPlaying());
                    }
                }
            }
        });
        // Also listens for Bluetooth headset state and ACTION_AUDIO_BECOMING_NOISY, so output
        // switching away from headphones reaches the same listener.
        IntentFilter headsetPlugIntentFilter = new IntentFilter();
        headsetPlugIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headsetPlugIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        headsetPlugIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, headsetPlugIntentFilter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called from resume, before the backend restarts, so focus is requested ahead of any sound.
     * When a listener already exists nothing is requested again; a focus-gain callback calling
     * resume therefore does not re-request focus.
     */
    public void processAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if(audioBookService == null){
                        return;
                    }
                    // Pauses only from PLAYING or PLAYING_ERROR. Clearing the listener makes the
                    // next resume build a new one and request focus afresh.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {//失去焦点，好久，我们应该结束掉所有音频播发
                        if (ttsStatus == TtsStatusEnum.PLAYING || ttsStatus == TtsStatusEnum.PLAYING_ERROR) {
                            audioBookService.pause(true);
                        }
                        audioFocusListener = null;
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        //失去焦点，但是预计不久后，重新得到焦点
                        if (ttsStatus == TtsStatusEnum.PLAYING || ttsStatus == TtsStatusEnum.PLAYING_ERROR) {
                            audioBookService.pause(true);
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        //恢复焦点
                        if(ttsStatus == TtsStatusEnum.PAUSE_AUTO_RESUME){
                            resume();
                        }
                    }
                }
            };
            // API 27 and lower use the stream-based request; newer versions build an
            // AudioFocusRequest, which onDestroy later abandons.
            if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }else{
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                // Delayed focus gain is accepted, so a later AUDIOFOCUS_GAIN callback can restart
                // playback through the branch above.
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build();
                audioManager.requestAudioFocus(audioFocusRequest);
            }
        }
    }

    /**
     * Command 3 starts a book, 5 toggles pause, 6 and 7 go to the previous and next chapter, and 8
     * stops the service; any other value does nothing.
     */
    private void switchControl(int controlCommand, Intent intent) {
        if (3 == controlCommand) {
            String bookId = intent.getStringExtra("bookId");
            int chapterIndex = intent.getIntExtra("chapterIndex", -1);
            int chapterOffset = intent.getIntExtra("chapterOffset", -1);
            // These two are stored before any backend exists because each backend constructor
            // takes them.
            this.srcEid = intent.getStringExtra("srcEid");
            this.startPage = intent.getStringExtra("startPage");
            // Without a backend the chapter must be fetched first; the speaker comes from
            // AudioBookHelper, or "1" when it has none.
            if (audioBookService == null) {
                AudioBookVoice speaker = AudioBookHelper.getInstance().updateSpeaker(null);
                getBookInfo(bookId, chapterIndex, chapterOffset, speaker == null ? "1" : speaker.voiceCode);
            }else {
                audioBookService.start(bookId, chapterIndex, chapterOffset, this.srcEid, this.startPage);
            }
        } else if (6 == controlCommand) {
            prev();
        } else if (7 == controlCommand) {
            next();
        } else if (5 == controlCommand) {
            pauseAndResume();
        }else if (8 == controlCommand) {
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationWrapper = new AudioBookNotificationWrapper(this);
        novelPresenter = new NovelPresenter(this);
        processHeadSet();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posts the placeholder foreground notification with id 1 only on the first start, while
        // AudioBookHelper reports no running service, and then registers this instance with the
        // helper.
        if (!AudioBookHelper.getInstance().isRunning()) {
            // 锁屏播放通知
            NotificationParam notificationHolder = new NotificationParam(null, "悦读小说", "悦读免费小说", TtsStatusEnum.IDLE, false, false);
            NotificationCompat.Builder builder = notificationWrapper.getNotification(notificationHolder);
            startForeground(1, builder.build());
            AudioBookHelper.getInstance().audioBookBasicServicesStarted(this);
        }


        this.monitorTelephony();
        // A start intent without the controlCommand extra counts as command 3.
        int command = intent.getIntExtra("controlCommand", 3);
        switchControl(command, intent);
        // Redelivery lets the system pass the last intent again if it restarts the service.
        return START_REDELIVER_INTENT;
    }

    /**
     * Always fetches with auto true; an empty or null speaker falls back to the "speaker" value in
     * SharedPreUtils.
     */
    public void getBookInfo(String bookId, int chapterIndex, int chapterOffset, String speaker) {
        getBookInfo(bookId, chapterIndex, chapterOffset, true, TextUtils.isEmpty(speaker) ? SharedPreUtils.getInstance().getString("speaker") : speaker);
    }

    public void getBookInfo(String bookId, int chapterIndex, int chapterOffset, boolean auto, String speaker) {
        novelPresenter.getBookInfo(bookId, chapterIndex, chapterOffset, auto, speaker);
    }

    public BookChapterInfo chapterInfo;

    public void useBdTts(int chapterIndex, int chapterOffset, BookChapterInfo bookChapterInfo, boolean auto) {
        // Leaves a playing SERVER backend in place rather than switching to TTS in mid-playback.
        if (audioBookService != null && audioBookService.getServiceType() == ServiceTypeEnum.SERVER && audioBookService.isPlaying()) {//正在播放服务器语音，就不要换了。
            return;
        }

        // Reuses an existing BD_TTS backend; any other backend is released before the new one is
        // made.
        if (audioBookService == null || audioBookService.getServiceType() != ServiceTypeEnum.BD_TTS) {
            if (audioBookService != null) {
                audioBookService.release();
            }
            audioBookService = new AudioBookServices2(this, this.srcEid, this.startPage);
        }

        this.audioBookService.loadNext(chapterIndex, chapterOffset, bookChapterInfo, auto);
    }

    /**
     * Source values from the last start command, passed to each newly created backend.
     */
    String srcEid;
    String startPage;

    @Override
    public void loadBookInfoSuccess(int chapterIndex, int chapterOffset, BookChapterInfo bookChapterInfo, boolean auto) {
        this.chapterInfo = bookChapterInfo;
        // chapterInfo is updated before this check, so a null result still overwrites the last
        // stored chapter.
        if (bookChapterInfo == null || bookChapterInfo.getBook_info() == null) {
            return;
        }

        // Missing book voices, missing chapter voices or an empty book voice list all route to TTS
        // playback through useBdTts.
        if (bookChapterInfo.getBook_info().getVoice() == null || bookChapterInfo.getChapter_info().getVoice() == null || bookChapterInfo.getBook_info().getVoice() == null || bookChapterInfo.getBook_info().getVoice().size() <= 0) {
            useBdTts(chapterIndex, chapterOffset, bookChapterInfo, auto);
            return;
        }

        // A playing TTS backend is kept even when this chapter has server voices.
        if (audioBookService != null && audioBookService.getServiceType() == ServiceTypeEnum.BD_TTS && audioBookService.isPlaying()) {
            return;
        }

        // Only a missing backend or one of another type is replaced; an existing SERVER backend
        // receives the new chapter through loadNext.
        if (audioBookService == null || audioBookService.getServiceType() != ServiceTypeEnum.SERVER) {
            if (audioBookService != null) {
                audioBookService.release();
            }
            audioBookService = new AudioBookMediaServices2(this, bookChapterInfo, this.srcEid, this.startPage);
        }

        this.audioBookService.loadNext(chapterIndex, chapterOffset, bookChapterInfo, auto);
    }

    public void notifyLock(boolean isLock) {
        if (audioBookService != null) {
            audioBookService.notifyLock(isLock);
        }
    }

    @Override
    public void loadBookInfoFailed(int errorCode) {
        ToastUtils.showToastShort("获取章节数据失败！");
        // A failed fetch stops the service only when nothing is loaded, so a running backend keeps
        // playing.
        if (audioBookService == null) {
            stopSelf();
        }
    }

    @Override
    public void switchReadModeSuccess(String readModel, int modeValue) {

    }

    @Override
    public void buyChapterSuccess(LockBean info, int position) {
    }

    @Override
    public void onDestroy() {
        // The backend is released and then closed before the timer is cancelled and the helper is
        // notified.
        if (audioBookService != null) {
            audioBookService.release();
            audioBookService.close();
        }
        novelPresenter.cancelTimeCount();
        AudioBookHelper.getInstance().onAudioBookBasicServiceDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The request object is abandoned when one was built on API 26 or later; otherwise the
        // legacy listener is abandoned, if still set.
        if (audioManager != null) {
            if (audioFocusRequest != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else if (audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
        // headsetPlugReceiver always exists here because onCreate registers it.
        unregisterReceiver(headsetPlugReceiver);
        super.onDestroy();
    }

    /**
     * Uses the same voice test and backend swap as loadBookInfoSuccess, without its keep-playing
     * guards, so the backend type always follows this chapter before processChapter runs.
     */
    void prepareChapter(String bookId, int chapterIndex, int chapterOffset, BookChapterInfo bookChapterInfo) {
        if (bookChapterInfo == null) {
            return;
        }

        if (bookChapterInfo.getBook_info().getVoice() == null || bookChapterInfo.getChapter_info().getVoice() == null || bookChapterInfo.getBook_info().getVoice() == null || bookChapterInfo.getBook_info().getVoice().size() <= 0) {
            if (audioBookService == null || audioBookService.getServiceType() != ServiceTypeEnum.BD_TTS) {
                if (audioBookService != null) {
                    audioBookService.release();
                }
                audioBookService = new AudioBookServices2(this, this.srcEid, this.startPage);
            }
            audioBookService.processChapter(bookId, chapterIndex, chapterOffset, bookChapterInfo);
            return;
        }

        if (audioBookService == null || audioBookService.getServiceType() != ServiceTypeEnum.SERVER) {
            if (audioBookService != null) {
                audioBookService.release();
            }
            audioBookService = new AudioBookMediaServices2(this, bookChapterInfo, this.srcEid, this.startPage);
        }

        audioBookService.processChapter(bookId, chapterIndex, chapterOffset, bookChapterInfo);
    }

    public void sendAudioNotification(final BookChapterInfo bookChapterInfo) {
        // 锁屏播放通知
        if(bookChapterInfo==null){
            return;
        }
        // The notification is posted once the cover, or the fallback icon, is ready, using the
        // status held at that moment.
        Glide.with(AppApplication.getApplication()).load(bookChapterInfo.getBook_info().getThumb()).placeholder(R.mipmap.bookreader_pre_icon).error(R.mipmap.bookreader_pre_icon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Chapter sort is one-based. Sort 1 gives index 0: no previous chapter, since
                // index >= 1 is false. With a chapter count of 10, sort 10 gives index 9, and 9 +
                // 1 < 10 is false, so the next control is disabled.
                int index = bookChapterInfo.getChapter_info().getSort() - 1;
                String chapterName = bookChapterInfo.getChapter_info().getCharpterName();
                String bookName = bookChapterInfo.getBook_info().getName();
                Bitmap bitmap = BitmapUtils.drawable2Bitmap(resource);
                boolean hasNext =true;
                try {
                    // The NumberFormatException catch leaves hasNext true, so a chapter count that
                    // fails to parse still offers a next chapter.
                    hasNext = (index+1) < bookChapterInfo.getBook_info().getCnum();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                NotificationParam notificationHolder = new NotificationParam(bitmap, chapterName, bookName, ttsStatus, hasNext, index >= 1);
                notificationWrapper.sendNotification(notificationHolder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The error drawable, the fallback icon here, is posted through the same path as a
                // loaded cover.
                if (errorDrawable != null) {
                    onResourceReady(errorDrawable, null);
                }
            }
        });
    }

    /**
     * This and the getters below return neutral values (false, 0, null or UNKNOWN) when no backend
     * exists yet.
     */
    public boolean isPlaying() {
        if (audioBookService != null) {
            return audioBookService.isPlaying();
        }
        return false;
    }

    public void seek(int currentPlayPosition) {
        if (audioBookService != null) {
            audioBookService.seek(currentPlayPosition);
        }
    }

    public int getCurrentSeek() {
        if (audioBookService != null) {
            return audioBookService.getCurrentSeek();
        }
        return 0;
    }

    public void next() {
        if (audioBookService != null) {
            audioBookService.processNestPrev(true);
        }
    }

    public void prev() {
        if (audioBookService != null) {
            audioBookService.processNestPrev(false);
        }
    }


    /**
     * Sets the value to -1 directly, without cancelling the presenter's countdown or posting a
     * CountDownEvent as setTimeCount(-1) does.
     */
    @Override
    public void resetTimeOut() {
        timeCount = -1;
    }

    public AudioEvent getAudioEvent() {
        if(audioBookService!=null){
            return audioBookService.getAudioEvent();
        }
        return null;
    }

    public long getTimeCount() {
        return timeCount;
    }

    public void setTtsStatus(TtsStatusEnum ttsStatus) {
        this.ttsStatus = ttsStatus;
    }

    public void setTimeCount(long countTime) {
        this.timeCount = countTime;
        // -1 cancels the timer and posts a CountDownEvent of 0; -2 cancels it and posts -2.
        if (timeCount == -1) {
            novelPresenter.cancelTimeCount();
            EventBus.getDefault().post(new CountDownEvent(0));
        } else if (timeCount == -2) {
            novelPresenter.cancelTimeCount();
            EventBus.getDefault().post(new CountDownEvent(-2));
        } else {
            // Any other value restarts the countdown with its magnitude, so -300 and 300 both
            // become 300.
            novelPresenter.setTimeCount(Math.abs(countTime));
        }
    }

    public void pause() {
        if (audioBookService != null) {
            audioBookService.pause(true);
        }
    }

    public void pauseAndResume() {
        if (audioBookService != null) {
            audioBookService.pauseAndResume();
        }
    }

    /**
     * Focus comes first so the backend restarts audio with focus held.
     */
    public void resume() {
        processAudioFocus();
        if (audioBookService != null) {
            audioBookService.resume();
        }
    }

    public TtsStatusEnum getTtsStatus() {
        return ttsStatus;
    }

    public void stop() {
        if (audioBookService != null) {
            audioBookService.stop();
        }
    }

    /**
     * Picks or swaps the backend with the same voice test as prepareChapter, then passes the book
     * id taken from bookChapterInfo.
     */
    public void processLock(int chapterIndex, BookChapterInfo bookChapterInfo, boolean auto, boolean isResume) {
        if (bookChapterInfo == null) {
            return;
        }
        if (bookChapterInfo.getBook_info().getVoice() == null || bookChapterInfo.getChapter_info().getVoice() == null || bookChapterInfo.getBook_info().getVoice() == null || bookChapterInfo.getBook_info().getVoice().size() <= 0) {
            if (audioBookService == null || audioBookService.getServiceType() != ServiceTypeEnum.BD_TTS) {
                if (audioBookService != null) {
                    audioBookService.release();
                }
                audioBookService = new AudioBookServices2(this, this.srcEid, this.startPage);
            }
        } else {
            if (audioBookService == null || audioBookService.getServiceType() != ServiceTypeEnum.SERVER) {
                if (audioBookService != null) {
                    audioBookService.release();
                }
                audioBookService = new AudioBookMediaServices2(this, bookChapterInfo, this.srcEid, this.startPage);
            }
        }
        // bookChapterInfo was null-checked above, and one of the branches has set a backend, so it
        // is never null at this point.
        audioBookService.processLock(bookChapterInfo.getBook_info().getId(), chapterIndex, bookChapterInfo, auto, isResume);
    }

    public void processResume() {
        if (audioBookService != null) {
            audioBookService.processResume();
        }
    }

    /**
     * Reports BD_TTS or SERVER from the live backend, or UNKNOWN before one exists.
     */
    public ServiceTypeEnum serviceRunningType() {
        if (audioBookService != null) {
            return audioBookService.getServiceType();
        }
        return ServiceTypeEnum.UNKNOWN;
    }

    /**
     * Ends the service; onDestroy then releases the backend and all listeners.
     */
    public void close() {
        stopSelf();
    }

    public void changeSpeaker(AudioBookVoice voice) {
        if (audioBookService != null) {
            audioBookService.changeSpeaker(voice);
        }
    }

    public void changeSpeed(float speed) {
        if (audioBookService != null) {
            audioBookService.changeSpeed(speed);
        }
    }

    public List<AudioBookVoice> getAllSpeaker() {
        if (audioBookService != null) {
           return audioBookService.getAllSpeaker();
        }
        return null;
    }

    public AudioBookVoice getCurrentSpeaker() {
        if (audioBookService != null) {
            return audioBookService.getCurrentSpeaker();
        }
        return null;
    }

    /**
     * Forwarded only when a backend exists; the flag is passed through unchanged.
     */
    public void syncChapterInfo(boolean llovaSpeaker) {
        if (audioBookService != null) {
            audioBookService.syncChapterInfo(llovaSpeaker);
        }
    }
}
