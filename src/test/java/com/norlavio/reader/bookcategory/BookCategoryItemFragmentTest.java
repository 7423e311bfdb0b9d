/*
 * Tests BookCategoryItemFragment by hosting it in a plain AppCompatActivity and reading its
 * adapter. books collects the ids of rows with item type 0, skipping the filter rows above them.
 * tag finds a filter choice by its text and climbs to its clickable ancestor. Reflection reads the
 * fragment's filterGroups, lazyLoaded and page fields and SmartRefreshLayout's load-more fields,
 * so the retry and load-more paths can be driven without gestures. Every result comes from the
 * server asynchronously, so each check is awaited.
 */
package com.norlavio.reader.bookcategory;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlavio.reader.R;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.fragment.BookCategoryItemFragment;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.net.ServerCalls;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A filter choice narrows the category's books. The filters fetched again or empty. The second page. */
@RunWith(HostTestRunner.class)
public class BookCategoryItemFragmentTest {

    @Test
    public void filterChoiceNarrowsTheBooks() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The argument is the channel; channel 1 holds the books 1001 to 1003.
        BookCategoryItemFragment category = new BookCategoryItemFragment(1);
        category.setReload();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        RecyclerView list = category.getView().findViewById(R.id.rv_more_books_list);
        await(() -> books(list).size() > 0);
        assertEquals(List.of("1001", "1002", "1003"), books(list)); // channel 1, every filter on 全部

        // Each click is followed by an await, because a filter choice reloads the books from the
        // server.
        tag(list, "武侠").performClick();
        await(() -> books(list).equals(List.of("1002")));
        tag(list, "全部").performClick();
        await(() -> books(list).size() == 3);
        tag(list, "已完结").performClick();
        await(() -> books(list).equals(List.of("1001")));
    }

    /** A retry fetches the filters again: a choice then shows its name once. */
    @Test
    public void filtersFetchedAgainKeepOneChoiceEach() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookCategoryItemFragment category = new BookCategoryItemFragment(1);
        category.setReload();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        RecyclerView list = category.getView().findViewById(R.id.rv_more_books_list);
        await(() -> books(list).size() == 3);
        // The reference is kept so the retry can later be told apart by object identity.
        Object firstFilters = fragmentField(category, "filterGroups");

        // what the retry view does
        Field lazyLoaded = BookCategoryItemFragment.class.getDeclaredField("lazyLoaded");
        lazyLoaded.setAccessible(true);
        // Resetting the flag lets lazyLoad fetch the filters again instead of skipping as already
        // loaded.
        lazyLoaded.setBoolean(category, false);
        category.lazyLoad();
        // The != identity check shows a new list replaced the first filters, and the size check
        // shows the books came back.
        await(() -> fragmentField(category, "filterGroups") != firstFilters && books(list).size() == 3);

        tag(list, "武侠").performClick();
        await(() -> books(list).equals(List.of("1002")));
        // The label must read just the choice's name, with no second copy left over from the first
        // fetch.
        assertEquals("武侠", ((TextView) category.getView().findViewById(R.id.pull_show_tv)).getText().toString());
    }

    /** A filter fetch with no groups still shows the books. */
    @Test
    public void noFiltersStillShowTheBooks() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookCategoryItemFragment category = new BookCategoryItemFragment(1);
        // Unlike the other tests, setReload is not called before the fragment is added here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        RecyclerView list = category.getView().findViewById(R.id.rv_more_books_list);

        // Called directly with an empty list, as if the server had returned no filter groups.
        category.loadFilterSuccess(new ArrayList<>());
        await(() -> books(list).equals(List.of("1001", "1002", "1003")));
    }

    /**
     * Channel 2 has more books than a page (10), so loading more brings the second page, also when
     * a first try could not reach the server.
     */
    @Test
    public void loadingMoreBringsTheSecondPage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookCategoryItemFragment category = new BookCategoryItemFragment(2);
        category.setReload();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        RecyclerView list = category.getView().findViewById(R.id.rv_more_books_list);
        // The first page holds 10 books, one page's worth, so more remain to load.
        await(() -> books(list).size() == 10);
        // the end of the list reached: the refresh layout calls its load-more listener while loading more is on
        SmartRefreshLayout refresh = category.getView().findViewById(R.id.refreshLayout);
        // The layout calls its load-more listener only while this flag is true.
        assertTrue((Boolean) field(refresh, "mEnableLoadMore"));
        String server = System.getProperty("reader.url");
        try {
            // Port 1 on the local host refuses the connection, so the load-more request fails.
            useServer("http://127.0.0.1:1"); // nothing listens there
            ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore(refresh);
            // The await keeps polling until page is back at 1.
            await(() -> (Integer) fragmentField(category, "page") == 1); // the failed page is the next one again
        } finally {
            // Restored in finally so the rest of this test and later tests reach the real server.
            useServer(server);
        }
        // The failed load added no rows.
        assertEquals(10, books(list).size());
        ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        // 11 books means the second page added one row, and 1014 must be that eleventh book.
        await(() -> books(list).size() == 11);
        assertEquals("1014", books(list).get(10));
    }

    /**
     * Rebuilds Retrofit after the property changes, so the next request uses the new URL.
     */
    private static void useServer(String url) throws ReflectiveOperationException {
        System.setProperty("reader.url", url);
        ServerCalls.resetRetrofit();
    }

    /**
     * Wraps reflection errors in AssertionError so this can be used inside await lambdas without a
     * checked exception.
     */
    private static Object fragmentField(BookCategoryItemFragment category, String name) {
        try {
            Field field = BookCategoryItemFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(category);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads SmartRefreshLayout's private fields that hold the load-more switch and listener.
     */
    private static Object field(SmartRefreshLayout refresh, String name) throws ReflectiveOperationException {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(refresh);
    }

    private static List<String> books(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            BookCategoryBookBean.ListDTO row = (BookCategoryBookBean.ListDTO) o;
            // Only rows with item type 0 are books; the filter rows are left out.
            if (row.getItemType() == 0) ids.add(row.getBook_id());
        }
        return ids;
    }

    /** The tappable view of a filter choice in the rows at the top of the book list. */
    private static View tag(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text matches, and the first one found is used.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
