/*
 * Calls the app's reader and shelf API interfaces directly through HttpHelper. Each test first
 * registers a device of its own with signIn, so each starts from a new user. The answers pass the
 * envelope check in ServerCalls.call: data on success, an ApiException on refusal.
 */
package com.norlavio.reader.net;

import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static com.norlavio.reader.net.ServerCalls.signIn;
import static org.junit.Assert.assertEquals;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.bookreader.api.BookReaderApiService;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

/** Buying chapters and the shelf, through the app's API interfaces and HttpHelper against the stub server. */
@RunWith(HostTestRunner.class)
public class ReaderApiTest {

    @Test
    public void lockedChapterIsBoughtWithEnoughCoinsAndRefusedWithout() {
        signIn("apptests-buy"); // a new device user: 100 gift coins; chapters from the 3rd on cost 20
        assertEquals("0", canView("1004", 3));
        // Five chapters at 20 coins spend exactly the 100 gift coins: 5 × 20 = 100.
        int[][] bought = {{1004, 3}, {1004, 4}, {1004, 5}, {1005, 3}, {1005, 4}};
        // assertNoErrors only checks that each purchase was accepted.
        for (int[] c : bought) buy(c[0] + "", c[1]).assertNoErrors();
        assertEquals("1", canView("1004", 3));
        assertEquals(0, buy("1005", 3).values().get(0).getCoin_balance()); // bought already: nothing taken

        // With 0 coins left, a sixth chapter at 20 is refused with an ApiException carrying the
        // server's message.
        TestObserver<LockBean> refused = buy("1005", 5);
        assertEquals("余额不足，请先充值", ((ApiException) refused.errors().get(0)).getDisplayMessage());
        assertEquals("0", canView("1005", 5));
    }

    @Test
    public void shelfAddThenList() {
        signIn("apptests-shelf");
        call(HttpHelper.getDefault().create(BookReaderApiService.class).addBookToShelf(params("book_id", "1003", "listen", "0")))
                .assertNoErrors();
        List<String> shelf = new ArrayList<>();
        for (BookShelfBean.ListBean b : call(HttpHelper.getDefault().create(BookShelfApiService.class).getBookShelf(params()))
                .values().get(0).getList()) shelf.add(b.getBook_id() + ":" + b.getBook_name());
        // List.of compares the whole list, so the shelf must hold this one book and nothing else.
        assertEquals(List.of("1003:雾城疑案"), shelf);
    }

    private static TestObserver<LockBean> buy(String book, int sort) {
        return call(HttpHelper.getDefault().create(BookReaderApiService.class)
                .startBuyChapter(params("book_id", book, "chapter_id", book + "0" + sort, "sort", "" + sort)));
    }

    private static String canView(String book, int sort) {
        // can_view reads "1" for a bought chapter and "0" before it is bought.
        return call(HttpHelper.getDefault().create(BookReaderApiService.class).getBookInfo(params("bid", book, "sort", "" + sort)))
                .values().get(0).getChapter_info().getCan_view();
    }
}
