/*
 * Shows a pull-to-refresh, paged list of books for one style, loaded through
 * BookStoreMorePresenter with the styleId and sex that ARouter injects. initView builds the
 * adapter, sends the first request and installs the listeners. Results come back through three
 * callbacks: loadPageBooksList replaces the rows, loadMoreBooks appends to them, and
 * loadPageBooksListFailed handles errors. pageIndex is shared by requests and callbacks: each
 * refresh asks for page 1, and each non-empty result moves it on, so load-more asks for the
 * following page. Row taps open a detail page or an audio cover, but only for a logged-in user.
 */
package com.norlavio.reader.bookstore.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.bean.BookConstant;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookstore.adapter.BookStoreMoreAdapter;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.presenter.BookStoreMorePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Route(path = "/bookstore/BookStoreMoreActivity")
public class BookStoreMoreActivity extends
        BaseAppCompatActivity<IBookStoreContract.IBookStoreMoreActivityView,
                BookStoreMorePresenter> implements IBookStoreContract.IBookStoreMoreActivityView {

    @BindView(R.id.rv_more_books_list)
    RecyclerView mRvMoreBookList;
    @BindView(R.id.top_title_tv)
    TextView mTvBookMoreName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.root_ll)
    LinearLayout mRootLl;

    @Autowired
    String styleId;

    @Autowired
    String pageName;

    /**
     * Channel code checked against BookConstant's man, woman and publishing constants. It stays 0
     * when the "mSex" extra is missing, because the injector falls back to the field's current
     * value.
     */
    @Autowired
    int sex;

    BookStoreMoreAdapter adapter;

    /**
     * Number of the next page to ask for. refreshData sets it to 1 before sending, and each
     * non-empty result raises it, so after the first page arrives it is 2.
     */
    private int pageIndex = 0;

    @Override
    public void initView() {
        adapter = new BookStoreMoreAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvMoreBookList.setAdapter(adapter);
        mRvMoreBookList.setLayoutManager(linearLayoutManager);
        mTvBookMoreName.setText(pageName);
        // Dismissed by loadPageBooksList or loadPageBooksListFailed, whichever the first request
        // ends in.
        showLoadDialog();
        refreshData();
        setListener();
        // Page-view event 206. The channel is sent as a plain string here, so the channel's umeng
        // "BookClick" event fires only when a book is tapped.
        new NovelStatisticBuilder().setEid("206").addExtendParams("page_name", pageName).addExtendParams("book_channel", String.valueOf(sex)).upload();

    }

    /**
     * Fires the umeng click event that matches the channel as a side effect, then returns the
     * channel as a decimal string. A value matching none of the three constants fires no event but
     * is still returned.
     */
    private static String getBookChannelNumber(int sex) {
        if (sex == BookConstant.CHANNEL_MAN) {
            StatisticUtils.umengEvent("BookShop_ManPage_BookClick");
        } else if (sex == BookConstant.CHANNEL_WOMAN) {

            StatisticUtils.umengEvent("BookShop_WomanPage_BookClick");
        } else if (sex == BookConstant.CHANNEL_PUBLISHING) {
            StatisticUtils.umengEvent("BookShop_PublishPage_BookClick");
        }
        return String.valueOf(sex);
    }


    private void refreshData() {
        // Resetting before the pre-increment makes every refresh request page 1, whatever earlier
        // load-mores left in pageIndex. It stays 1 until a non-empty result raises it.
        pageIndex = 0;
        mPresenter.getMoreBookList(++pageIndex, styleId, sex);
    }

    private void setEmptyView() {
        // A new no-network view is inflated on each call; its retry button shows the loading
        // dialog again and reloads from page 1.
        View emptyView = View.inflate(this, R.layout.layout_no_network,
                null);
        View view = emptyView.findViewById(R.id.retry_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadDialog();
                refreshData();
            }
        });
        adapter.setEmptyView(emptyView);
    }

    private void setListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer stops after 500 ms whatever the request's outcome, since this does
                // not wait for a callback.
                mSmartRefreshLayout.finishLoadMore(500);
                // Asks for pageIndex as it stands, for example 2 after the first page has loaded.
                // If the last result was empty, pageIndex did not move, so the same page is asked
                // for again.
                mPresenter.getMoreBookList(pageIndex, styleId, sex);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                if (LoginManager.isNotLogin()) {
                    return;
                }
                // The qualified this is needed because the listener's adapter parameter hides the
                // activity's field; position indexes into the adapter's current data.
                if (BookStoreMoreActivity.this.adapter != null) {
                    BookMoreListBean.ListDTO listDTO = BookStoreMoreActivity.this.adapter.getData().get(position);
                    ARouter.getInstance().build("/bookreader/BookDetailActivity")
                            .withString("readSrcEid", "170")
                            .withString("srcEid", "170")
                            .withString("mBookId", listDTO.getBook_id())
                            .withString("top_source", "bookstore")
                            .navigation();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                if (LoginManager.isNotLogin()) {
                    return;
                }
                try {
                    if (BookStoreMoreActivity.this.adapter != null) {
                        BookMoreListBean.ListDTO data = BookStoreMoreActivity.this.adapter.getData().get(position);
                        // Event 207 records the 1-based position, so the first row (position 0)
                        // sends book_pos 1. getBookChannelNumber also fires the channel's umeng
                        // event.
                        new NovelStatisticBuilder().setEid("207").addExtendParams("page_name", pageName).addExtendParams("book_channel", getBookChannelNumber(sex)).addExtendParams("book_pos", position + 1).addExtendParams("bid", data.getBook_id()).upload();
                        // For listenable books, marked "1", only a tap on the rl_top_book child
                        // does anything: it opens the audio cover. For other books, a tap on any
                        // child opens the detail page.
                        if (TextUtils.equals("1", data.getListen())) {
                            if (view.getId() == R.id.rl_top_book) {
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(BookStoreMoreActivity.this,
                                        data.getBook_id(),
                                        "bookstore",
                                        "170",
                                        "170");
                            }
                        } else {
                            ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                    .withString("readSrcEid", "170")
                                    .withString("srcEid", "170")
                                    .withString("mBookId", data.getBook_id())
                                    .withString("top_source", "bookstore")
                                    .navigation();
                        }
                    }
                } catch (Exception e) {
                    // A failure such as a stale position outside the data list is printed and the
                    // tap is ignored instead of crashing the screen.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public BookStoreMorePresenter createPresenter() {
        return new BookStoreMorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookstore_more_activity;
    }

    @Override
    public void loadMoreBooks(BookMoreListBean bookMoreListBean) {
        List<BookMoreListBean.ListDTO> beanList = bookMoreListBean.getList();
        if (beanList == null || beanList.isEmpty()) return;
        ++pageIndex;
        adapter.addData(beanList);

    }

    @Override
    public void loadPageBooksList(BookMoreListBean bookStore) {
        // The dialog and the refresh header are closed before the null and empty checks, so they
        // stop even when no rows arrive.
        dismissLoadDialog();
        mSmartRefreshLayout.finishRefresh(500);
        if (bookStore == null) return;
        List<BookMoreListBean.ListDTO> beanList = bookStore.getList();
        if (beanList == null || beanList.isEmpty()) return;
        ++pageIndex;
        // Replaces every row, so a refresh drops pages loaded before it; pageIndex then goes from
        // 1 to 2.
        adapter.setList(beanList);

    }

    @Override
    public void loadBookChapterListInfo(String bookId, BookChapterListInfo list) {

    }

    @Override
    public void loadPageBooksListFailed() {
        // The empty view is set only when no rows are shown, so a failed refresh keeps any list
        // already on screen.
        if (adapter != null && adapter.getData().size() == 0) {
            setEmptyView();
        }
        dismissLoadDialog();
        mSmartRefreshLayout.finishRefresh(false);
    }

    @OnClick({R.id.close_iv})
    public void exitActivity() {
        finish();
    }
}
