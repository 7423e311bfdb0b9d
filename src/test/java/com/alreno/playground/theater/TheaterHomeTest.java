/*
 * Robolectric tests of the theater's home screens against the stub server. They cover following a
 * series, a category tab opened by a later intent, the recommend feed playing a first episode, and
 * the offer after a series' last episode. openTheater opens TheaterMainActivity at the tab named
 * by the string extra tabIndex, other screens open through TheaterTestSupport, and closeAll shuts
 * everything after each test.
 */
package com.alreno.playground.theater;

import static com.alreno.playground.theater.TheaterTestSupport.decor;
import static com.alreno.playground.theater.TheaterTestSupport.field;
import static com.alreno.playground.theater.TheaterTestSupport.open;
import static com.alreno.playground.theater.TheaterTestSupport.openPlayer;
import static com.alreno.playground.theater.TheaterTestSupport.settle;
import static com.alreno.playground.theater.TheaterTestSupport.views;
import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alreno.playground.theater.adapter.TheaterCategoryPageAdapter;
import com.alreno.playground.theater.bean.EpisodeDataBean;
import com.alreno.playground.theater.ui.EpisodePlayListActivity;
import com.alreno.playground.theater.ui.PlaygroundFragment;
import com.alreno.playground.theater.ui.PlaygroundHomeFragment;
import com.alreno.playground.theater.ui.PursueWatchActivity;
import com.alreno.playground.theater.ui.RecommendPlayFragment;
import com.alreno.playground.theater.ui.TheaterMainActivity;
import com.alreno.playground.theater.ui.dialog.AfterLastEpisodeRecommendDialog;
import com.alreno.playground.theater.viewmodel.PlayListVM;
import com.alreno.playground.theater.viewmodel.PlaygroundVM;
import com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM;
import com.alreno.playground.theater.widget.MyPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The theater's home, its tabs and feeds. */
@RunWith(HostTestRunner.class)
public class TheaterHomeTest {

    @After
    public void close() {
        TheaterTestSupport.closeAll();
    }

    /**
     * tabIndex is passed as a String extra, not an int.
     */
    private static TheaterMainActivity openTheater(String tabIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheaterMainActivity.class)
                .putExtra("tabIndex", tabIndex);
        return open(TheaterMainActivity.class, intent).get();
    }

    /** The following tab's "热门新剧" lists new series, not follows: the followed list is PursueWatchActivity. */
    @Test
    public void followedSeriesIsListedAmongTheFollowed() throws Exception {
        EpisodePlayListActivity player = openPlayer("v102", 1);
        // Follows the series from its first item, then waits until the button reads "已追剧" before
        // checking the followed list.
        player.viewModel.getObItems().get(0).getOnPursueWatchCommand().execute();
        await(() -> player.viewModel.getObItems().get(0).getObPursueWatchTxt().get().equals("已追剧"));

        PursueWatchActivity followed = open(PursueWatchActivity.class);
        // The followed list loads on its own, so the test polls until v102 appears in it.
        await(() -> followed.viewModel.getObItems().stream().anyMatch(i -> "v102".equals(i.getItemData().getVid())));
    }

    @Test
    public void categoryTabShowsThatCategorysSeries() throws Exception {
        // At its creation the theater tab is not yet listening for the category (only its arguments
        // hold it); the running theater (singleTop) takes it from the next intent, as the player's
        // VIP row sends it.
        ActivityController<TheaterMainActivity> controller = open(TheaterMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TheaterMainActivity.class).putExtra("tabIndex", "1"));
        TheaterMainActivity main = controller.get();
        settle();
        controller.newIntent(new Intent(main, TheaterMainActivity.class).putExtra("tabIndex", "1").putExtra("bundleId", "4"));
        settle();
        // Finds the home fragment among the activity's fragments; findFirst().get() fails the test
        // if there is none.
        PlaygroundHomeFragment theater = (PlaygroundHomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlaygroundHomeFragment).findFirst().get();
        // Waits for the category pages, which are child fragments, to exist before reading the
        // pager.
        await(() -> theater.getChildFragmentManager().getFragments().size() > 0);
        ViewPager categories = theater.getView().findViewById(R.id.vp);
        TheaterCategoryPageAdapter adapter = (TheaterCategoryPageAdapter) categories.getAdapter();
        // The page the pager shows is the category from the intent, id "4".
        assertEquals("4", adapter.getItemData(categories.getCurrentItem()).getId());

        PlaygroundFragment page = null;
        for (Fragment f : theater.getChildFragmentManager().getFragments()) {
            // The page for a category is the child whose "type" argument holds the category id. A
            // child without arguments would throw here.
            if ("4".equals(f.getArguments().getString("type"))) page = (PlaygroundFragment) f;
        }
        PlaygroundVM vm = field(page, "viewModel");
        // Waits until the page has loaded series. Items without theater info are skipped when
        // collecting names.
        await(() -> vm.getObItems().stream().anyMatch(i -> i.getTheaterInfo() != null));
        List<String> names = new ArrayList<>();
        for (PlaygroundPlayItemVM item : vm.getObItems()) {
            if (item.getTheaterInfo() != null) names.add(item.getTheaterInfo().getName());
        }
        // The stub server's category 4 holds exactly this one series.
        assertEquals(List.of("将军府的小厨娘"), names);
    }

    @Test
    public void recommendFeedPlaysItsSeriesFirstEpisode() throws Exception {
        TheaterMainActivity main = openTheater("2");
        settle();
        Fragment feed = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendPlayFragment).findFirst().get();
        PlayListVM vm = field(feed, "viewModel");
        MyPlayerView player = field(feed, "videoView");
        // Waits until the feed's player has a media item, which means the first series has loaded.
        await(() -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
        EpisodeDataBean shown = vm.getLvAllEpisode().getValue();
        String vid = shown.getVideoInfo().getVid();
        // The feed's first item is episode 1, and the URL playing is that episode's video under
        // theater.url.
        assertEquals(1, vm.getObItems().get(0).getItemValue().getDramaNum());
        MediaItem playing = player.getPlayer().getCurrentMediaItem();
        assertEquals(System.getProperty("theater.url") + "video/" + vid + "/1.mp4",
                playing.localConfiguration.uri.toString());
    }

    /** After a series' last episode the next one opens by itself 3 s later, unless the offer is closed first. */
    @Test
    public void lastEpisodeEndOpensTheNextSeriesUnlessTheOfferIsClosed() throws Exception {
        EpisodePlayListActivity player = openPlayer("v101", 6);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Runs twice: first leaving the offer alone, then closing it before the delay runs out.
        for (boolean close : new boolean[]{false, true}) {
            // Clears earlier started intents so the check sees only this round's.
            app.clearNextStartedActivities();
            player.playNext(); // as the last episode's completion calls it
            AfterLastEpisodeRecommendDialog offer = views(decor(player), AfterLastEpisodeRecommendDialog.class).get(0);
            // Waits for the countdown text on the confirm button, which shows that the offer is
            // running.
            await(() -> offer.getBinding().confirmView.getText().toString().startsWith("立即观看 |"));
            if (close) offer.dismiss();
            // Advances the main looper 4 s, past the 3 s delay.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Intent next = app.getNextStartedActivity();
            // The next player must be started only in the round where the offer was left open.
            assertEquals(close ? null : EpisodePlayListActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
