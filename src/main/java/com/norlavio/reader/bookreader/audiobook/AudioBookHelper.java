/*
 * Process-wide entry point for audiobook playback. It holds the playback service once that service
 * registers itself and forwards controls such as pause, next, speed and speaker to it. It starts
 * the service with an intent when a chapter must be spoken. Until audioBookBasicServicesStarted
 * runs, and after onAudioBookBasicServiceDestroy, control calls do nothing and queries return
 * null, false, -1, 0 or UNKNOWN. It also serves fixed voice and speed lists, reads reading
 * records, and resolves the saved speaker preference against a voice list.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.norlavio.reader.baselib.db.NovelDB;
import com.norlavio.reader.baselib.db.ReadRecordEntity;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.utils.GsonUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioBookHelper {
    private List<AudioBookVoice> voices;
    private List<AudioBookKV> speeds;
    /**
     * Set when the service registers and cleared when it is destroyed; every forwarding method
     * checks it for null first.
     */
    private AudioBookBasicServices basicServices;

    public static final String CONTROL_COMMAND_KEY = "controlCommand";
    public static final String CONTROL_VALUE_KEY = "controlValue";
    public static final String BOOK_ID_KEY = "bookId";
    public static final String CHAPTER_INDEX_KEY = "chapterIndex";
    public static final String CHAPTER_OFFSET_KEY = "chapterOffset";
    /**
     * Command codes sent under CONTROL_COMMAND_KEY; the notification buttons send PLAY_PAUSE,
     * PREV, NEXT and CLOSE, and speak sends SPEAK.
     */
    public static final int COMMAND_LOAD = 1;
    public static final int COMMAND_PAUSE = 2;
    public static final int COMMAND_SPEAK = 3;
    public static final int COMMAND_RESUME = 4;
    public static final int COMMAND_PLAY_PAUSE = 5;
    public static final int COMMAND_PREV = 6;
    public static final int COMMAND_NEXT = 7;
    public static final int COMMAND_CLOSE = 8;
    public static final int COMMAND_SPEED = 9;
    public static final int COMMAND_SEEK = 10;
    public static final int COMMAND_SPEAKER = 11;
    public static final int COMMAND_LOCK = 12;

    /**
     * Holder-class singleton: the nested class is initialised on the first call, and Java runs
     * class initialisation once, so every caller gets the same instance without locking.
     */
    public static AudioBookHelper getInstance() {
        return AudioBookHelper.INSTANCE.helper;
    }

    private static class INSTANCE {
        private static final AudioBookHelper helper = new AudioBookHelper();
    }

    private AudioBookHelper() {
    }

    public void audioBookBasicServicesStarted(AudioBookBasicServices basicServices){
        this.basicServices = basicServices;
    }

    public List<AudioBookVoice> getAllSpeaker() {
        if (null != basicServices){
            return basicServices.getAllSpeaker();
        }
        return null;
    }

    public AudioBookVoice getCurrentSpeaker() {
        if (null != basicServices){
            return basicServices.getCurrentSpeaker();
        }
        return null;
    }

    private void build(Context context, int cmd) {
        Intent intent = getServiceIntent(context, cmd);
        // From API 26 a service started from the background must use startForegroundService, and
        // the service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Base intent for every command: it targets AudioBookBasicServices and carries the command
     * code plus fixed srcEid and startPage extras; the notification buttons wrap it in pending
     * intents.
     */
    public Intent getServiceIntent(Context context, int type) {
        Intent serviceIntent = new Intent(context, AudioBookBasicServices.class);
        serviceIntent.putExtra(CONTROL_COMMAND_KEY, type);
        String event = "9";
        serviceIntent.putExtra("srcEid", event);
        String startPage = "9";
        serviceIntent.putExtra("startPage", startPage);
        return serviceIntent;
    }

    private Intent getServiceIntent(Context context, int type, String bookId, int chapterIndex, int chapterOffset, String srcEid, String startPage) {
        // A negative index means resume from the saved record. For example, index -1 with offset
        // 500 on a book saved at chapter 3, offset 120 sends 3 and 120 and drops the 500; with no
        // record it sends -1 and 0.
        if (chapterIndex < 0){
            ReadRecordEntity readRecord = AudioBookHelper.this.getAudioBook(bookId);
            chapterIndex = -1;
            chapterOffset = 0;
            if (null != readRecord){
                chapterIndex = readRecord.getChapterIndex();
                chapterOffset = readRecord.getChapterOffset();
            }
        }
        // putExtra with the same keys below replaces the fixed srcEid and startPage put in by the
        // base intent.
        Intent serviceIntent = getServiceIntent(context, type);
        serviceIntent.putExtra(BOOK_ID_KEY, bookId);
        serviceIntent.putExtra(CHAPTER_INDEX_KEY, chapterIndex);
        serviceIntent.putExtra(CHAPTER_OFFSET_KEY, chapterOffset);
        serviceIntent.putExtra("srcEid", srcEid);
        serviceIntent.putExtra("startPage", startPage);
        return serviceIntent;
    }

    private void build(Context context, int cmd, String bookId, int chapterIndex, int chapterOffset, String srcEid, String startPage) {
        Intent intent = getServiceIntent(context, cmd, bookId, chapterIndex, chapterOffset, srcEid, startPage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    //播放下一首
    public void speakNext(Context context) {
        // Next, previous and the other controls below call the registered service directly instead
        // of sending an intent, so nothing happens while no service is registered.
        if (isRunning()){
            basicServices.next();
        }
    }

    public void speakPre(Context context) {
        if (isRunning()){
            basicServices.prev();
        }
    }

    //播放指定章节
    public void speak(Context context, String bookId, int chapterIndex, int chapterOffset, String srcEid, String startPage) {
        // The one control here that goes through an intent, so it can start playback even when
        // isRunning is false.
        build(context, COMMAND_SPEAK, bookId, chapterIndex, chapterOffset, srcEid, startPage);
    }

    //播放/暂停
    public void pauseAndResume(Context context) {
        if (isRunning()){
            basicServices.pauseAndResume();
        }
    }

    //暂停
    public void pause(Context context) {
        if (isRunning()){
            basicServices.pause();
        }
    }

    //播放
    public void resume(Context context) {
        if (isRunning()){
            basicServices.processResume();
        }
    }

    //停止
    public void stop(Context context) {
        if (isRunning()){
            basicServices.stop();
        }
    }

    //关闭
    public void close(Context context) {
        if (isRunning()){
            basicServices.close();
        }
    }

    public boolean isPlaying() {
        if (null == basicServices){
            return false;
        }
        return basicServices.isPlaying();
    }

    //运行中
    public boolean isRunning() {
        // True from registration until destruction of the service; whether audio is actually
        // playing is reported by isPlaying.
        return null != basicServices;
    }

    public void syncChapterInfo(Context context, boolean needSpeak) {
        if (isRunning()){
            basicServices.syncChapterInfo(needSpeak);
        }
    }

    public void syncChapterInfo(boolean needSpeak) {
        if (isRunning()){
            basicServices.syncChapterInfo(needSpeak);
        }
    }

    //更新语速
    public void setSpeed(Context context, float speed) {
        if (isRunning()){
            basicServices.changeSpeed(speed);
        }
    }

    //更新音色
    public void setSpeaker(Context context, AudioBookVoice speaker) {
        if (isRunning()){
            basicServices.changeSpeaker(speaker);
        }
    }

    public void onAudioBookBasicServiceDestroy() {
        basicServices = null;
    }

    /**
     * Built once and cached, and callers get the cached list itself, so their changes persist.
     * Keys run "0" to "4"; keys "1" and "2" share voiceCode "2", so voiceCode alone does not
     * single out an entry.
     */
    public List<AudioBookVoice> getBdTtsVoice(){
        if (null != voices && voices.size() > 0){
            return voices;
        }
        voices = new ArrayList<>();

        AudioBookVoice audioBookVoice;
        audioBookVoice = new AudioBookVoice("0", "温柔淑女音");
        audioBookVoice.voiceCode = "1";
        audioBookVoice.gender = 0;
        audioBookVoice.provider = "baidu_sdk";
        voices.add(audioBookVoice);

        audioBookVoice = new AudioBookVoice("1", "普通青年音");
        audioBookVoice.voiceCode = "2";
        audioBookVoice.gender = 1;
        audioBookVoice.provider = "baidu_sdk";
        voices.add(audioBookVoice);

        audioBookVoice = new AudioBookVoice("2", "开朗青年音");
        audioBookVoice.voiceCode = "2";
        audioBookVoice.gender = 1;
        audioBookVoice.provider = "baidu_sdk";
        voices.add(audioBookVoice);

        audioBookVoice = new AudioBookVoice("3", "磁性青叔音");
        audioBookVoice.voiceCode = "3";
        audioBookVoice.gender = 1;
        audioBookVoice.provider = "baidu_sdk";
        voices.add(audioBookVoice);

        audioBookVoice = new AudioBookVoice("4", "甜美少女音");
        audioBookVoice.voiceCode = "4";
        audioBookVoice.gender = 0;
        audioBookVoice.provider = "baidu_sdk";
        voices.add(audioBookVoice);
        return voices;
    }

    /**
     * Seven speeds from 0.5 to 2 in steps of 0.25, keyed by the number as text and built on first
     * use.
     */
    public List<AudioBookKV> getAllSpeed(){
        if (null == speeds){
            speeds = new ArrayList<>();
            speeds.add(new AudioBookKV("0.5", "0.5倍数"));
            speeds.add(new AudioBookKV("0.75", "0.75倍数"));
            speeds.add(new AudioBookKV("1", "1.0倍数"));
            speeds.add(new AudioBookKV("1.25", "1.25倍数"));
            speeds.add(new AudioBookKV("1.5", "1.5倍数"));
            speeds.add(new AudioBookKV("1.75", "1.75倍数"));
            speeds.add(new AudioBookKV("2", "2.0倍数"));
        }
        return speeds;
    }

    public AudioEvent getAudioEvent() {
        if (isRunning()){
            return basicServices.getAudioEvent();
        }
        return null;
    }

    public ServiceTypeEnum serviceType(){
        if (null != basicServices){
            return basicServices.serviceRunningType();
        }
        return ServiceTypeEnum.UNKNOWN;
    }

    /**
     * Exact string match on the key: "1" finds the 1.0 entry, but "1.0" returns null.
     */
    public AudioBookKV getSpeed(String speed){
        List<AudioBookKV> speeds = getAllSpeed();
        for (AudioBookKV item :
                speeds) {
            if (TextUtils.equals(speed, item.key)){
                return item;
            }
        }
        return null;
    }

    /**
     * Used by the speak path to fill in the chapter position when the caller passes a negative
     * index.
     */
    public ReadRecordEntity getAudioBook(String bookId){
        ReadRecordEntity book = NovelDB.getInstance().getReadRecordDao().queryOnce(bookId);
        return book;
    }

    public ReadRecordEntity getCurrentAudioBook(){
        ReadRecordEntity book = NovelDB.getInstance().getReadRecordDao().queryAudioBookFirst();
        return book;
    }

    public void notifyLock(boolean test) {
        if (null != basicServices){
            basicServices.notifyLock(test);
        }
    }

    public void setTimeCount(Context context, long timeCount) {
        if (isRunning()){
            basicServices.setTimeCount(timeCount);
        }
    }

    public long getTimeCount() {
        if (null != basicServices){
            return basicServices.getTimeCount();
        }

        return -1;
    }

    public void seek(int position) {
        if (!isRunning()){
            return;
        }
        basicServices.seek(position);
    }

    /**
     * As with getTimeCount's -1, the 0 returned here when no service is registered can look like a
     * real position, so callers check isRunning to tell them apart.
     */
    public int getCurrentSeek() {
        if (!isRunning()){
            return 0;
        }
        return basicServices.getCurrentSeek();
    }

    /**
     * Resolution order: migrate the legacy "speaker" key preference, else match the "speaker_obj"
     * JSON against allSpeaker, else take the first entry of allSpeaker, else the first built-in
     * voice.
     */
    public AudioBookVoice updateSpeaker(List<AudioBookVoice> allSpeaker){
        {
            // 兼容老的音色存储
            String audioBookSpeakerStr = SharedPreUtils.getInstance().getString("speaker");
            // Legacy path: the old key is removed before matching, so it runs once per stored
            // value. A match from allSpeaker, or from the built-in list when allSpeaker is null,
            // is saved as JSON. When nothing matches it returns null, and the defaults below are
            // skipped.
            if (!TextUtils.isEmpty(audioBookSpeakerStr)){
                //执行用户清理 清空老数据
                SharedPreUtils.getInstance().removeKey("speaker");
                AudioBookVoice speaker = null;
                if (null != allSpeaker){
                    for (AudioBookVoice item :
                            allSpeaker) {
                        if (TextUtils.equals(item.key, audioBookSpeakerStr)){
                            speaker = item;
                            break;
                        }
                    }
                }else {
                    List<AudioBookVoice> voiceList = AudioBookHelper.getInstance().getBdTtsVoice();
                    for (AudioBookVoice item :
                            voiceList) {
                        if (TextUtils.equals(item.key, audioBookSpeakerStr)){
                            speaker = item;
                            break;
                        }
                    }
                }
                if (null != speaker){
                    String speakerJson = GsonUtils.getInstance().gsonString(speaker);
                    SharedPreUtils.getInstance().putString("speaker_obj", speakerJson);
                }
                return speaker;
            }
        }

        AudioBookVoice speaker = null;
        {
            // 新的音色存储对象
            String audioBookSpeakerObjStr = SharedPreUtils.getInstance().getString("speaker_obj");
            // When allSpeaker is non-empty, the parsed voice only guides matching and is replaced
            // by the entry found, or by null. When allSpeaker is null or empty, the parsed object
            // itself is returned.
            speaker = GsonUtils.getInstance().gsonToBean(audioBookSpeakerObjStr, AudioBookVoice.class);
            if (null != allSpeaker && allSpeaker.size() > 0 && null != speaker){
                AudioBookVoice matched = null;
                for (AudioBookVoice item :
                        allSpeaker) {
                    // Items whose provider equals this literal match on voiceCode; items with any
                    // other provider match on key.
                    if ("baidu".equals(item.provider)){
                        // 按code匹配
                        if (TextUtils.equals(item.voiceCode, speaker.voiceCode)){
                            matched = item;
                            break;
                        }
                    }else {
                        if (TextUtils.equals(item.key, speaker.key)){
                            matched = item;
                            break;
                        }
                    }
                }
                // Fallback applies only when the stored voice is a gender default: gender 1 with
                // voiceCode "2" or key "1", or gender 0 with voiceCode "1" or key "0". The first
                // item of that gender is then taken. A stored key "3", gender 1 voice gets none,
                // so the first allSpeaker entry is used.
                if (null == matched){
                    // 未匹配到同一音色时按存储音色的性别和编号回退
                    for (AudioBookVoice item :
                            allSpeaker) {
                        boolean fallback;
                        if ("baidu".equals(item.provider)){
                            fallback = (speaker.gender == 1 && "2".equals(speaker.voiceCode))
                                    || (speaker.gender == 0 && "1".equals(speaker.voiceCode));
                        }else {
                            fallback = (speaker.gender == 1 && "1".equals(speaker.key))
                                    || (speaker.gender == 0 && "0".equals(speaker.key));
                        }
                        if (fallback && item.gender == speaker.gender){
                            matched = item;
                            break;
                        }
                    }
                }
                // Assigned even when null, so a stored voice that matches nothing is dropped.
                speaker = matched;
            }
            if (null == speaker){
                // 给默认;
                if (null != allSpeaker && allSpeaker.size() > 0){
                    speaker = allSpeaker.get(0);
                }
            }
            // 兜底;
            if (null == speaker){
                // Last resort when allSpeaker is null or empty and no stored voice was obtained:
                // the built-in voice with key "0".
                speaker = AudioBookHelper.getInstance().getBdTtsVoice().get(0);
            }
        }
        return speaker;
    }
}
