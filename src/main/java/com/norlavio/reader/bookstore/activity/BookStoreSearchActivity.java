/*
 * The search entry screen. initView requests hot keywords, and onResume reloads local history each
 * time the screen is shown, so keywords saved elsewhere appear on return. Each list gets a new tag
 * adapter and layout manager on every load. Submitting a keyword by Enter or by the search button
 * saves it through the presenter and opens the result screen with it as "mSearchKey". Tapping a
 * history entry searches that text, while tapping a hot entry opens book detail by its book id.
 */
package com.norlavio.reader.bookstore.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookstore.adapter.BookSearchTagAdapter;
import com.norlavio.reader.bookstore.bean.BookSearchHotBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.presenter.BookStoreSearchPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

@Route(path = "/bookstore/BookStoreSearchActivity")
public class BookStoreSearchActivity extends BaseAppCompatActivity<IBookStoreContract.IBookStoreSearchActivityView, BookStoreSearchPresenter> implements IBookStoreContract.IBookStoreSearchActivityView {
    @BindView(R.id.et_search_book)
    AppCompatEditText mEtSearchBook;            //输入框
    @BindView(R.id.rv_net_search)
    RecyclerView mRvNetHistory;                 //书城搜索
    @BindView(R.id.rv_local_search_history)
    RecyclerView mRvLocalHistory;               //本地搜索


    private void initListener() {
        //设置输入框输入按钮
        mEtSearchBook.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This screen reacts to Enter key-down, while the result screen reacts to key-up;
                // returning false lets the field still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideInputManager();
                    String searchKey = mEtSearchBook.getText().toString();
                    // An empty field neither saves nor navigates, though the keyboard is already
                    // hidden.
                    if (TextUtils.isEmpty(searchKey)) {
                        return false;
                    }
                    // The keyword is saved before navigating, so it is in history when onResume
                    // reloads it.
                    mPresenter.saveSearchKey(searchKey);
                    ARouter.getInstance().build("/bookstore/BookStoreResultActivity")
                            .withString("mSearchKey", searchKey)
                            .navigation();
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookstore_search_activity;
    }

    @Override
    public void initView() {
        // Only hot keywords are requested here; local history loads in onResume, which runs after
        // initView.
        mPresenter.getSearchHot();
        initListener();
    }

    @Override
    public BookStoreSearchPresenter createPresenter() {
        return new BookStoreSearchPresenter();
    }

    @Override
    public void loadLocalHistory(List<BookSearchHotBean.KeysDTO> localHistory) {
        if (localHistory == null) return;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        BookSearchTagAdapter adapter = new BookSearchTagAdapter(true, localHistory);
        mRvLocalHistory.setAdapter(adapter);
        mRvLocalHistory.setLayoutManager(manager);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                // A logged-out tap does nothing.
                if (LoginManager.isNotLogin()) return; // 判断登录
                BookSearchHotBean.KeysDTO searchBean = (BookSearchHotBean.KeysDTO) adapter.getData().get(position);
                // Entries with a null or empty name are ignored instead of routing an empty
                // keyword.
                if (searchBean != null && !TextUtils.isEmpty(searchBean.getName())) {
                    ARouter.getInstance().build("/bookstore/BookStoreResultActivity")
                            .withString("mSearchKey", searchBean.getName())
                            .navigation();
                }
            }
        });
    }

    @Override
    public void loadNetHotHistory(BookSearchHotBean bookSearchHotBean) {
        if (bookSearchHotBean.getKeys() != null && !bookSearchHotBean.getKeys().isEmpty()) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            BookSearchTagAdapter adapter = new BookSearchTagAdapter(false, bookSearchHotBean.getKeys());
            mRvNetHistory.setAdapter(adapter);
            mRvNetHistory.setLayoutManager(manager);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    ViewClickUtil.preventViewMultipleClick(view);
                    if (LoginManager.isNotLogin()) return; // 判断登录
                    BookSearchHotBean.KeysDTO searchBean = (BookSearchHotBean.KeysDTO) adapter.getData().get(position);
                    // Hot entries route to book detail by book id instead of running a search,
                    // using the same source markers as result-list taps.
                    if (searchBean != null) {
                        ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                .withString("readSrcEid", "10")
                                .withString("srcEid", "10")
                                .withString("mBookId", searchBean.getBid())
                                .withString("top_source", "search")
                                .navigation();
                    }
                }
            });
        }
    }

    //清除缓存
    @OnClick({R.id.tv_clear_tip, R.id.iv_clear_icon})
    public void clearLocalHistory() {
        // Clearing is delegated to the presenter; this method does not change the list itself.
        mPresenter.clearLocalHistory();
    }

    /**
     * Unlike the Enter key path, this path uploads both an analytics event and the "749" statistic
     * before saving and navigating.
     */
    @OnClick(R.id.tv_search_action)
    public void jumpToResultActivity() {
        String searchKey = mEtSearchBook.getText().toString();
        if (TextUtils.isEmpty(searchKey)) return;

        HashMap<String, Object> searchWhat = new HashMap<>();
        // The typed keyword goes into the event under the "searchwhat" key.
        searchWhat.put("searchwhat", searchKey);
        StatisticUtils.umengEvent("Search_Click", searchWhat);

        // 新埋点》搜索按钮点击
        new NovelStatisticBuilder().setEid(
                "749")
                .addExtendParams("keyword", searchKey)
                .upload();

        mPresenter.saveSearchKey(searchKey);
        ARouter.getInstance().build("/bookstore/BookStoreResultActivity")
                .withString("mSearchKey", searchKey)
                .navigation();
    }

    @OnClick(R.id.iv_book_search_back)
    public void exitApplication() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so history saved by searches on the result screen
        // shows up here.
        mPresenter.getLocalSearchKey();
    }
}
