/*
 * Tests audiobook playback end to end. Each test starts the playback service, either from the
 * cover screen or through the helper as `listen` does, and then drives the main looper with
 * `idle`, `runFor` or `runUntil`. It then checks the AudioEvent and CountDownEvent objects this
 * instance collects from EventBus. `last` picks the newest event for a status and chapter out of
 * the shared list. `setUp` registers for events before any playback starts, and `tearDown`
 * unregisters and destroys whatever service the test left running.
 */
package com.norlavio.reader.bookreader.audiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.norlavio.reader.R;
import com.norlavio.reader.activity.MainActivity;
import com.norlavio.reader.baselib.widget.DragPlayerView;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.bookreader.activity.AudioBookCoverActivity;
import com.norlavio.reader.bookreader.activity.BookDetailActivity;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.ui.RechargeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Listening on the Baidu TTS stand-in, against the stub server: the cover screen, and the playback
 * service started as the cover starts it (AudioBookHelper.speak), driven by the commands of the
 * screen, the notification and the sleep timer. Book 1001 has two free chapters.
 */
@RunWith(HostTestRunner.class)
public class AudioBookPlaybackTest {

    /**
     * Kept in arrival order for the whole test, and never cleared; `last` depends on that order
     * when it scans from the end.
     */
    private final List<AudioEvent> events = new ArrayList<>();
    /**
     * The sleep timer test reads only the final entry, which must be 0 once the timer has run out.
     */
    private final List<Long> countDowns = new ArrayList<>();
    private Application app;
    /**
     * Set by `listen` or by the cover test. A test that destroys the service itself sets this to
     * null, so `tearDown` does not destroy it a second time.
     */
    private ServiceController<AudioBookBasicServices> service;

