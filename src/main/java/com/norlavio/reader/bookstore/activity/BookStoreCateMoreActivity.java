/*
 * Lists the books of one category page by page, with pull-to-refresh and load-more, and opens a
 * book's detail screen on tap. The injected extras choose the category, style, sex and title.
 * initView shows a loading dialog and asks the presenter for page 1. The presenter answers through
 * the view callbacks: loadPageBooksList replaces the list, loadMoreBooks appends to it, and
 * loadPageBooksListFailed shows a retry view when nothing is listed. After each non-empty page,
 * pageIndex holds the next page to request.
 */
package com.norlavio.reader.bookstore.activity;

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
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookstore.adapter.BookStoreMoreAdapter;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.presenter.BookStoreMorePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Route(path = "/bookstore/BookStoreCateMoreActivity")
public class BookStoreCateMoreActivity extends BaseAppCompatActivity<IBookStoreContract.IBookStoreMoreActivityView, BookStoreMorePresenter> implements IBookStoreContract.IBookStoreMoreActivityView {

    @BindView(R.id.rv_more_books_list)
    RecyclerView mRvMoreBookList;
    @BindView(R.id.top_title_tv)
    TextView mTvBookMoreName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.root_ll)
    LinearLayout mRootLl;
    BookStoreMoreAdapter adapter;
    /**
     * Starts at 0. refreshData requests page 1, and each non-empty result adds one, so after the
     * first page it is 2 and load-more asks for page 2.
     */
    private int pageIndex = 0;
    /**
     * These four fields are filled from intent extras of the same names through ARouter injection.
     */
    @Autowired
    String mCateId;
    @Autowired
    String mStyleId;
    @Autowired
    String mName;
    @Autowired
    int mSex;

    @Override
    public int getLayoutId() {
        return R.layout.bookstore_more_activity;
    }

    @OnClick(R.id.close_iv)
    public void exitActivity() {
        finish();
    }

    @Override
    public void initView() {
        mTvBookMoreName.setText(mName);
        // The adapter starts with no rows; rows arrive through the presenter callbacks.
        adapter = new BookStoreMoreAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvMoreBookList.setAdapter(adapter);
        mRvMoreBookList.setLayoutManager(manager);
        showLoadDialog();
        refreshData();
        setListener();
    }

    /**
     * Resetting to 0 and then pre-incrementing always requests page 1, leaving pageIndex at 1
     * until the response arrives.
     */
    private void refreshData() {
        pageIndex = 0;
        mPresenter.getCateMoreBookList(++pageIndex, mStyleId, mCateId, mSex);
    }


    private void setListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more footer closes on its own after 500ms, without waiting for the
                // response.
                mSmartRefreshLayout.finishLoadMore(500);
                // No increment here: pageIndex already names the next page, and loadMoreBooks
                // advances it on success.
                mPresenter.getCateMoreBookList(pageIndex, mStyleId, mCateId, mSex);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Repeated taps are guarded first; when the user is not logged in, the tap returns
                // without opening anything.
                ViewClickUtil.preventViewMultipleClick(view);
                if (LoginManager.isNotLogin()) {
                    return;
                }
                BookMoreListBean.ListDTO listDTO = (BookMoreListBean.ListDTO) adapter.getData()
                        .get(position);
                // Opens the detail screen by ARouter path, passing the tapped book's id and fixed
                // source tags.
                ARouter.getInstance().build("/bookreader/BookDetailActivity")
                        .withString("readSrcEid", "170")
                        .withString("srcEid", "170")
                        .withString("mBookId", listDTO.getBook_id())
                        .withString("top_source", "bookstore")
                        .navigation();
            }
        });
    }

    @Override
    public BookStoreMorePresenter createPresenter() {
        return new BookStoreMorePresenter();
    }

    @Override
    public void loadPageBooksList(BookMoreListBean bookMoreListBeans) {
        // The dialog and refresh header close even for a null or empty response, in which case the
        // list and pageIndex stay unchanged.
        dismissLoadDialog();
        mSmartRefreshLayout.finishRefresh(500);
        if (bookMoreListBeans == null) {
            return;
        }
        List<BookMoreListBean.ListDTO> bookMoreListBeanList = bookMoreListBeans.getList();
        if (bookMoreListBeanList == null || bookMoreListBeanList.isEmpty()) {
            return;
        }
        pageIndex++;
        // setList replaces all rows, so a refresh discards earlier pages.
        adapter.setList(bookMoreListBeanList);
    }

    @Override
    public void loadPageBooksListFailed() {
        // The retry view is set only when no rows exist, so a failed refresh keeps the books
        // already shown.
        if (adapter != null && adapter.getData().size() == 0) {
            setEmptyView();
        }
        dismissLoadDialog();
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void loadMoreBooks(BookMoreListBean bookMoreListBeans) {
        // Appends a later page; an empty page leaves pageIndex unchanged, so the next load-more
        // asks for the same page again.
        List<BookMoreListBean.ListDTO> bookMoreListBeanList = bookMoreListBeans.getList();
        if (bookMoreListBeanList == null || bookMoreListBeanList.isEmpty()) {
            return;
        }
        pageIndex++;
        adapter.addData(bookMoreListBeanList);
    }

    /**
     * Left empty; chapter information has no effect on this screen.
     */
    @Override
    public void loadBookChapterListInfo(String bookId, BookChapterListInfo bookMoreListBeans) {

    }

    private void setEmptyView() {
        // Tapping retry repeats the first load from page 1 with the loading dialog; the adapter
        // shows this view while it has no rows.
        View inflate = View.inflate(this, R.layout.layout_no_network, null);
        inflate.findViewById(R.id.retry_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadDialog();
                refreshData();
            }
        });
        adapter.setEmptyView(inflate);
    }
}
