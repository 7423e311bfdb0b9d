/*
 * Two screens drive book search. The search screen shows hot keywords and local history, saves
 * each submitted keyword through its presenter and routes the keyword as "mSearchKey" to the
 * result screen. The result screen gets that keyword through injection, runs the first query in
 * initView and re-queries from its own edit text. The presenter reports back through
 * loadSearchResult or loadSearchResultFailed. The list or the no-network panel is shown, and the
 * panel's retry view repeats the query held in searchKey. Both screens send item taps to the book
 * detail route after a login check.
 */
package com.norlavio.reader.bookstore.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookstore.adapter.BookSearchResultAdapter;
import com.norlavio.reader.bookstore.bean.BookSearchResultBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.presenter.BookStoreResultPresenter;
import com.norlavio.reader.bookstore.presenter.BookStoreSearchPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bookstore/BookStoreResultActivity")
public class BookStoreResultActivity extends BaseAppCompatActivity<IBookStoreContract.IBookStoreResultActivityView, BookStoreResultPresenter> implements IBookStoreContract.IBookStoreResultActivityView {

    /**
     * Filled from the "mSearchKey" extra by injection, then replaced by every non-empty keyword
     * submitted here; refreshData, retry and the result tip all read it.
     */
    @Autowired
    String searchKey;
    /**
     * Created with no data in initView; its current contents decide whether a failed load shows
     * the empty view.
     */
    BookSearchResultAdapter resultAdapter;
    @BindView(R.id.et_search_book)
    AppCompatEditText mEtSearchBook;
    @BindView(R.id.rv_local_search_history)
    RecyclerView    mRvLocalHistory;
    @BindView(R.id.no_net_ll)
    LinearLayout    mNoNetLl;
    @BindView(R.id.retry_view)
    MsgView         mRetryView;
    @BindView(R.id.tv_search_result_tip)
    TextView        mTvResultTips;

    //隐藏键盘
    private void initInputManager() {
        // With no injected keyword the edit text is left empty, and the keyboard is left as it is.
        if (TextUtils.isEmpty(searchKey)) return;
        mEtSearchBook.setText(searchKey);
        // Puts the cursor after the last character, for example at index 5 for "hello".
        mEtSearchBook.setSelection(searchKey.length());
        hideInputManager();
    }