    /**
     * With EventBus's default thread mode this runs on whichever thread posts the event.
     */
    @Subscribe
    public void onAudioEvent(AudioEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCountDown(CountDownEvent event) {
        countDowns.add(event.remainingTime);
    }

    /**
     * Runs before every test, so each test starts with the same stored credentials and a 2.0x
     * speed, whatever an earlier test changed.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the start saves from the app config's "listen" part (AppConfigManager.saveListenConfig).
        SharedPreUtils.getInstance().putString("bd_app_id", "stub-tts");
        SharedPreUtils.getInstance().putString("bd_app_key", "stub-tts-key");
        SharedPreUtils.getInstance().putString("bd_secret_key", "stub-tts-secret");
        // 2.0x, as chosen in the speed dialog.
        SharedPreUtils.getInstance().putString("speaker_speed", "2");
        // Registered before any test starts playback, so the first PLAYING and PROGRESS events are
        // not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Each test gets a new instance; without this an old instance would keep receiving events
        // that a later test posts.
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void coverOpensAndPlaysAndItsPlayButtonPausesAndResumes() throws Exception {
        Intent intent = new Intent(app, AudioBookCoverActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", 0).putExtra("chapterOffset", 0);
        // `setup()` takes the cover through create, start and resume, which is when it asks for
        // the service.
        Activity cover = Robolectric.buildActivity(AudioBookCoverActivity.class, intent).setup().get();
        idle();
        // The cover asked for the service; Android creates it.
        service = Robolectric.buildService(AudioBookBasicServices.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        runUntil(() -> last(AudioBookEventEnum.PROGRESS, 0) != null);
        assertEquals("第一章 归港", ((TextView) cover.findViewById(R.id.tv_chapter_title)).getText().toString());

        // Playback is running at this point, so the first click pauses it.
        cover.findViewById(R.id.tv_play).performClick();
        idle();
        assertFalse(AudioBookHelper.getInstance().isPlaying());
        // The offset must stay the same over 3 seconds of looper time, which shows that no
        // progress is posted while paused.
        int paused = last(AudioBookEventEnum.PROGRESS, 0).chapterOffset;
        runFor(Duration.ofSeconds(3));
        assertEquals(paused, last(AudioBookEventEnum.PROGRESS, 0).chapterOffset);

        // The same button now resumes; 2 seconds are then run so that a newer, larger offset can
        // arrive.
        cover.findViewById(R.id.tv_play).performClick();
        runFor(Duration.ofSeconds(2));
        assertTrue(AudioBookHelper.getInstance().isPlaying());
        assertTrue(last(AudioBookEventEnum.PROGRESS, 0).chapterOffset > paused);
    }

    /**
     * Starts near the end of chapter 1 so that the test reaches the switch to chapter 2 in a few
     * seconds of looper time.
     */
    @Test
    public void progressMovesTheChapterAndTheNextChapterFollowsTheLastSentence() throws Exception {
        // Chapter 1 is 524 characters long, its last line break included: from 470 on only its last
        // sentence is left.
        listen("1001", 0, 470);
        runUntil(() -> last(AudioBookEventEnum.PROGRESS, 0) != null);
        int first = last(AudioBookEventEnum.PROGRESS, 0).chapterOffset;
        runFor(Duration.ofSeconds(2));
        assertTrue(first >= 470);
        assertTrue(last(AudioBookEventEnum.PROGRESS, 0).chapterOffset > first);

        // The first PLAYING event for index 1 marks the move to the next chapter. By then chapter
        // 0's last progress must be 523, the 0-based index of its 524th and final character.
        runUntil(() -> last(AudioBookEventEnum.PLAYING, 1) != null);
        assertEquals(523, last(AudioBookEventEnum.PROGRESS, 0).chapterOffset);
        // The read record in voice mode follows.
        assertEquals(1, AudioBookHelper.getInstance().getAudioBook("1001").getChapterIndex());
        runFor(Duration.ofSeconds(2));
        assertTrue(AudioBookHelper.getInstance().isPlaying());
        assertTrue(last(AudioBookEventEnum.PROGRESS, 1).chapterOffset > 0);
    }

    @Test
    public void notificationPlayPausePausesAndResumes() throws Exception {
        listen("1001", 0, 0);
        runUntil(() -> last(AudioBookEventEnum.PROGRESS, 0) != null);
        // The notification's play/pause button starts the service with this intent.
        Intent playPause = AudioBookHelper.getInstance().getServiceIntent(app, AudioBookHelper.COMMAND_PLAY_PAUSE);

        // Start ids 2 and 3 follow the 1 given by `listen`, as Android numbers each start of the
        // same service.
        service.withIntent(playPause).startCommand(0, 2);
        idle();
        assertEquals(TtsStatusEnum.PAUSE, last(AudioBookEventEnum.PAUSE, 0).ttsStatus);
        int paused = last(AudioBookEventEnum.PROGRESS, 0).chapterOffset;
        runFor(Duration.ofSeconds(3));
        assertEquals(paused, last(AudioBookEventEnum.PROGRESS, 0).chapterOffset);

        service.withIntent(playPause).startCommand(0, 3);
        runFor(Duration.ofSeconds(2));
        assertTrue(last(AudioBookEventEnum.RESUME, 0) != null);
        assertTrue(last(AudioBookEventEnum.PROGRESS, 0).chapterOffset > paused);
    }

    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        listen("1001", 0, 0);
        runUntil(() -> last(AudioBookEventEnum.PROGRESS, 0) != null);

        // The timer is set to 5 and 6 seconds are run, so the countdown has had time to reach its
        // end.
        AudioBookHelper.getInstance().setTimeCount(app, 5);
        runFor(Duration.ofSeconds(6));
        assertEquals(Long.valueOf(0), countDowns.get(countDowns.size() - 1));
        assertFalse(AudioBookHelper.getInstance().isPlaying());
        // After the timer stops playback, 5 more seconds must leave the offset unchanged.
        int stopped = last(AudioBookEventEnum.PROGRESS, 0).chapterOffset;
        runFor(Duration.ofSeconds(5));
        assertEquals(stopped, last(AudioBookEventEnum.PROGRESS, 0).chapterOffset);
    }

