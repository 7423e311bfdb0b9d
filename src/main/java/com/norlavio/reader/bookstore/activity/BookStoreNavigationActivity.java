/*
 * Shows a pull-to-refresh, paged list of books for one navigation style, fetched through
 * BookStoreNaviPresenter with the style, page name, style info id and channel that ARouter
 * injects. Every result comes back through loadPageBooksList, which uses pageIndex to decide
 * whether to replace or append: page 1 replaces the rows, and later pages are added. Refresh and
 * retry ask for page 1, while load-more asks for the current pageIndex, which each non-empty
 * result raises. Row taps forward the caller's readSrcEid and srcEid to the book detail page after
 * a login check.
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
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookstore.adapter.BookStoreMoreAdapter;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.contract.IBookStoreNaviContract;
import com.norlavio.reader.bookstore.presenter.BookStoreNaviPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Route(path = "/bookstore/BookStoreNavigationActivity")
public class BookStoreNavigationActivity extends
        BaseAppCompatActivity<IBookStoreNaviContract.IBookStoreNavigationActivityView,
                BookStoreNaviPresenter> implements IBookStoreNaviContract.IBookStoreNavigationActivityView {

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
     * Channel code; it stays 0 when "mChannel" is absent, since the injector keeps the field's
     * current value.
     */
    @Autowired
    int channel;

    @Autowired
    String styleInfoId;

    /**
     * Passed on unchanged to the detail page as its read source; null when the extra is missing.
     */
    @Autowired
    String readSrcEid;//阅读来源
    @Autowired
    String srcEid;

    BookStoreMoreAdapter adapter;

    /**
     * The page the next request asks for, and the value loadPageBooksList tests to choose between
     * replacing and appending.
     */
    private int pageIndex = 0;

    @Override
    public void initView() {
        adapter = new BookStoreMoreAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvMoreBookList.setAdapter(adapter);
        mRvMoreBookList.setLayoutManager(linearLayoutManager);
        mTvBookMoreName.setText(pageName);
        showLoadDialog();
        refreshData();
        setListener();
        new NovelStatisticBuilder().setEid("206").addExtendParams("page_name", pageName).addExtendParams("book_channel", channel).upload();
    }

    private void refreshData() {
        // Every refresh asks for page 1 whatever load-more left behind, so its result replaces the
        // list in loadPageBooksList.
        pageIndex = 0;
        mPresenter.getHomeNaviBooksList(++pageIndex, styleId, pageName, styleInfoId, channel);
    }

    private void setEmptyView() {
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
                // Ends the footer after 500 ms without waiting for the result.
                mSmartRefreshLayout.finishLoadMore(500);
                // Trace: after page 1 loads, pageIndex is 2, so this asks for page 2; its result
                // is appended and pageIndex becomes 3. If page 1 came back empty, pageIndex is
                // still 1, so this asks for page 1 again and its result replaces the rows.
                mPresenter.getHomeNaviBooksList(pageIndex, styleId, pageName, styleInfoId, channel);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                if (LoginManager.isNotLogin()) {
                    return;
                }
                if (BookStoreNavigationActivity.this.adapter != null) {
                    BookMoreListBean.ListDTO listDTO = BookStoreNavigationActivity.this.adapter.getData().get(position);
                    // readSrcEid and srcEid come from the caller, so the detail page receives the
                    // source ids this screen was opened with; they are null if those extras were
                    // missing.
                    ARouter.getInstance().build("/bookreader/BookDetailActivity")
                            .withString("readSrcEid", readSrcEid)
                            .withString("srcEid", srcEid)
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
                    if (BookStoreNavigationActivity.this.adapter != null) {
                        BookMoreListBean.ListDTO listDTO = BookStoreNavigationActivity.this.adapter.getData().get(position);
                        // Event 207 names 206 as its source and records a 1-based books_pos, so
                        // position 0 is sent as 1.
                        new NovelStatisticBuilder().setEid("207").setSrcEid("206").addExtendParams("page_name", pageName).addExtendParams("book_channel", channel).addExtendParams("books_pos", position + 1).addExtendParams("bid", listDTO.getBook_id()).upload();
                        // A listenable book opens its audio cover only from the rl_top_book child,
                        // with fixed source ids instead of the caller's; other children do
                        // nothing.
                        if (TextUtils.equals("1", listDTO.getListen())) {
                            if (view.getId() == R.id.rl_top_book) {
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(BookStoreNavigationActivity.this,
                                        listDTO.getBook_id(),
                                        "bookstore",
                                        "170",
                                        "170");
                            }
                        } else {
                            ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                    .withString("readSrcEid", readSrcEid)
                                    .withString("srcEid", srcEid)
                                    .withString("mBookId", listDTO.getBook_id())
                                    .withString("top_source", "bookstore")
                                    .navigation();
                        }
                    }
                } catch (Exception e) {
                    // Errors such as a position outside the data are printed, and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public BookStoreNaviPresenter createPresenter() {
        return new BookStoreNaviPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookstore_more_activity;
    }


    @Override
    public void loadPageBooksList(BookMoreListBean bookStore) {
        dismissLoadDialog();
        mSmartRefreshLayout.finishRefresh(500);
        if (bookStore == null) return;
        List<BookMoreListBean.ListDTO> beanList = bookStore.getList();
        if (beanList == null || beanList.isEmpty()) return;
        // pageIndex is 1 after a refresh or before any page has loaded, and then the rows are
        // replaced; any higher value means a later page, which is appended.
        if (pageIndex == 1) {
            adapter.setList(beanList);
        } else {
            adapter.addData(beanList);
        }
        // Raised only after a non-empty result, so an empty page leaves the next request on the
        // same page.
        ++pageIndex;
    }

    @Override
    public void loadPageBooksListFailed() {
        // Shows the retry view only when the list is empty, keeping rows already loaded.
        if (adapter != null && adapter.getData().size() == 0) {
            setEmptyView();
        }
        dismissLoadDialog();
        // Marks the refresh as failed. A failed load-more leaves pageIndex unchanged, so the next
        // attempt repeats that page.
        mSmartRefreshLayout.finishRefresh(false);
    }

    @OnClick({R.id.close_iv})
    public void exitActivity() {
        finish();
    }
}
