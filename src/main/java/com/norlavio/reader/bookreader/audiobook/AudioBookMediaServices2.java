/*
 * Plays server-supplied audio for one book chapter at a time. It maps play time to text positions
 * through the chapter voice's progress segments, saves reading records, and decides what happens
 * when a chapter ends or is locked. Loading is delegated to AudioBookBasicServices, which calls
 * back into prepareChapter/processChapter, so this class and basicServices share the TTS status,
 * the timer count and basicServices.chapterInfo. complete() treats basicServices.chapterInfo as
 * the next chapter. Callbacks on the main MusicPlayer change the status and post AudioEvents on
 * EventBus. A lazily created second player plays short prompt clips.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.AudioBookChapterBean;
import com.norlavio.reader.baselib.bean.AudioBookChapterProgressBean;
import com.norlavio.reader.baselib.bean.AudioBookDefaultTextBean;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.db.NovelDB;
import com.norlavio.reader.baselib.db.ReadRecordEntity;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.net.logger.BTLog;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.player.IMediaPlayerListener;
import com.norlavio.reader.bookreader.player.MusicPlayer;
import com.norlavio.reader.bookreader.player.MusicPlayerFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both audio-book service interfaces for audio the server supplies, as getServiceType
 * reports SERVER. Every public entry point either acts on musicPlayer or asks basicServices to
 * load a chapter.
 */
public class AudioBookMediaServices2 implements INovelAudioBookService, IAudioBookService {

    /**
     * Main chapter player, created in onCreate. Its listener from initMedia is the only place that
     * moves the TTS status to PLAYING, PAUSE, IDLE or COMPLETE.
     */
    private MusicPlayer musicPlayer;
    /**
     * Prompt-clip player, created on the first speakErrorTip call and reused after that. It is
     * stopped whenever a new chapter is processed.
     */
    private MusicPlayer tipPlayer;
    private List<AudioBookVoice> allVoices;
    private AudioBookVoice currentVoice;
    private NovelPresenter presenter;
    private final int stateZero = 0;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;
    /**
     * Progress segment whose time window holds the current play position, cached so
     * processProgress only rescans the list when the position leaves the window.
     */
    private AudioBookChapterProgressBean currentProgress;
    private String bookId;
    /**
     * Zero-based chapter index, set from the chapter's 1-based sort minus one. Its starting value
     * of -1 means no chapter yet, and start() checks chapterIndex > -1 before reusing cached info.
     */
    private int chapterIndex = -1;
    /**
     * Text location where currentProgress begins, or an offset a caller passed in. It is reset to
     * 0 on next/previous.
     */
    private int chapterOffset;
    private AudioBookBasicServices basicServices;
    private BookChapterInfo chapterInfo;
    /**
     * Statistics tags, sent with the listen-show upload in changeChapterIndex and replaced on each
     * start() call.
     */
    String sourceId;
    String startPage;

    /**
     * chapterInfo must be assigned before onCreate runs, because onCreate picks the current voice
     * from getAllSpeaker(), which reads it.
     */
    public AudioBookMediaServices2(AudioBookBasicServices audioBookServices, BookChapterInfo chapterInfo, String sourceId, String startPage) {
        this.basicServices = audioBookServices;
        this.chapterInfo = chapterInfo;
        this.sourceId = sourceId;
        this.startPage = startPage;
        onCreate();
    }


    /**
     * Makes chapterInfo2 the current chapter, reports it and saves a read record for it. A null
     * chapterInfo2 is ignored and changes nothing.
     */
    private void changeChapterIndex(int chapterIndex2, BookChapterInfo chapterInfo2) {
        if (chapterInfo2 == null) {
            return;
        }
        this.chapterInfo = chapterInfo2;

        // Clears the next-chapter slot. processProgress then requests chapterIndex + 1 again near
        // the end of the new chapter, and complete() will not reuse stale data.
        basicServices.chapterInfo = null;
        this.chapterIndex = chapterIndex2;
        this.bookId = chapterInfo2.getBook_info().getId();
        // A chapter counts as paid unless can_view is exactly "0", so a null or any other value
        // counts as paid.
        boolean hasPaid = "0".equals(chapterInfo2.getChapter_info().getCan_view())
                ? false : true;
        // The server gets a 1-based chapter number, for example index 4 is sent as 5. Then the
        // notification is refreshed and the chapter is synced as being listened to.
        presenter.sendBookRecord(this.bookId, this.chapterIndex + 1, hasPaid ? 1 : 0);
        basicServices.sendAudioNotification(this.chapterInfo);
        // 收听书籍
        presenter.sendSyncNovelChapter(basicServices.getTtsStatus(), this.chapterInfo);

        // The record starts at the current chapterOffset, with 0 as the fourth argument.
        // processProgress writes more precise records later.
        ReadRecordEntity recordEntity = new ReadRecordEntity(bookId, chapterIndex, chapterOffset,0,true);
        if(chapterInfo != null)
        {
            BookChapterInfo.BookInfoDTO bookInfo = chapterInfo.getBook_info();
            if(bookInfo != null)
            {
                recordEntity.setCoverThumb(bookInfo.getThumb());
                recordEntity.setBookName(bookInfo.getName());
            }
        }
        NovelDB.getInstance().getReadRecordDao().addRecord(recordEntity);
        // isChapterLock reads the chapterInfo field just replaced above, so the listen statistic
        // is uploaded only for a viewable new chapter.
        if (!isChapterLock()) {
            Log.e("audio_service-2", "startpage--" + startPage + "--srceid-" + sourceId);
            StatisticUtils.uploadListenShow(startPage, sourceId, "listen", bookId, chapterIndex + 1, chapterInfo.getChapter_info().getCid());
        }
    }

