/*
 * Wraps one Android MediaPlayer for audio playback and reports each step to an
 * IMediaPlayerListener. init must run first: it builds the player, a main-thread Handler and the
 * player callbacks, and most other methods do nothing or return 0 or false while the player is
 * null. A state int mirrors the player, so calls not valid in the current state are skipped.
 * start() launches a background loop that posts progress to the main thread every updateInterval
 * ms, and pause, stop, seekTo, completion and error end that loop through the updating flag. A
 * seek made while not playing ends with pause(false).
 */
package com.norlavio.reader.bookreader.player;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norlavio.reader.baselib.net.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

/**
 * <pre>
 *     desc   : 音频播放器
 * </pre>
 */

public class MusicPlayer implements IMusicPlayer {

    /**
     * Null before init and after destroy, and most methods check it first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The same object as the playerListener that the callbacks in init capture. It may be null, so
     * each use checks it.
     */
    private IMediaPlayerListener listener;

    /**
     * Bound to the main looper in init, so progress ticks and the error posted by start(url, ...)
     * reach the listener on the main thread.
     */
    private Handler handler;
    private Disposable updateDisposable;
    /**
     * Volatile, so a running loop sees a newer thread stored here and ends. Only the thread held
     * here keeps posting.
     */
    private volatile Thread updateThread;
    /**
     * Set by each transition below. The constants are private, so callers of getState compare raw
     * ints from -1 to 5.
     */
    private int state = STATE_IDLE;

    private static final int STATE_ERROR = -1;          //错误状态
    private static final int STATE_IDLE = 0;            //空闲状态
    private static final int STATE_PREPARING = 1;       //准备中状态
    private static final int STATE_PREPARED = 2;        //准备好状态
    private static final int STATE_PLAYING = 3;         //播放状态
    private static final int STATE_PAUSED = 4;          //暂停状态
    private static final int STATE_COMPLETED = 5;       //播放结束状态

