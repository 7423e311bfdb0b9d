/*
 * Robolectric tests of paying for theater episodes against the stub server: buying with coins,
 * running short of coins, the reward-video and VIP-only unlock paths, the VIP center screen and an
 * unpaid recharge order. The helpers open screens through TheaterTestSupport and wait with
 * ServerCalls.await. syncedGold reads the server's coin count and waits until the client's user
 * info holds the same value, so balances compared later start from one number. closeAll runs after
 * every test, even a failing one.
 */
package com.alreno.playground.theater;

import static com.alreno.playground.theater.TheaterTestSupport.decor;
import static com.alreno.playground.theater.TheaterTestSupport.field;
import static com.alreno.playground.theater.TheaterTestSupport.gold;
import static com.alreno.playground.theater.TheaterTestSupport.open;
import static com.alreno.playground.theater.TheaterTestSupport.openPlayer;
import static com.alreno.playground.theater.TheaterTestSupport.settle;
import static com.alreno.playground.theater.TheaterTestSupport.shownTexts;
import static com.alreno.playground.theater.TheaterTestSupport.views;
import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.alreno.playground.theater.bean.OrderPayRetBean;
import com.alreno.playground.theater.model.TheaterModel;
import com.alreno.playground.theater.network.TheaterUserManager;
import com.alreno.playground.theater.ui.EpisodePlayListActivity;
import com.alreno.playground.theater.ui.TheaterMainActivity;
import com.alreno.playground.theater.ui.VipCenterActivity;
import com.alreno.playground.theater.ui.dialog.RechargeDialog;
import com.alreno.playground.theater.viewmodel.RechargeDialogVM;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;
import com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM;
import com.norlavio.reader.activity.DeepLinkActivity;
import com.norlavio.reader.activity.MainActivity;
import com.norlavio.reader.activity.SplashActivity;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import retrofit2.Response;

/** Locked episodes, the VIP center and recharge. */
@RunWith(HostTestRunner.class)
public class EpisodeUnlockTest {

    @After
    public void close() {
        TheaterTestSupport.closeAll();
    }

    /** The server's coins, also taken into the client's user info (which the buy button reads). */
    private static int syncedGold() throws InterruptedException {
        int gold = gold();
        // Asks the client to reload user info. The result shows up later, so the next line waits
        // for it instead of reading at once.
        TheaterModel.Companion.getUserInfo();
        // The null check comes first because the user info may not be loaded yet when polling
        // starts.
        await(() -> TheaterUserManager.INSTANCE.getUserInfo() != null && TheaterUserManager.INSTANCE.getUserInfo().getGold() == gold);
        return gold;
    }

    /**
     * Searches the player's items for the episode number, skipping items with no value. A missing
     * episode fails the test with an AssertionError instead of returning null.
     */
    private static PlayControlItemVM episode(EpisodePlayListActivity player, int dramaNum) {
        for (PlayControlItemVM item : player.viewModel.getObItems()) {
            if (item.getItemValue() != null && item.getItemValue().getDramaNum() == dramaNum) return item;
        }
        throw new AssertionError("no episode " + dramaNum);
    }

