/*
 * Drives the book store screens under the host runner: a channel fragment hosted alone in a bare
 * activity, and the search screen. Robolectric records the intents the search screen starts rather
 * than launching them, so each test builds the result screen from the recorded intent itself.
 * Server-backed steps are polled with await until the loaded data reaches the adapter. The channel
 * test folds the adapter's flat rows into header-named groups and compares their order and
 * content.
 */
package com.norlavio.reader.bookstore;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlavio.reader.R;
import com.norlavio.reader.bookstore.activity.BookStoreResultActivity;
import com.norlavio.reader.bookstore.activity.BookStoreSearchActivity;
import com.norlavio.reader.bookstore.bean.BookSearchResultBean;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.fragment.BookStoreChildFragment;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A channel's home from the server's modules; search by keyword; the empty keyword. */
@RunWith(HostTestRunner.class)
public class BookStoreTest {

    @Test
    public void channelHomeIsBuiltFromTheServersModules() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookStoreChildFragment child = new BookStoreChildFragment(1, null);
        child.setReload();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        RecyclerView list = child.getView().findViewById(R.id.rv_child_content);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream() // the guess list comes after the modules
                .anyMatch(o -> "猜你喜欢".equals(((BookStoreConfigBean.ListDTO) o).getName())));

        Map<String, List<String>> modules = new LinkedHashMap<>(); // header name -> the books below it
        List<String> top = new ArrayList<>();
        // Rows before the first header go to top; each header then opens a fresh list and current
        // points at it, so rows [lun_bo_tu, header 热门分类, fen_lei] give top [lun_bo_tu] and 热门分类
        // [fen_lei].
        List<String> current = top;
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            BookStoreConfigBean.ListDTO row = (BookStoreConfigBean.ListDTO) o;
            // A header whose name was already seen replaces that entry's list; other rows are kept
            // as their alias, or as alias:book id when the row has a book.
            if ("header".equals(row.getAlias())) modules.put(row.getName(), current = new ArrayList<>());
            else current.add(row.getAlias() + (row.getBook_id() == null ? "" : ":" + row.getBook_id()));
        }
        // channel 1 as the server has it: the carousel, the category grid, two book modules, then guess-you-like
        assertTrue(top.toString(), top.contains("lun_bo_tu"));
        // The LinkedHashMap keeps headers in adapter order, so this checks the order of the
        // modules too.
        assertEquals(List.of("热门分类", "新书速递", "完本精选", "猜你喜欢"), new ArrayList<>(modules.keySet()));
        assertTrue(modules.get("热门分类").toString(), modules.get("热门分类").get(0).startsWith("fen_lei"));
        assertEquals(List.of("zuo_tu_you_wen:1003", "shang_tu_xia_wen:1001", "shang_tu_xia_wen:1002"), modules.get("新书速递"));
        assertEquals(List.of("zuo_tu_you_wen:1001", "zuo_tu_you_wen:1002", "zuo_tu_you_wen:1003"), modules.get("完本精选"));
        assertEquals(List.of("zuo_tu_you_wen:1001", "zuo_tu_you_wen:1002", "zuo_tu_you_wen:1003"), modules.get("猜你喜欢"));
    }

    @Test
    public void searchByKeywordListsTheMatchingBooks() throws Exception {
        BookStoreSearchActivity search = Robolectric.buildActivity(BookStoreSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_book)).setText("武侠");
        search.findViewById(R.id.tv_search_action).performClick();
        // getNextStartedActivity pops the recorded intent, so a later call sees only activities
        // started after this one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookStoreResultActivity.class.getName(), next.getComponent().getClassName());

        // Built with that intent so the result screen gets whatever the search screen put in it.
        BookStoreResultActivity result = Robolectric.buildActivity(BookStoreResultActivity.class, next).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_local_search_history);
        // Waits for the search results to reach the adapter before reading them.
        await(() -> list.getAdapter().getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((BookSearchResultBean.ListDTO) o).getBook_id());
        }
        assertEquals(List.of("1002"), ids);
        // The tip repeats the keyword and the count of books listed.
        assertEquals("搜索“武侠”结果，共1条", ((TextView) result.findViewById(R.id.tv_search_result_tip)).getText().toString());
    }

    /** The keyboard's Enter sends a key down and a key up: one search, one result screen. */
    @Test
    public void enterKeyOpensOneResultScreen() {
        BookStoreSearchActivity search = Robolectric.buildActivity(BookStoreSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_book);
        keyword.setText("武侠");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookStoreResultActivity.class.getName(), next.getComponent().getClassName());
        // The first intent was already popped above, so null here means the key up started no
        // second search.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyKeywordOpensNothing() {
        BookStoreSearchActivity search = Robolectric.buildActivity(BookStoreSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_book)).setText("");
        search.findViewById(R.id.tv_search_action).performClick();
        // Runs any work the click posted before checking that nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