    //初始化音频
    private void initMedia() {
        // Every callback reads the fields at the moment it fires, not when it was registered, so
        // later chapter switches are seen.
        musicPlayer.init(new IMediaPlayerListener() {
            @Override
            public void bufferEnd() {
                // bufferStart/bufferEnd only toggle the loading indicator; they carry the current
                // offset and a length of 0.
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
            }

            @Override
            public void bufferStart() {
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.SHOW_LOADING, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
            }

            @Override
            public void buffering(MediaPlayer mp, int percent) {

            }

            @Override
            public void complete(MediaPlayer mp) {
                // Handles the end of chapter audio. It first forces a final progress update, then
                // marks COMPLETE, then chooses between end-of-book prompts, the timer stop, a
                // book-down stop, or moving to the next chapter.
                BTLog.e("jeme====>", "播放完成");
                if (chapterInfo != null) {
                    List<AudioBookChapterProgressBean> progressBeans = chapterInfo.getChapter_info().getVoice().getProgressLists();
                    // An empty progress list gives -1, and the final update is skipped.
                    int index = progressBeans.size() == 0 ? -1 : progressBeans.size() - 1;
                    if (index >= 0) {
                        AudioBookChapterProgressBean progressBean = progressBeans.get(index);
                        // End of the last segment in milliseconds. The cast applies to the sum
                        // before multiplying, for example a start of 120 and a length of 3 give
                        // 123000. Passing the same value twice makes processProgress take its
                        // isLast path and save the chapter-end record.
                        int realProgress = (int) (progressBean.getCurrentTime() + progressBean.getDuration()) * 1000;
                        processProgress(realProgress, realProgress);
                    }
                }
                basicServices.setTtsStatus(TtsStatusEnum.COMPLETE);
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.FINISH, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
                // The last chapter is reached when the 1-based number chapterIndex + 1 reaches the
                // book's chapter count, for example index 9 of 10 chapters.
                boolean isEnd = chapterInfo != null && chapterInfo.getBook_info() != null && (chapterIndex + 1) >= chapterInfo.getBook_info().getCnum();
                if (isEnd) {
                    // End flag "0" plays prompt type 2 and any other value plays type 1. Both come
                    // from the current chapter's default voice list.
                    if ("0".equals(chapterInfo.getBook_info().getEnd())) {
                        AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(2, chapterInfo.getChapter_info().getVoice().getDefaultVoiceLists());
                        if (defaultTextBean != null) {
                            speakErrorTip(defaultTextBean.getUrl());
                        }
                    } else {
                        AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(1, chapterInfo.getChapter_info().getVoice().getDefaultVoiceLists());
                        if (defaultTextBean != null) {
                            speakErrorTip(defaultTextBean.getUrl());
                        }
                    }
                    // A timer count of -2 ends playback here: a zero CountDownEvent is posted and
                    // the timeout is reset instead of advancing.
                    if (basicServices.getTimeCount() == -2) {
                        EventBus.getDefault().post(new CountDownEvent(0));
                        basicServices.resetTimeOut();
                    }
                } else {
                    // When the next chapter is already loaded and its book status is not "1",
                    // prompt 3 is played, BOOK_DOWN is posted and playback does not advance.
                    if (basicServices.chapterInfo != null && !"1".equals(basicServices.chapterInfo.getBook_info().getStatus())) {
                        AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(3, chapterInfo.getChapter_info().getVoice().getDefaultVoiceLists());
                        if (defaultTextBean != null) {
                            speakErrorTip(defaultTextBean.getUrl());
                        }
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.BOOK_DOWN, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, basicServices.chapterInfo));
                        return;
                    }
                    // The timer check comes after the book-down check, so a removed book still
                    // shows BOOK_DOWN while a timer is running.
                    if (basicServices.getTimeCount() == -2) {
                        EventBus.getDefault().post(new CountDownEvent(0));
                        basicServices.resetTimeOut();
                    } else {
                        if (basicServices.chapterInfo != null) {
                            // The loaded next-chapter data is not used when it has no chapter info
                            // or its coin need is "?". Chapter info is requested again instead.
                            if (basicServices.chapterInfo.getChapter_info() == null || (basicServices.chapterInfo.getCoin_info() != null && "?".equals(basicServices.chapterInfo.getCoin_info().getCoin_need()))) {
                                basicServices.getBookInfo(bookId, chapterIndex + 2, 0, currentVoice.voiceCode);
                                return;
                            }
                        }
                        if (basicServices.chapterInfo != null) {
                            // A viewable next chapter goes straight to prepareChapter. A locked
                            // one runs the lock flow with speech on and still becomes the current
                            // chapter, so the UI moves to the locked chapter.
                            if (!"0".equals(basicServices.chapterInfo.getChapter_info().getCan_view())) {//处理下一章已经缓存过的数据 chapterInfo!=null
                                basicServices.prepareChapter(bookId, chapterIndex + 1, 0, basicServices.chapterInfo);
                            } else {
                                basicServices.processLock(chapterIndex + 1, basicServices.chapterInfo, true, false);
                                changeChapterIndex(chapterIndex + 1, basicServices.chapterInfo);
                            }
                        } else {
                            // Nothing was loaded for the next chapter, so it is requested now.
                            basicServices.getBookInfo(bookId, chapterIndex + 1, 0, currentVoice.voiceCode);
                        }
                    }
                }
            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra, String extradesc) {
                // Player errors are reported as error type "2", with the MediaPlayer what code as
                // error_code.
                sendErrorUbt("2", what + "").upload();
                // what 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN and Integer.MIN_VALUE matches
                // MEDIA_ERROR_SYSTEM. For that pair useBdTts is called with the current chapter
                // and offset, and the status is then still set to IDLE below.
                if (what == 1 && extra == Integer.MIN_VALUE) {
                    basicServices.useBdTts(chapterIndex, chapterOffset,
                            chapterInfo, true);
                }
                BTLog.e("jeme====>", "播放错误 code=" + what);
                basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.FINISH, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));
            }

            @Override
            public void onPause(MediaPlayer player, boolean paused) {
                // paused = true marks an automatic pause (PAUSE_AUTO_RESUME), as used by
                // speakErrorTip and start(). false marks a user pause.
                basicServices.setTtsStatus(paused ? TtsStatusEnum.PAUSE_AUTO_RESUME : TtsStatusEnum.PAUSE);
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PAUSE, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
                basicServices.sendAudioNotification(chapterInfo);
            }

            @Override
            public void onPrepared(MediaPlayer player, int position, float speed) {
                // If the user paused while the audio was loading, the status is still PAUSE and
                // playback is not started. The speed and seek position are still applied.
                if (basicServices.getTtsStatus() != TtsStatusEnum.PAUSE) {
                    musicPlayer.start();
                }
                if (speed > 0) {
                    changeSpeed(speed);
                }
                if (position > 0) {
                    seek(position);
                }
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));
            }

            @Override
            public void onStart(MediaPlayer mp) {
                basicServices.setTtsStatus(TtsStatusEnum.PLAYING);
                if (chapterInfo != null && chapterInfo.getChapter_info() != null) {
                    // The chapter index always follows the sort of the chapter that actually
                    // started, for example sort 5 gives index 4. Each start runs the full record
                    // and statistics path of changeChapterIndex.
                    changeChapterIndex(chapterInfo.getChapter_info().getSort() - 1, chapterInfo);

                    if (currentProgress != null) {
                        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PLAYING, basicServices.getTtsStatus(), bookId, chapterIndex, currentProgress.getLocation(), currentProgress.getLength(), chapterInfo));
                    }
                }
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.DISMISS_LOADING));

            }

            @Override
            public void onStop(MediaPlayer player) {
                basicServices.setTtsStatus(TtsStatusEnum.IDLE);
                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.STOP, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
            }

            @Override
            public void playingUpdate(MediaPlayer mp, int duration, int currentPosition) {
                // Arguments are passed on in the order the player gives them. processProgress
                // treats the first one as the play position in milliseconds.
                processProgress(duration, currentPosition);
            }

            @Override
            public void seekComplete(MediaPlayer mp) {
                BTLog.e("jeme====>", "定位完成 process=" + musicPlayer.getCurrentSeek());
                // Passes the current seek position first and the total duration second, so
                // processProgress computes progress as position / duration.
                processProgress(musicPlayer.getCurrentSeek(), musicPlayer.getDuration());
            }
        });
    }

    /**
     * Turns a play position into a text location and a progress fraction. The first argument is
     * matched, in milliseconds, against each segment's window [currentTime*1000,
     * (currentTime+duration)*1000], and progress is the first argument divided by the second.
     * Along the way it caches the matching segment, saves read records, posts a PROGRESS event,
     * and asks for the next chapter once progress passes 0.9.
     */
    private void processProgress(int duration, int currentPosition) {
        if (chapterInfo != null) {
            List<AudioBookChapterProgressBean> progressBeans = chapterInfo.getChapter_info().getVoice().getProgressLists();
            int index = progressBeans.size() == 0 ? 0 : progressBeans.size() - 1;
            int length = progressBeans.size() == 0 ? 0 : progressBeans.get(index).getLength();
            // Default location is the end of the last segment, location + length. This is the
            // value the isLast path records as the end of the chapter.
            int location = (progressBeans.size() == 0 ? 0 : progressBeans.get(index).getLocation()) + length;
            double progress = duration * 1d / currentPosition;
            // Equal non-zero arguments mean the end of the chapter; complete() triggers this on
            // purpose.
            boolean isLast = duration == currentPosition && duration != 0;
            if (isLast) {
                ReadRecordEntity recordEntity = new ReadRecordEntity(bookId, chapterIndex,location, 0, true);
                BookChapterInfo.BookInfoDTO bookInfo = chapterInfo.getBook_info();
                if(bookInfo != null)
                {
                    recordEntity.setCoverThumb(bookInfo.getThumb());
                    recordEntity.setBookName(bookInfo.getName());
                }
                NovelDB.getInstance().getReadRecordDao().addRecord(recordEntity);
            } else {
                // The cached segment is dropped once the position leaves its time window, for
                // example after a seek, so the scan below finds the new one.
                if (currentProgress != null && (duration < currentProgress.getCurrentTime() * 1000 || duration > (currentProgress.getCurrentTime() + currentProgress.getDuration()) * 1000)) {
                    currentProgress = null;
                }
                if (currentProgress == null) {
                    // The first segment whose window contains the position wins. A record is saved
                    // only when the segment changes, not on every tick.
                    for (AudioBookChapterProgressBean bean : progressBeans) {
                        if (duration >= bean.getCurrentTime() * 1000 && duration <= (bean.getCurrentTime() + bean.getDuration()) * 1000) {
                            currentProgress = bean;
                            chapterOffset = currentProgress.getLocation();
                            // PLAYING carries the segment's location and length so listeners can
                            // mark the text being read. It is posted only while audio is actually
                            // playing.
                            if (musicPlayer.isPlaying()) {
                                EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.PLAYING, basicServices.getTtsStatus(), bookId, chapterIndex, currentProgress.getLocation(), currentProgress.getLength(), chapterInfo));
                            }
                            ReadRecordEntity recordEntity = new ReadRecordEntity(bookId, chapterIndex, chapterOffset, currentProgress.getLength() - 1, true);
                            if(chapterInfo != null)
                            {
                                BookChapterInfo.BookInfoDTO bookInfo = chapterInfo.getBook_info();
                                if(bookInfo != null)
                                {
                                    recordEntity.setCoverThumb(bookInfo.getThumb());
                                    recordEntity.setBookName(bookInfo.getName());
                                }
                            }
                            NovelDB.getInstance().getReadRecordDao().addRecord(recordEntity);
                            break;
                        }
                    }
                }
                if (currentProgress != null) {
                    if (currentPosition != duration) {
                        // Interpolates inside the segment and rounds with + 0.5. For example,
                        // start 10 s, duration 4 s, length 40 and location 200 give a position of
                        // 12000: 2000 / (4000/40) = 20, plus 200, makes 220.
                        location = (int) (((duration - currentProgress.getCurrentTime() * 1000) / (currentProgress.getDuration() * 1000 / currentProgress.getLength())) + 0.5) + chapterOffset;
                    }
                } else {
                    // No segment covers the position, so the location falls back to 0.
                    location = 0;
                }
            }

            // The event location is one past the computed location. The length comes from the
            // cached segment, or is 0 when there is none.
            AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.PROGRESS, basicServices.getTtsStatus(), bookId, chapterIndex, location + 1, currentProgress == null ? 0 : currentProgress.getLength(), chapterInfo);
            audioEvent.progress = progress;
            EventBus.getDefault().post(audioEvent);

            // Asks for the next chapter only once: progress is above 0.9, the timer is not -2, no
            // next chapter is held in basicServices, and this is not the last chapter. The
            // next-chapter slot being filled stops repeat requests on later ticks.
            if (basicServices.getTimeCount() != -2L && progress > 0.9 && basicServices.chapterInfo == null && !(chapterInfo != null && chapterInfo.getBook_info() != null && (chapterIndex + 1) >= chapterInfo.getBook_info().getCnum())) {
                basicServices.getBookInfo(bookId, chapterIndex + 1, 0, currentVoice.voiceCode);
            }
            // A position that fits no segment, outside the chapter-end case, is reported as error
            // type "1" with the position as current_time.
            if (currentProgress == null && currentPosition != duration) {
                sendErrorUbt("1", null).addExtendParams("current_time", duration).upload();
            }
        }
    }

    /**
     * Builds, but does not send, an error statistic tagged with the book id and the 1-based
     * chapter number. Callers add fields and must call upload() themselves.
     */
    private NovelStatisticBuilder sendErrorUbt(String type, String code) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder().setEt("20").setEid("736")
                .addExtendParams("error_type", type)
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", (chapterIndex + 1) + "");
        // cid is added only when the chapter has a non-empty cid, and error_code only when a code
        // was given.
        if (chapterInfo != null && chapterInfo != null && !TextUtils.isEmpty(chapterInfo.getChapter_info().getCid())) {
            builder.addExtendParams("cid", chapterInfo.getChapter_info().getCid());
        }
        if (!TextUtils.isEmpty(code)) {
            builder.addExtendParams("error_code", code);
        }
        return builder;
    }

    //播放提示
    private void speakErrorTip(String url) {
        // Pausing with true sets PAUSE_AUTO_RESUME through onPause, so the chapter audio is marked
        // to resume rather than held as a user pause.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause(true);
        }
        // A clip still playing is stopped before the new one, so only one prompt plays at a time.
        if (tipPlayer != null) {
            tipPlayer.stop();
        } else {
            tipPlayer = new MusicPlayer();
            tipPlayer.init(new IMediaPlayerListener() {
                @Override
                public void bufferEnd() {

                }

                @Override
                public void bufferStart() {

                }

                @Override
                public void buffering(MediaPlayer mp, int percent) {

                }

                @Override
                public void complete(MediaPlayer player) {

                }

                @Override
                public void onError(MediaPlayer player, int what, int extra, String extradesc) {

                }

                @Override
                public void onPause(MediaPlayer player, boolean paused) {

                }

                @Override
                public void onPrepared(MediaPlayer player, int position, float speed) {
                    // The prompt plays as soon as it is ready. All other callbacks are ignored, so
                    // prompts never change the TTS status or post events.
                    player.start();
                }

                @Override
                public void onStart(MediaPlayer player) {

                }


                @Override
                public void onStop(MediaPlayer player) {

                }

                @Override
                public void playingUpdate(MediaPlayer mp, int duration, int currentPosition) {

                }

                @Override
                public void seekComplete(MediaPlayer player) {

                }

            });
        }
        // Prompts always start at position 0 and speed 1, whatever the chapter speed is.
        tipPlayer.start(url, 0, 1);
    }

    //购买章节成功
    @Override
    public void buyChapterSuccess(LockBean lockBean, int chapterIndex2) {
        // The server's new coin balance replaces the global total. The bought chapter is then
        // reloaded and LOCK_SUCCESS is posted for chapterIndex2.
        AppApplication.totalCoin = lockBean.getCoin_balance();
        basicServices.getBookInfo(bookId, chapterIndex2, 0, currentVoice.voiceCode);
        AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.LOCK_SUCCESS, basicServices.getTtsStatus(), bookId, chapterIndex2, 0, 0, chapterInfo);
        EventBus.getDefault().post(audioEvent);
    }

    @Override
    public void changeSpeaker(AudioBookVoice voice) {
        // Choosing the voice that is already selected does nothing. Otherwise playback stops and
        // the same chapter and offset are reloaded with the new voice code.
        if (currentVoice != null && TextUtils.equals(voice.voiceCode, currentVoice.voiceCode)) {
            return;
        }
        currentVoice = voice;
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
        basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
    }

    @Override
    public void changeSpeed(float speed) {
        if (musicPlayer != null) {
            musicPlayer.changeSpeed(speed);
        }
    }

    @Override
    public void close() {
        EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.CLOSE, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo));
    }

    @Override
    public List<AudioBookVoice> getAllSpeaker() {
        // The list is rebuilt from the book's voices on every call. When the book has no voice
        // data, the previous list is returned, which is null before the first build.
        if (chapterInfo != null && chapterInfo.getBook_info() != null && chapterInfo.getBook_info().getVoice() != null) {
            allVoices = new ArrayList<>();
            for (AudioBookChapterBean bean : chapterInfo.getBook_info().getVoice()) {
                AudioBookVoice audioBookVoice = new AudioBookVoice(bean.getVcn(), bean.getVoiceName());
                audioBookVoice.gender = bean.getVoiceGender();
                audioBookVoice.provider = bean.getSource();
                audioBookVoice.voiceCode = bean.getVoiceTypeId();
                allVoices.add(audioBookVoice);
            }
        }
        return allVoices;
    }

    @Override
    public AudioEvent getAudioEvent() {
        // Snapshot for listeners. The length comes from the cached segment, or is 0 when there is
        // none.
        AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.UPDATE_CHAPTER, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, currentProgress == null ? 0 : currentProgress.getLength(), chapterInfo);
        return audioEvent;
    }

    @Override
    public int getCurrentSeek() {
        if (musicPlayer != null) {
            return musicPlayer.getCurrentSeek();
        }
        return 0;
    }

    @Override
    public AudioBookVoice getCurrentSpeaker() {
        return currentVoice;
    }

    @Override
    public ServiceTypeEnum getServiceType() {
        return ServiceTypeEnum.SERVER;
    }

    /**
     * A chapter is locked only when can_view is exactly "0". Missing chapter data counts as
     * unlocked.
     */
    public boolean isChapterLock() {
        if (chapterInfo != null && chapterInfo.getChapter_info() != null) {
            return "0".equals(chapterInfo.getChapter_info().getCan_view());
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (musicPlayer == null) {
            return false;
        }
        return musicPlayer.isPlaying();
    }

    @Override
    public boolean isSameChapter(String bookId, int subIndex) {
        // True only when both the book id and the zero-based index match the current ones.
        boolean same = TextUtils.equals(bookId, this.bookId);
        if (same && this.chapterIndex != subIndex) {
            same = false;
        }
        return same;
    }

    @Override
    public void loadNext(int chapterIndex2, int chapterOffset2, BookChapterInfo info, boolean speak) {
        // The speaker is refreshed from the chapter that is current before info is used.
        currentVoice = AudioBookHelper.getInstance().updateSpeaker(getAllSpeaker());
        // Ignored while audio is playing or paused, so a next-chapter load cannot interrupt the
        // current chapter.
        if (basicServices.getTtsStatus() == TtsStatusEnum.PAUSE
                || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME
                || basicServices.getTtsStatus() == TtsStatusEnum.PLAYING) {
            return;
        }
        boolean hasPaid = "0".equals(info.getChapter_info().getCan_view())
                ? false : true;
        // A locked chapter goes through the lock flow and still becomes current, without being
        // prepared for playback.
        if (!hasPaid) {
            basicServices.processLock(chapterIndex2, info, speak, false);
            changeChapterIndex(chapterIndex2, info);
            return;
        }
        // A negative offset means the saved position is used: the book's stored read record
        // supplies the offset when one exists, otherwise the negative value is passed on.
        if (chapterOffset2 < 0) {
            ReadRecordEntity recordEntity = NovelDB.getInstance().getReadRecordDao().queryOnce(info.getBook_info().getId());
            if (recordEntity != null) {
                chapterOffset2 =recordEntity.getChapterOffset();
            }
        }
        basicServices.prepareChapter(info.getBook_info().getId(), chapterIndex2, chapterOffset2, info);
    }

    @Override
    public void loadBookInfoFailed(int chapterIndex2) {

    }

    @Override
    public void loadBookInfoSuccess(int chapterIndex2, int chapterOffset2, BookChapterInfo info, boolean isLoadDB) {

    }

    @Override
    public void notifyLock(boolean force) {

    }

    /**
     * The order matters: the player and presenter must exist before the voice lookup, and the
     * listener is attached last.
     */
    public void onCreate() {
        musicPlayer = MusicPlayerFactory.createMusicPlayer();
        presenter = new NovelPresenter(this);
        currentVoice = AudioBookHelper.getInstance().updateSpeaker(getAllSpeaker());
        initMedia();
    }

    @Override
    public void pause(boolean isAutoResume) {
        // Only a playing player is paused. onPause then sets PAUSE or PAUSE_AUTO_RESUME from
        // isAutoResume.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause(isAutoResume);
        }
    }

    @Override
    public void pauseAndResume() {
        // Toggles on the TTS status. IDLE prepares the cached chapter if it is viewable, or loads
        // it again otherwise. COMPLETE loads the next chapter from offset 0.
        if (basicServices.getTtsStatus() == TtsStatusEnum.PLAYING) {
            pause(false);
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.PAUSE || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME) {
            resume();
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.IDLE) {
            if (chapterInfo != null && !"0".equals(chapterInfo.getChapter_info().getCan_view())) {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, chapterInfo);
            } else {
                basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
            }
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.COMPLETE) {
            basicServices.getBookInfo(bookId, chapterIndex + 1, 0, currentVoice.voiceCode);
        }
    }

    @Override
    public void processChapter(String bookId, int chapterIndex, int chapterOffset, BookChapterInfo info) {
        // Converts a text offset to a play position in milliseconds. For example, offset 220 in a
        // segment at location 200 with length 40, start 10 s and duration 4 s gives 0.5 * 4000 +
        // 10000 = 12000.
        int process = -1;
        if (info.getChapter_info().getVoice() != null && info.getChapter_info().getVoice().getProgressLists() != null) {
            //定位
            List<AudioBookChapterProgressBean> progressBeanList = info.getChapter_info().getVoice().getProgressLists();
            // The first segment containing the offset wins; both ends are inclusive.
            for (AudioBookChapterProgressBean bean : progressBeanList) {
                if (chapterOffset >= bean.getLocation() && chapterOffset <= bean.getLocation() + bean.getLength()) {
                    float percent = (chapterOffset - bean.getLocation()) / (float) (bean.getLength());
                    process = (int) (bean.getDuration() * 1000 * percent + bean.getCurrentTime() * 1000);
                    break;
                }
            }
        }

        // The voice match is checked against the old chapterInfo, so it must run before the field
        // is replaced on the next line. Missing voice data on either side counts as a different
        // voice.
        boolean isTrue = chapterInfo != null && chapterInfo.getChapter_info() != null && chapterInfo.getChapter_info().getVoice() != null && info.getChapter_info() != null && info.getChapter_info().getVoice() != null
                ? TextUtils.equals(chapterInfo.getChapter_info().getVoice().getVoiceTypeId(), info.getChapter_info().getVoice().getVoiceTypeId()) : false;
        this.chapterInfo = info;
        if (tipPlayer != null && tipPlayer.isPlaying()) {
            tipPlayer.stop();
        }
        // An offset outside every segment is reported as error type "1" and playback starts at 0.
        if (process < 0) {
            sendErrorUbt("1", null).addExtendParams("location", chapterOffset).upload();
            process = 0;
        }
        // Same book, same chapter and same voice while not IDLE or COMPLETE: the loaded audio is
        // resumed and seeked to the position instead of being reloaded.
        if (basicServices.getTtsStatus() != TtsStatusEnum.IDLE
                && basicServices.getTtsStatus() != TtsStatusEnum.COMPLETE
                && (chapterIndex == this.chapterIndex)
                && TextUtils.equals(bookId, this.bookId)
                && isTrue) {
            //进入相同章节，但是继续播放
            musicPlayer.start();
            musicPlayer.seekTo(process);

        } else {
            // A new source starts at the saved speaker speed and the computed position. onPrepared
            // applies them once the source is ready.
            String speed = SharedPreUtils.getInstance().getString("speaker_speed");
            float defaultSpeed = presenter.getCommonSpeed(speed);
            if (tipPlayer != null && tipPlayer.isPlaying()) {
                tipPlayer.pause(false);
            }
            musicPlayer.start(info.getChapter_info().getVoice().getVoiceUrl(), process, defaultSpeed);
            changeChapterIndex(chapterIndex, info);
            EventBus.getDefault().post(new AudioEvent(AudioBookEventEnum.SHOW_LOADING, basicServices.getTtsStatus(), bookId, this.chapterIndex, chapterOffset, 0, this.chapterInfo));
        }
    }

    /**
     * Handles a chapter with can_view "0"; any other chapter returns at once. The local
     * chapterInfo below is the chapter data object and hides the field of the same name.
     */
    @Override
    public void processLock(String bookId, int chapterIndex, BookChapterInfo info, boolean speak, boolean forceLoad) {
        if (info == null) {
            return;
        }
        BookChapterInfo.ChapterInfoDTO chapterInfo = info.getChapter_info();
        boolean isUnlock = "0".equals(chapterInfo.getCan_view());
        if (!isUnlock) {
            //章节都解锁了
            return;
        }
        BookChapterInfo.BookInfoDTO bookInfo = info.getBook_info();
        // A locked chapter with vip 1 in a book with vip 0 or 1 takes the first branch, which uses
        // the free-chapter coin info.
        boolean isLimited = bookInfo.getVip() == 1 || bookInfo.getVip() == 0;
        if (chapterInfo.getVip() == 1 && isLimited) {
            BookChapterInfo.CoinInfo coinInfo = info.getCoin_info();
            if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free()) {
                //是否视屏章节
                int isNeedCoin = Integer.parseInt(coinInfo.getCoin_need());
                // Buys automatically only when auto-pay is on and the balance covers the coin
                // need. Otherwise VIDEO_PAY_LOCK is posted and prompt 0 is spoken, but only if
                // speech is allowed and the main player is idle.
                if (AppApplication.totalCoin >= isNeedCoin && AppApplication.autoPay) {
                    String cid = info.getChapter_info().getCid();
                    if (!TextUtils.isEmpty(cid)) {
                        presenter.startBuyChapter(bookId, cid, chapterIndex);
                    }
                } else {
                    AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.VIDEO_PAY_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, info);
                    EventBus.getDefault().post(audioEvent);
                    if (!musicPlayer.isPlaying() && speak) {
                        AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(0, info.getChapter_info().getVoice().getDefaultVoiceLists());
                        if (defaultTextBean != null) {
                            speakErrorTip(defaultTextBean.getUrl());
                        }
                    }
                }
                return;
            } else if (forceLoad) {
                presenter.getBookInfo(bookId, chapterIndex, 0, speak, currentVoice.voiceCode);
                return;
            } else {
                AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.VIDEO_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, info);
                EventBus.getDefault().post(audioEvent);
                if (speak && !musicPlayer.isPlaying()) {
                    AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(0, info.getChapter_info().getVoice().getDefaultVoiceLists());
                    if (defaultTextBean != null) {
                        speakErrorTip(defaultTextBean.getUrl());
                    }
                }
                return;
            }
        }
        // Other locked chapters depend on coin_need. If the coin info is missing or coin_need is
        // empty, no event is posted and nothing is spoken.
        BookChapterInfo.CoinInfo coinInfo = info.getCoin_info();
        if (coinInfo != null) {
            String coinNeed = coinInfo.getCoin_need();
            if (!TextUtils.isEmpty(coinNeed)) {
                int isNeedCoin = 0;
                if (forceLoad) {
                    basicServices.getBookInfo(bookId, chapterIndex, 0, currentVoice.voiceCode);
                    return;
                } else {
                    // Auto-buy applies only to a chapter after the current one, with auto-pay on
                    // and a known price. For example, index 6 while on index 5 with a price of 30
                    // and a balance of 50 is bought. Every other case posts PAY_LOCK.
                    if (chapterIndex > this.chapterIndex && AppApplication.autoPay && !"?".equals(coinNeed)) {
                        isNeedCoin = Integer.parseInt(coinNeed);
                        if (AppApplication.totalCoin >= isNeedCoin) {
                            String cid = info.getChapter_info().getCid();
                            if (!TextUtils.isEmpty(cid)) {
                                presenter.startBuyChapter(bookId, cid, chapterIndex);
                            }
                        } else {
                            AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.PAY_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, info);
                            EventBus.getDefault().post(audioEvent);
                            if (speak && !musicPlayer.isPlaying()) {
                                AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(0, info.getChapter_info().getVoice().getDefaultVoiceLists());
                                if (defaultTextBean != null) {
                                    speakErrorTip(defaultTextBean.getUrl());
                                }
                            }
                        }
                    } else {

                        AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.PAY_LOCK, basicServices.getTtsStatus(), bookId, chapterIndex, 0, 0, info);
                        EventBus.getDefault().post(audioEvent);
                        if (speak && !musicPlayer.isPlaying()) {
                            AudioBookDefaultTextBean defaultTextBean = presenter.getErrorTip(0, info.getChapter_info().getVoice().getDefaultVoiceLists());
                            if (defaultTextBean != null) {
                                speakErrorTip(defaultTextBean.getUrl());
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    public void processNestPrev(boolean isNext) {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
        // Moves one chapter either way from the current index and always starts the target chapter
        // at offset 0.
        int index = isNext ? chapterIndex + 1 : chapterIndex - 1;
        chapterOffset = 0;
        basicServices.getBookInfo(bookId, index, chapterOffset, currentVoice.voiceCode);
    }

    @Override
    public void processResume() {
        // Unlike pauseAndResume, COMPLETE here reloads the current chapter instead of the next
        // one. A playing player is left as it is.
        if (basicServices.getTtsStatus() == TtsStatusEnum.PAUSE || basicServices.getTtsStatus() == TtsStatusEnum.PAUSE_AUTO_RESUME) {
            resume();
        } else if (basicServices.getTtsStatus() == TtsStatusEnum.IDLE || basicServices.getTtsStatus() == TtsStatusEnum.COMPLETE) {
            if (chapterInfo != null && !"0".equals(chapterInfo.getChapter_info().getCan_view())) {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, chapterInfo);
            } else {
                basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
            }
        }
    }

    @Override
    public void release() {
        // musicPlayer is created in onCreate, so it is destroyed without a null check. The prompt
        // player is destroyed only if it was ever created.
        musicPlayer.destroy();
        if (tipPlayer != null) {
            tipPlayer.destroy();
        }
        presenter.release();
    }

    @Override
    public void resetTimeOut() {

    }

    @Override
    public void resume() {
        if (musicPlayer != null) {
            musicPlayer.start();
        }
    }

    @Override
    public void seek(int process) {
        // Seeks are dropped while IDLE, because the status is IDLE after stop, after an error and
        // during a new start.
        if (basicServices.getTtsStatus() == TtsStatusEnum.IDLE) {
            return;

        }

        if (musicPlayer != null) {
            musicPlayer.seekTo(process);
        }
    }

    @Override
    public void start(String bookId, int chapterIndex, int chapterOffset, String sourceId, String startPage) {
        this.sourceId = sourceId;
        this.startPage = startPage;
        // Reuse is allowed only for the same book and the same zero-based chapter index.
        boolean same = TextUtils.equals(bookId, this.bookId);
        if (this.chapterIndex != chapterIndex) {
            same = false;
        }
        // Current audio is paused with auto-resume, and the status is forced to IDLE before
        // loading. This makes processChapter take its reload path rather than the resume-in-place
        // path.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause(true);
        }

        basicServices.setTtsStatus(TtsStatusEnum.IDLE);
        // Cached info is reused only when it is viewable. A locked cached chapter is fetched again
        // so its lock state is current.
        if (same && chapterInfo != null && chapterIndex > -1) {
            if ("0".equals(chapterInfo.getChapter_info().getCan_view())) {
                basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
            } else {
                basicServices.prepareChapter(bookId, chapterIndex, chapterOffset, chapterInfo);
            }
        } else {
            basicServices.getBookInfo(bookId, chapterIndex, chapterOffset, currentVoice.voiceCode);
        }
    }

    @Override
    public void stop() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    @Override
    public void switchReadModeSuccess(String bookId, int readMode) {

    }

    @Override
    public void syncChapterInfo(boolean force) {
        if (chapterInfo == null) {
            return;
        }
        AudioEvent audioEvent = new AudioEvent(AudioBookEventEnum.UPDATE_CHAPTER, basicServices.getTtsStatus(), bookId, chapterIndex, chapterOffset, 0, chapterInfo);
        boolean hasNext = true;
        try {
            // getCnum can throw NumberFormatException; hasNext then stays true. There is a
            // previous chapter from index 1 upward.
            hasNext = !(chapterIndex + 1 >= chapterInfo.getBook_info().getCnum());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        audioEvent.setPlayContent(hasNext, chapterIndex < 1 ? false : true);
        EventBus.getDefault().post(audioEvent);
        // Lock handling runs without speech, and force is passed on as forceLoad.
        basicServices.processLock(chapterIndex, chapterInfo, false, force);
    }

}
