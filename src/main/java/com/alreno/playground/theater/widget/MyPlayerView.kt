/*
 * A PlayerView that builds and owns an ExoPlayer, plays one URL with the built-in controls off,
 * and reports playback and tap events to a single PlayerEventListener. Player state changes drive
 * a 500 ms progress ticker kept in a Disposable. READY starts the ticker unless readyToPlay
 * returns true. BUFFERING, ENDED, pause, stop and destroy dispose it, and resume restarts it. The
 * view hides itself with alpha 0 when playback ends and shows itself again on the next ready
 * state. Touches go to a GestureDetector that turns single and double taps into listener calls.
 */
package com.alreno.playground.theater.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.utils.KLog

class MyPlayerView(context: Context) : PlayerView(context) {
    /**
     * Null until setPlayEventListener; every call goes through ?., so events before then are
     * dropped.
     */
    private var playEventListener: PlayerEventListener? = null
    /**
     * startUpdate treats a non-null, undisposed value as a ticker that is already running.
     */
    var updateDis: Disposable? = null

    private var gestureDetector: GestureDetector

    init {
        //设置填充模式
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // Each view builds its own player here, and destroy releases it.
        val player = SimpleExoPlayer.Builder(context).build()
        this.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(@Player.State state: Int) {
                super.onPlaybackStateChanged(state)
                KLog.e("onPlaybackStateChanged state=$state")

                // A true from readyToPlay returns before startUpdate and before the alpha is
                // restored, so the view stays hidden and silent on progress; with no listener the
                // result is false and the ticker starts.
                if (state == Player.STATE_READY) {
                    val ready = playEventListener?.readyToPlay() ?: false
                    if (ready) return
                    startUpdate()
                    //准备好后恢复显示
                    if (alpha == 0f) {
                        alpha = 1f
                    }
                } else if (state == Player.STATE_ENDED) {
                    // On end: notify, stop ticking, then hide the view until a later READY
                    // restores the alpha.
                    playEventListener?.playComplete()
                    updateDis?.dispose()
                    //播放完成后隐藏
                    alpha = 0f
                } else if (state == Player.STATE_BUFFERING) {
                    // Buffering stops progress ticks; the next READY restarts them through
                    // startUpdate.
                    playEventListener?.buffing()
                    updateDis?.dispose()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Errors are forwarded only; the ticker is not disposed here.
                playEventListener?.playError(error)
            }

            // This and every override after it up to onVolumeChanged only call the Player.Listener
            // default and add no behaviour.
            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
                super.onAudioAttributesChanged(audioAttributes)
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
                super.onAudioSessionIdChanged(audioSessionId)
            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                super.onAvailableCommandsChanged(availableCommands)
            }

            override fun onCues(cues: MutableList<Cue>) {
                super.onCues(cues)
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                super.onDeviceInfoChanged(deviceInfo)
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                super.onDeviceVolumeChanged(volume, muted)
            }

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
            }

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
                super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onMediaMetadataChanged(mediaMetadata)
            }

            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                super.onPlaybackParametersChanged(playbackParameters)
            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

            }

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onPlaylistMetadataChanged(mediaMetadata)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                super.onRepeatModeChanged(repeatMode)
            }

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                super.onSeekBackIncrementChanged(seekBackIncrementMs)
            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled)
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                super.onSurfaceSizeChanged(width, height)
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
            }


        })

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector see the rest of the sequence, which it
            // needs to recognise taps.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                playEventListener?.doubleClickVideo(e)
                return super.onDoubleTap(e)
            }

            // A single tap is confirmed only after the double-tap timeout, so a double tap never
            // also calls clickVideo.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                playEventListener?.clickVideo()
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    fun setPlayEventListener(listener: PlayerEventListener) {
        playEventListener = listener
    }

    fun destroy() {
        // After release the player cannot be reused; disposing the ticker stops it from reading
        // the released player.
        player?.stop()
        player?.release()
        updateDis?.dispose()
    }

    /**
     * False when no player is attached.
     */
    val isPlaying: Boolean get() = player?.isPlaying ?: false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the detector, and PlayerView's own touch handling is not called.
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * 暂停播放
     */
    fun pause() {
        player?.pause()

        // Stops the ticks so progress callbacks do not keep repeating a paused position.
        updateDis?.dispose()
    }

    /**
     * 恢复播放，控制都恢复，但是没有了重新播放的过程
     */
    fun resume() {
        player?.play()

        // startUpdate does nothing if a ticker is still running.
        startUpdate()
    }

    /**
     * seek位置
     */
    fun seek(seek: Long) {
        // The position is in milliseconds within the current item.
        player?.seekTo(seek)
    }

    /**
     * 开始播放
     */
    fun start(url: String) {
        val item: MediaItem = MediaItem.fromUri(url)
        // The !! throws if the player has been set to null; setMediaItem replaces any previous
        // item before prepare.
        player!!.setMediaItem(item)
        player!!.prepare()
        // Hides the built-in controls; with playWhenReady true, playback begins as soon as the
        // player reaches READY.
        useController = false
        player!!.setPlayWhenReady(true)
    }

    /**
     * 播放进度更新
     */
    fun startUpdate() {
        // This guard keeps at most one ticker alive at a time.
        if (updateDis != null && !updateDis!!.isDisposed) {
            return
        }
        // The first tick comes 500 ms after subscribing, then one every 500 ms, and each is
        // delivered on the main thread where the player is read.
        updateDis = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Both values are in milliseconds; ExoPlayer reports C.TIME_UNSET for the duration
                // while it is still unknown.
                playEventListener?.playProgress(player!!.currentPosition, player!!.duration)
            }, {
                // Errors from the ticker are only logged.
                KLog.d(it)
            })
    }

    /**
     * 停止播放
     */
    fun stop() {
        player?.stop()
        // Unlike destroy, this keeps the player so start can be called again.
        updateDis?.dispose()
    }

    /**
     * Callbacks from MyPlayerView; readyToPlay's return value can stop the ticker and the alpha
     * restore on READY.
     */
    interface PlayerEventListener {
        /**
         * 视频正在缓冲
         */
        fun buffing()

        /**
         * 点击视频
         */
        fun clickVideo()

        /**
         * 双击视频
         */
        fun doubleClickVideo(event: MotionEvent)

        /**
         * 播放完成
         */
        fun playComplete()

        /**
         * 播放错误
         */
        fun playError(error: PlaybackException)

        /**
         * 播放进度回调
         */
        fun playProgress(current: Long, duration: Long)

        /**
         * 是否已经准备好
         */
        fun readyToPlay(): Boolean

    }

}
