/*
 * Covers the theater's mine tab: daily sign-in, unfollowing a series, the cost record and the
 * likes list, all against the stub server through TheaterTestSupport. Each test opens pages with
 * open or openPlayer, drives view-model commands, waits with await until LiveData or observable
 * fields change, then checks the server's answer or the text shown on screen. The @After step ends
 * every activity a test started and, after a newInstall, goes back to the shared device. So tests
 * inherit the session's state and read it first: the coin balance, and whether a series is already
 * followed or liked.
 */
package com.alreno.playground.theater;

import static com.alreno.playground.theater.TheaterTestSupport.decor;
import static com.alreno.playground.theater.TheaterTestSupport.gold;
import static com.alreno.playground.theater.TheaterTestSupport.open;
import static com.alreno.playground.theater.TheaterTestSupport.openPlayer;
import static com.alreno.playground.theater.TheaterTestSupport.settle;
import static com.alreno.playground.theater.TheaterTestSupport.shownTexts;
import static com.alreno.playground.theater.TheaterTestSupport.views;
import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alreno.playground.theater.bean.SignInDataBean;
import com.alreno.playground.theater.bean.TheaterListDataBean;
import com.alreno.playground.theater.model.TheaterModel;
import com.alreno.playground.theater.ui.CostRecordActivity;
import com.alreno.playground.theater.ui.EpisodePlayListActivity;
import com.alreno.playground.theater.ui.MyLikeListActivity;
import com.alreno.playground.theater.ui.PursueWatchActivity;
import com.alreno.playground.theater.ui.SignInDetailActivity;
import com.alreno.playground.theater.ui.dialog.PursueWatchMoreDialog;
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM;
import com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.Response;

/** Sign-in and the lists of the theater's mine tab. */
@RunWith(HostTestRunner.class)
public class TheaterMineListsTest {

    /**
     * Runs after each test so no activity, player or timer outlives it and the next test starts on
     * the shared device again.
     */
    @After
    public void close() {
        TheaterTestSupport.closeAll();
    }

    /**
     * Opening the sign-in page makes it request the day's sign-in; the wait ends once its LiveData
     * holds the answer. A second call opens a new page and so sends a new request.
     */
    private static SignInDataBean signIn() throws InterruptedException {
        SignInDetailActivity page = open(SignInDetailActivity.class);
        await(() -> page.viewModel.getLvDailySignIn().getValue() != null);
        return page.viewModel.getLvDailySignIn().getValue();
    }

    @Test
    public void signInAddsTheDaysCoinsOnceADay() throws Exception {
        // The balance is read first because the session is shared. With 250 coins and a nowGold of
        // 10, the first sign-in must leave 260, and the second must leave 260 too.
        int coins = gold();
        SignInDataBean first = signIn();
        assertEquals("1", first.getStatus());
        assertEquals(coins + first.getNowGold(), gold());

        SignInDataBean again = signIn();
        assertEquals("0", again.getStatus());
        assertEquals(coins + first.getNowGold(), gold());
    }

    @Test
    public void unfollowRemovesTheSeriesFromTheFollowed() throws Exception {
        EpisodePlayListActivity player = openPlayer("v104", 1);
        PlayControlItemVM first = player.viewModel.getObItems().get(0);
        // The command runs only when the label is not yet the followed text, so the test does not
        // depend on whether an earlier test left v104 followed.
        if (!"已追剧".equals(first.getObPursueWatchTxt().get())) first.getOnPursueWatchCommand().execute();
        await(() -> "已追剧".equals(first.getObPursueWatchTxt().get()));

        PursueWatchActivity followed = open(PursueWatchActivity.class);
        // The followed list loads asynchronously, so v104's item is only picked once it has
        // appeared.
        await(() -> followed.viewModel.getObItems().stream().anyMatch(i -> "v104".equals(i.getItemData().getVid())));
        PursueWatchItemVM item = followed.viewModel.getObItems().stream()
                .filter(i -> "v104".equals(i.getItemData().getVid())).findFirst().get();
        // The more command opens PursueWatchMoreDialog; clicking its confirm button is what
        // unfollows.
        item.getOnMoreCommand().execute();
        await(() -> !views(decor(followed), PursueWatchMoreDialog.class).isEmpty());
        views(decor(followed), PursueWatchMoreDialog.class).get(0).findViewById(R.id.btn_confirm).performClick();
        // contains compares against this same item view model, so the wait ends once the page has
        // dropped that entry.
        await(() -> !followed.viewModel.getObItems().contains(item));

        AtomicReference<Response<BaseResponse<TheaterListDataBean>>> list = new AtomicReference<>();
        // Asks the server directly for page 1 of the followed list, so the check does not rest on
        // the page's own list. Errors surface as AssertionError.
        TheaterModel.Companion.getPursueWatchList(null, 1).subscribe(list::set, e -> { throw new AssertionError(e); });
        await(() -> list.get() != null);
        assertFalse(list.get().body().getResult().getList().stream().anyMatch(s -> "v104".equals(s.getVid())));
    }

    /** A new user's episode bought is listed in the cost record, with no 暂无数据 over it. */
    @Test
    public void costRecordListsTheEpisodeBought() throws Exception {
        // A new install has a new user with no earlier purchases, which is why the cost record is
        // expected to hold exactly one entry.
        TheaterTestSupport.newInstall("t31-cost-record");
        EpisodePlayListActivity player = openPlayer("v102", 3);
        PlayControlItemVM locked = player.viewModel.getObItems().stream()
                .filter(i -> i.getItemValue() != null && i.getItemValue().getDramaNum() == 3).findFirst().get();
        locked.getOnBuyCommand().execute();
        // The item's play flag turning to 1 marks that the buy went through.
        await(() -> locked.getItemValue().getPlay() == 1);

        CostRecordActivity record = open(CostRecordActivity.class);
        await(() -> record.viewModel.getObItems().size() == 1);
        // settle gives the list time to lay out, so shownTexts finds the row's text views with an
        // area on screen.
        settle();
        List<String> shown = shownTexts(decor(record));
        assertTrue(shown.contains(record.viewModel.getObItems().get(0).getBean().getTitle()));
        assertFalse(shown.contains("暂无数据"));
    }

    @Test
    public void likedSeriesIsListedInTheLikes() throws Exception {
        EpisodePlayListActivity player = openPlayer("v102", 1);
        PlayControlItemVM first = player.viewModel.getObItems().get(0);
        // As with the follow above, like runs only if the series is not already praised.
        if (!first.getObIsPraise().get()) first.getOnLikeCommand().execute();
        await(() -> first.getObIsPraise().get());

        MyLikeListActivity likes = open(MyLikeListActivity.class);
        // The test's only check is this wait for v102 in the likes list.
        await(() -> likes.viewModel.getObItems().stream().anyMatch(i -> "v102".equals(i.getTheaterInfo().getVid())));
    }
}
