package com.norlavio.reader.bookcategory;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlavio.reader.R;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.fragment.BookCategoryItemFragment;
import com.norlavio.reader.host.HostTestRunner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A filter choice narrows the category's books. The second page. */
@RunWith(HostTestRunner.class)
public class BookCategoryItemFragmentTest {

    @Test
    public void filterChoiceNarrowsTheBooks() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookCategoryItemFragment category = new BookCategoryItemFragment(1);
        category.setReload();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        RecyclerView list = category.getView().findViewById(R.id.rv_more_books_list);
        await(() -> books(list).size() > 0);
        assertEquals(List.of("1001", "1002", "1003"), books(list)); // channel 1, every filter on 全部

        tag(list, "武侠").performClick();
        await(() -> books(list).equals(List.of("1002")));
        tag(list, "全部").performClick();
        await(() -> books(list).size() == 3);
        tag(list, "已完结").performClick();
        await(() -> books(list).equals(List.of("1001")));
    }

    /** Channel 2 has more books than a page (10), so loading more brings the second page. */
    @Test
    public void loadingMoreBringsTheSecondPage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookCategoryItemFragment category = new BookCategoryItemFragment(2);
        category.setReload();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, category).commitNow();
        RecyclerView list = category.getView().findViewById(R.id.rv_more_books_list);
        await(() -> books(list).size() == 10);
        // the end of the list reached: the refresh layout calls its load-more listener while loading more is on
        SmartRefreshLayout refresh = category.getView().findViewById(R.id.refreshLayout);
        assertTrue((Boolean) field(refresh, "mEnableLoadMore"));
        ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        await(() -> books(list).size() == 11);
        assertEquals("1014", books(list).get(10));
    }

    private static Object field(SmartRefreshLayout refresh, String name) throws ReflectiveOperationException {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(refresh);
    }

    private static List<String> books(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            BookCategoryBookBean.ListDTO row = (BookCategoryBookBean.ListDTO) o;
            if (row.getItemType() == 0) ids.add(row.getBook_id());
        }
        return ids;
    }

    /** The tappable view of a filter choice in the rows at the top of the book list. */
    private static View tag(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