    /** The episode page of a deep link, from the start of the app. */
    private static EpisodePlayListActivity deepLinked(String vid, int episode) throws InterruptedException {
        MMKVUtils.getInstance().encode("sp_first_open", true); // the agreement was confirmed before
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The link points at theater/play for the series vid, opened at episode id.
        Uri link = Uri.parse("norlavioreader://open?fullpath=theater/play&vid=" + vid + "&id=" + episode);
        open(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), DeepLinkActivity.class));
        // Each screen in the chain starts the next one (deep link, splash, main, player). Each
        // open takes the next started intent, so these calls must follow the order in which the
        // app starts them.
        SplashActivity splash = open(SplashActivity.class, app.getNextStartedActivity()).get();
        await(splash::isFinishing);
        open(MainActivity.class, app.getNextStartedActivity());
        EpisodePlayListActivity player = open(EpisodePlayListActivity.class, app.getNextStartedActivity()).get();
        // Waits until the episode list has loaded, then settles pending work so the page's texts
        // are in place.
        await(() -> player.viewModel.getLvAllEpisode().getValue() != null);
        settle();
        return player;
    }

    /** A new user's deep-linked episode page shows the server's coins and buys with them; back leaves it. */
    @Test
    public void lockedEpisodeIsBoughtWithEnoughCoinsAndRefusedWithout() throws Exception {
        TheaterTestSupport.newInstall("t28-deep-link");
        EpisodePlayListActivity player = deepLinked("v101", 4);
        assertTrue(shownTexts(decor(player)).contains("账户余额：" + gold() + " K币"));
        List<String> handed = new ArrayList<>();
        player.viewModel.getLvEpisodePlayUrl().observe(player, url -> handed.add(url.getUrl()));
        // Episodes 4 to 6 of v101 start locked (play 0), and the balance covers each one. After
        // each purchase the episode turns playable and the balance drops by exactly its price. For
        // example, 100 coins and a price of 30 leave 70.
        for (int n = 4; n <= 6; n++) {
            int coins = gold();
            PlayControlItemVM locked = episode(player, n);
            int price = locked.getItemValue().getPrice();
            assertEquals(0, locked.getItemValue().getPlay());
            assertTrue(coins >= price);
            locked.getOnBuyCommand().execute();
            await(() -> locked.getItemValue().getPlay() == 1);
            assertEquals(coins - price, gold());
            // theater.url is the stub server's base address; each episode's video is at
            // video/<vid>/<n>.mp4 below it.
            String url = System.getProperty("theater.url") + "video/v101/" + n + ".mp4";
            // the page is handed the bought episode to play (the player's retries of the stub's empty video
            // files hand it other urls too, so every url handed is kept)
            await(() -> handed.contains(url));
        }

        // The back command on an item closes the player itself.
        episode(player, 6).getOnBackClickCommand().execute();
        assertTrue(player.isFinishing());

        // 100 coins to start with: too few now for another episode.
        EpisodePlayListActivity other = openPlayer("v102", 3);
        int coins = gold();
        PlayControlItemVM locked = episode(other, 3);
        assertTrue(coins < locked.getItemValue().getPrice());
        locked.getOnBuyCommand().execute();
        // When coins are short, buying opens a RechargeDialog instead of spending.
        await(() -> !views(decor(other), RechargeDialog.class).isEmpty());
        // Settles before the checks so a late purchase would still show up as a changed play value
        // or balance.
        settle();
        assertEquals(0, locked.getItemValue().getPlay());
        assertEquals(coins, gold());
    }

    /** v102's last episode unlocks by a reward video; back offers it, none loads here, and the screen closes. */
    @Test
    public void rewardVideoEpisodeIsOfferedAndRefused() throws Exception {
        EpisodePlayListActivity player = openPlayer("v102", 5);
        assertEquals("4", episode(player, 5).getItemValue().getUnlock());
        assertEquals(0, episode(player, 5).getItemValue().getPlay());
        // onKeyDown returning true means the player handles back itself, with the offer. Since no
        // video loads, it then finishes on its own.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        await(player::isFinishing);
        // The episode is still locked after the screen closes, so refusing the offer bought
        // nothing.
        assertEquals(0, episode(player, 5).getItemValue().getPlay());
    }

    @Test
    public void vipOnlyEpisodeLeadsToTheVipCenter() throws Exception {
        // Loads the user info that the VIP-status check below reads.
        syncedGold();
        assertNotEquals(1, TheaterUserManager.INSTANCE.getUserInfo().getVipStatus());
        EpisodePlayListActivity player = openPlayer("v103", 2);
        assertEquals("3", episode(player, 2).getItemValue().getUnlock());
        assertEquals(0, episode(player, 2).getItemValue().getPlay());
        View vipCenter = null;
        // More than one view may carry this id, so the one that is shown is taken. If none is
        // shown, vipCenter stays null and the click fails the test.
        for (View v : views(decor(player), View.class)) {
            if (v.getId() == R.id.tv_vip_center && v.isShown()) vipCenter = v;
        }
        vipCenter.performClick();
        settle();
        // The click must have started VipCenterActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 我的 → 立即开通 shows the user, the plans, the perks and the VIP series (on a screen tall enough for all). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void vipCenterShowsTheUserThePlansAndTheVipSeries() throws Exception {
        syncedGold();
        TheaterMainActivity main = open(TheaterMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TheaterMainActivity.class).putExtra("tabIndex", "3")).get();
        settle();
        // The VIP button on the profile tab starts VipCenterActivity, which the next line opens
        // from the started intent.
        main.findViewById(R.id.stv_recharge_vip).performClick();
        VipCenterActivity vip = open(VipCenterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        // Waits for the VIP series list before reading the screen's texts; each series' name must
        // be shown.
        await(() -> !vip.viewModel.getObVipTheaterItems().isEmpty());
        settle();
        List<String> shown = shownTexts(decor(vip));
        assertTrue(shown.contains(TheaterUserManager.INSTANCE.getUserInfo().getNickName()));
        assertTrue(shown.containsAll(Arrays.asList("月卡会员", "季卡会员", "年卡会员", "会员免费", "会员限免", "专享折扣", "尊贵标识")));
        for (VipTheaterItemVM series : vip.viewModel.getObVipTheaterItems()) {
            assertTrue(shown.contains(series.getTheaterInfo().getName()));
        }
    }

    @Test
    public void unpaidRechargeOrderLeavesTheCoins() throws Exception {
        int coins = syncedGold();
        TheaterMainActivity main = open(TheaterMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TheaterMainActivity.class).putExtra("tabIndex", "3")).get();
        settle();
        // Opens the recharge dialog; its view model is read from its rechargeDialog field.
        main.findViewById(R.id.rl_recharge).performClick();
        await(() -> !views(decor(main), RechargeDialog.class).isEmpty());
        RechargeDialogVM dialog = field(views(decor(main), RechargeDialog.class).get(0), "rechargeDialog");
        await(() -> !dialog.getObRechargeItems().isEmpty());
        // Starts an order for the first recharge option, and the next line waits for the order id.
        // No payment follows.
        dialog.getObRechargeItems().get(0).getOnRechargeCommand().execute();
        await(() -> dialog.getCurrentOrderId() != null);

        AtomicReference<Response<BaseResponse<OrderPayRetBean>>> order = new AtomicReference<>();
        // The AtomicReference carries the order status out of the callback. An error fails the
        // test.
        TheaterModel.Companion.getOrderRet(null, dialog.getCurrentOrderId()).subscribe(order::set, e -> { throw new AssertionError(e); });
        await(() -> order.get() != null);
        // The order is unpaid, with status "0", so the coin balance must match the one read before
        // the order.
        assertEquals("0", order.get().body().getResult().getStatus());
        assertEquals(coins, gold());
    }
}