    private void initListener() {
        mEtSearchBook.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-up is acted on. Returning false below lets the edit text still handle
                // every key, Enter included.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Any Throwable from the search steps is caught and printed, so a failure here
                    // never escapes the key callback.
                    try {
                        hideInputManager();
                        String searchKey = mEtSearchBook.getText().toString();
                        // An empty field starts no search and keeps the previous keyword and
                        // results.
                        if (TextUtils.isEmpty(searchKey)) {
                            return false;
                        }
                        // The local variable shadows the field, so the qualified name is needed to
                        // store the keyword for later refreshData calls and result tips.
                        BookStoreResultActivity.this.searchKey = searchKey;
                        // 新埋点》搜索按钮点击
                        new NovelStatisticBuilder().setEid("749")
                                .addExtendParams("keyword", searchKey)
                                .upload();
                        // A throwaway search presenter is used only to save the keyword to local
                        // history, which the search screen reloads in onResume.
                        new BookStoreSearchPresenter().saveSearchKey(searchKey);
                        // Unlike refreshData, this path shows no loading dialog; the call only
                        // closes one that may still be open.
                        dismissLoadDialog();
                        mPresenter.getSearchResult(searchKey);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookstore_search_result_activity;
    }

    @Override
    public void initView() {
        // The key listener is attached before the injected keyword is written into the field.
        initListener();
        initInputManager();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter starts with no data; rows arrive through setList in loadSearchResult.
        resultAdapter = new BookSearchResultAdapter(null);
        mRvLocalHistory.setAdapter(resultAdapter);
        mRvLocalHistory.setLayoutManager(manager);
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                // When the user is not logged in the tap does nothing, and neither the statistic
                // nor the navigation happens.
                if (LoginManager.isNotLogin()) return; // 判断登录
                // The position indexes the adapter's current data, so it matches whatever list the
                // last setList supplied.
                String bookId = resultAdapter.getData().get(position).getBook_id();
                // 新埋点》搜索书籍点击
                new NovelStatisticBuilder().setEid("750")
                        .addExtendParams("bid", bookId)
                        .upload();
                // Opens book detail with source markers "10" and a "search" top source, together
                // with the tapped book's id.
                ARouter.getInstance().build("/bookreader/BookDetailActivity")
                        .withString("readSrcEid", "10")
                        .withString("srcEid", "10")
                        .withString("mBookId", bookId)
                        .withString("top_source", "search")
                        .navigation();
            }
        });
        // Runs the first query with the injected keyword, showing the loading dialog.
        refreshData();
    }

    @Override
    public BookStoreResultPresenter createPresenter() {
        return new BookStoreResultPresenter();
    }

    @Override
    public void loadSearchResult(BookSearchResultBean list) {
        // Closing the dialog and showing the list happen before the null check, so even a null
        // payload hides the no-network panel.
        dismissLoadDialog();
        mNoNetLl.setVisibility(View.INVISIBLE);
        mRvLocalHistory.setVisibility(View.VISIBLE);
        // A null payload leaves the tip text and the list as they were.
        if (list == null) return;
        List<BookSearchResultBean.ListDTO> searchResultList = list.getList();
        // A null list becomes empty here so the tip reads as "no results", while setList still
        // receives the raw value.
        initSearchResultTips(searchResultList == null ? new ArrayList<>() : searchResultList);
        resultAdapter.setList(list.getList());
    }

    /**
     * Builds HTML with the keyword, and with the count when there are results, shown in red. For
     * keyword "a<b" and 3 results the text reads 搜索“a<b”结果，共3条, with the keyword first encoded as
     * "a&lt;b" so it cannot inject markup. A null searchKey is shown as the text "null".
     */
    private void initSearchResultTips(List<BookSearchResultBean.ListDTO> searchResultList) {
        StringBuilder builder = new StringBuilder();
        if (searchResultList.isEmpty()) {
            builder.append("没有找到“");
            builder.append("<font color='#ff4343'>");
            builder.append(TextUtils.htmlEncode(String.valueOf(searchKey)));
            builder.append("</font>");
            builder.append("”相关结果");
        } else {
            builder.append("搜索“");
            builder.append("<font color='#ff4343'>");
            builder.append(TextUtils.htmlEncode(String.valueOf(searchKey)));
            builder.append("</font>");
            builder.append("”结果，共");
            builder.append("<font color='#ff4343'>");
            builder.append(searchResultList.size());
            builder.append("</font>");
            builder.append("条");
        }
        mTvResultTips.setText(Html.fromHtml(builder.toString()));
    }

    @Override
    public void loadSearchResultFailed() {
        // The empty view appears only when nothing is listed yet; a failed re-search keeps the
        // earlier results visible.
        if (resultAdapter != null && resultAdapter.getData().size() == 0) {
            setEmptyView();
        }
        dismissLoadDialog();
    }

    /**
     * Intentionally empty: this screen does not use chapter lists.
     */
    @Override
    public void loadBookChapterListInfo(String bookId, BookChapterListInfo bookChapterListInfo) {

    }

    /**
     * Does the same as the Enter key path but uploads no statistic, and it hides the keyboard only
     * after starting the query.
     */
    @OnClick(R.id.tv_book_search)
    public void searchBook() {
        String searchKey = mEtSearchBook.getText().toString();
        if (TextUtils.isEmpty(searchKey)) return;
        this.searchKey = searchKey;
        new BookStoreSearchPresenter().saveSearchKey(searchKey);
        dismissLoadDialog();
        mPresenter.getSearchResult(searchKey);
        hideInputManager();
    }


    @OnClick(R.id.iv_book_result_back)
    public void exitActivity() {
        finish();
    }

    //网络没数据的情况
    private void setEmptyView() {
        mNoNetLl.setVisibility(View.VISIBLE);
        mRvLocalHistory.setVisibility(View.INVISIBLE);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // The dialog is closed again by either presenter callback.
        showLoadDialog();
        mPresenter.getSearchResult(searchKey);
    }
}