    /**
     * While the audiobook runs, the main screen and a book's detail page float the mini player, which
     * pauses, plays, opens the cover and closes; a screen whose isShowDragView is false floats none.
     */
    @Test
    public void miniPlayerFloatsOverOtherScreensWhileListening() throws Exception {
        listen("1006", 0, 0);
        runUntil(() -> last(AudioBookEventEnum.PROGRESS, 0) != null);

        // The recharge screen is opened through ARouter and then built from the captured intent,
        // so it gets the same extras the app would pass. No player may float over it.
        ARouter.getInstance().build("/mine/RechargeActivity").withString("srcEid", "6").withString("source", "1").navigation();
        assertNull(miniPlayer(Robolectric.buildActivity(RechargeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()));
        // The main screen is built with no intent, as a launch would build it.
        assertTrue(miniPlayer(Robolectric.buildActivity(MainActivity.class).setup().get()).isShown());
        ARouter.getInstance().build("/bookreader/BookDetailActivity").withString("mBookId", "1003").navigation();
        Activity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        DragPlayerView player = miniPlayer(detail);
        assertTrue(player.isShown());

        // The first click pauses the running playback and the second resumes it; one second is run
        // so that the playing state is reported again.
        player.findViewById(R.id.iv_player_play_stop).performClick();
        idle();
        assertFalse(AudioBookHelper.getInstance().isPlaying());
        player.findViewById(R.id.iv_player_play_stop).performClick();
        runFor(Duration.ofSeconds(1));
        assertTrue(AudioBookHelper.getInstance().isPlaying());

        // The cover is tapped with a raw down/up pair dispatched to the player at the cover's
        // centre, rather than with `performClick`.
        View cover = player.findViewById(R.id.circleImg_book_cover);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            player.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cover.getLeft() + cover.getWidth() / 2f,
                    cover.getTop() + cover.getHeight() / 2f, 0));
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioBookCoverActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1006", opened.getStringExtra("bookId"));

        // The close button stops the service from inside. Robolectric only records that, so the
        // test destroys the service itself and nulls the field for `tearDown`.
        player.findViewById(R.id.iv_player_close).performClick();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy(); // as Android does with a service that stopped itself
        service = null;
        idle();
        assertFalse(AudioBookHelper.getInstance().isRunning());
        assertFalse(player.isShown());
    }

    /**
     * Looks only at the direct children of the content frame and returns the first DragPlayerView,
     * or null when the screen added none.
     */
    private static DragPlayerView miniPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DragPlayerView) {
                return (DragPlayerView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Book 1007 has recorded voices, so its chapters play the server's audio file, one after the other. */
    @Test
    public void recordedVoicePlaysTheServersAudio() throws Exception {
        // The server address comes from the `reader.url` system property.
        String voice = System.getProperty("reader.url") + "/audio/voice.wav";
        List<Integer> played = new ArrayList<>();
        // Every source is reported as 1000 ms long. Each lookup of the voice URL appends to
        // `played`, so its size counts how many times that file was opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> { // the device decodes the one-second file
            if (source.equals(DataSource.toDataSource(voice))) played.add(played.size());
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        listen("1007", 0, 0);
        runUntil(() -> last(AudioBookEventEnum.PLAYING, 0) != null);
        runUntil(() -> last(AudioBookEventEnum.PLAYING, 1) != null); // chapter 1 played through, then chapter 2
        // One opening for each of the two chapters played.
        assertEquals(2, played.size());
        // Reads the first four bytes straight from the server to check that the URL serves a RIFF
        // file.
        try (InputStream in = new URL(voice).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    /** What the cover screen does: the helper starts the service, which Android then creates. */
    private void listen(String bookId, int chapterIndex, int chapterOffset) {
        // The helper only asks Android to start the service; it is then picked up and driven as in
        // the cover test, with start id 1.
        AudioBookHelper.getInstance().speak(app, bookId, chapterIndex, chapterOffset, "test", "test");
        Intent intent = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(AudioBookBasicServices.class, intent).create().startCommand(0, 1);
    }

    /**
     * Scans newest first and returns null when no event matches, which `runUntil` conditions use
     * to wait for the first one.
     */
    private AudioEvent last(AudioBookEventEnum status, int chapterIndex) {
        for (int i = events.size() - 1; i >= 0; i--) {
            AudioEvent event = events.get(i);
            if (event.status == status && event.chapterIndex == chapterIndex) {
                return event;
            }
        }
        return null;
    }

    /**
     * Runs only the tasks already due on the main looper; the clock does not advance.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run with the main looper, giving the request threads real time as well. */
    private static void runFor(Duration duration) throws InterruptedException {
        for (long ms = 0; ms < duration.toMillis(); ms += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Gives up after 1500 rounds, which is 30 seconds of looper time and about 15 seconds of real
     * sleep. The final assert makes a timeout fail the test instead of letting it go on.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}