    /**
     * This starts a new thread each time. The thread loops until updating turns false, the
     * player becomes null or a newer thread replaces it. The posted check runs on the main thread and reports progress only
     * while the player is playing.
     */
    private void startUpdate() {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        updating = true;
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (updating && mediaPlayer != null && Thread.currentThread() == updateThread) {
                    if (listener != null) {
                        // The tick is posted instead of called directly, so the listener and the
                        // MediaPlayer getters run on the main thread. Ticks still queued after a
                        // pause are dropped by the isPlaying check.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    listener.playingUpdate(mediaPlayer, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                                }
                            }
                        });
                    }
                    try {
                        // At default speed this is 200 ms, and after changeSpeed(2f) it is 100 ms.
                        // An interrupt only cuts one sleep short; the loop carries on.
                        Thread.sleep(updateInterval);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                }
            }
        });
        updateThread.start();
    }

    @Override
    public void changeSpeed(float speed) {
        // Ignored unless the player is prepared, playing, paused or completed. A speed chosen
        // before preparation has to travel as pendingSpeed.
        if (!isInPlaybackState()) {
            return;
        }
        // Below API 23 the call does nothing at all, and the tick interval is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The tick interval shrinks with speed: 1.5f gives (int) 133.3 = 133 ms.
            updateInterval = (int) (200f / speed);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } else {
                // On a paused player a non-zero speed starts playback, so pause(false) returns it
                // to paused and sends onPause. Any failure marks the state as error.
                try {
                    mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                    pause(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    state = STATE_ERROR;
                }
            }
        }
    }

    /**
     * Loop flag for the progress thread. Only startUpdate sets it; pause, stop, seekTo, completion
     * and error clear it.
     */
    private boolean updating = false;
    @Override
    public void destroy() {
        if (mediaPlayer == null){
            return;
        }
        // stop runs first, so the loop ends and the listener gets onStop while the player still
        // exists. After release, the null player turns later calls into no-ops until init runs
        // again.
        stop();
        mediaPlayer.release();
        mediaPlayer = null;
        state = STATE_IDLE;
    }

    @Override
    public int getCurrentSeek() {
        // Returns 0 while idle, preparing or in error, without asking the player.
        if (!isInPlaybackState()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        // Uses the same guard as getCurrentSeek, so a result of 0 can also mean the track is not
        // yet prepared.
        if (!isInPlaybackState()) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void init(final IMediaPlayerListener playerListener) {
        // Each init builds a new MediaPlayer and Handler, and every callback below reports through
        // the playerListener passed here.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        listener = playerListener;
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation clears any seek lock, then hands the listener the seek and speed
                // saved by start(url, ...). The player applies neither of them itself.
                seeking = false;
                state = STATE_PREPARED;
                if (playerListener != null) {
                    playerListener.onPrepared(mp, pendingSeek, pendingSpeed);
                }
                // Reset to the field defaults after use, so the listener receives these values
                // only once.
                pendingSeek = 0;
                pendingSpeed = -1f;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (playerListener != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        playerListener.bufferStart();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        playerListener.bufferEnd();
                    }
                }
                // Returning false leaves the info event to MediaPlayer's default handling; only
                // buffering start and end are passed on.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                seeking = false;
                state = STATE_COMPLETED;
                // Ends the progress loop, and a later start() begins a new one.
                updating = false;
                if (playerListener != null) {
                    playerListener.complete(mp);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (playerListener != null) {
                    playerListener.buffering(mp, percent);
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                seeking = false;
                // seekFinished is false only for a seek begun while not playing. In that case
                // pause(false) sets STATE_PAUSED and sends onPause with complete false before
                // seekComplete, and the flag is reset for the next seek.
                if (!seekFinished) {
                    //seek完成后自动暂停
                    pause(false);
                    seekFinished = true;
                }
                if (playerListener != null) {
                    playerListener.seekComplete(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                seeking = false;
                state = STATE_ERROR;
                if (playerListener != null) {
                    playerListener.onError(mp, what, extra, "");
                }
                updating = false;
                // Returning true marks the error as handled, so MediaPlayer does not follow it
                // with OnCompletion. The state stays error until start or stop changes it.
                return true;
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    public void pause(boolean complete) {
        // Cleared before the state check, so the progress loop stops even when the player cannot
        // be paused.
        updating = false;
        if (!isInPlaybackState()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSED;
        if (listener != null) {
            // complete is only passed through to onPause; this class itself calls pause(false)
            // after seeks and speed changes.
            listener.onPause(mediaPlayer, complete);
        }
    }

    /**
     * True from a seek request until the seek, prepare, completion or error callback arrives, and
     * further seekTo calls in that time are dropped.
     */
    private boolean seeking = false;
    private boolean seekFinished = true;        //当调用seekTo结束后始终处于暂停状态，该变量用来判断调用seek之前是否是处于暂停状态

    @Override
    public void seekTo(int msec) {
        if (seeking){
            // 如果正在调用seek，先直接return掉
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        // A target past the duration is ignored, and so is one equal to the current position. With
        // a duration of 60000, seekTo(70000) does nothing.
        if (isInPlaybackState() && msec <= mediaPlayer.getDuration()) {
            if (msec == mediaPlayer.getCurrentPosition()){
                return;
            }
            updating = false;
            seeking = true;
            if (mediaPlayer.isPlaying()){
                // From API 26 the seek lands on the nearest sync frame, which can differ slightly
                // from msec; older versions use the plain seekTo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST_SYNC);
                }else {
                    mediaPlayer.seekTo(msec);
                }
                // Playback carries on, so the update loop restarts right away on a new thread.
                startUpdate();
            }else {
                // Flags this seek so that onSeekComplete pauses afterwards.
                seekFinished = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST_SYNC);
                }else {
                    mediaPlayer.seekTo(msec);
                }
            }
        }
    }

    /**
     * Held only between start(url, ...) and onPrepared, which forwards them and then resets them.
     */
    private int pendingSeek = 0;
    private float pendingSpeed = -1;

    @Override
    public void start(String url,int pendingSeek,float pendingSpeed) {
        Logger.e("jeme====> start seek=%s",pendingSeek);
        if (mediaPlayer == null) {
            return;
        }
        try {
            this.pendingSeek = pendingSeek;
            this.pendingSpeed = pendingSpeed;
            // reset returns the player to idle, so a new source can be set from any state,
            // including error.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Preparation is asynchronous, so the state stays PREPARING until onPrepared or
            // onError fires.
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            state = STATE_ERROR;
            if (listener != null) {
                // Posted, as the player's own callbacks are, so the caller's work after start runs first.
                handler.post(() -> listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.toString()));
            }
        }
    }

    @Override
    public void stop() {
        updating = false;
        if (mediaPlayer == null) {
            return;
        }
        // MediaPlayer.stop is called only when the player is prepared, playing, paused, completed
        // or preparing; idle and error skip it. The state still becomes idle and onStop is sent
        // either way.
        if (isInPlaybackState() || state == STATE_PREPARING) {
            mediaPlayer.stop();
        }
        state = STATE_IDLE;
        if (listener != null) {
            listener.onStop(mediaPlayer);
        }
    }

    @Override
    public void start(AssetFileDescriptor assetFileDescriptor) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // Same sequence as the URL start, but no pending seek or speed is stored, so
            // onPrepared hands over whatever values are held. A failure here only sets the error
            // state and calls no listener.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            state = STATE_ERROR;
        }
    }

    @Override
    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        // If already playing, MediaPlayer.start is skipped, but onStart is still sent and the
        // progress thread is replaced.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            state = STATE_PLAYING;
        }
        if (listener != null) {
            listener.onStart(mediaPlayer);
        }
        startUpdate();
    }


    /**
     * Milliseconds between progress ticks; changeSpeed rescales it from 200.
     */
    private long updateInterval = 200;

    /**
     * 是否处于可播放状态，即准备好状态、播放状态、暂停状态
     */
    private boolean isInPlaybackState() {
        // A completed player also counts as playable, since only error, idle and preparing are
        // excluded.
        return (mediaPlayer != null &&
                state != STATE_ERROR &&
                state != STATE_IDLE &&
                state != STATE_PREPARING);
    }
}
