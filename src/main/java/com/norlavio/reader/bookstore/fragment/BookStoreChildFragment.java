/*
 * Shows one bookstore channel as a refreshable eight-span grid that loads more rows automatically.
 * lazyLoad asks BookStoreChildPresenter for the channel's page configuration, and the result
 * arrives in loadBookStoreConfig, which replaces the rows and caches the data. A failure arrives
 * in onLoadBookStoreConfigFailed, which falls back to the given list or to an empty row with a
 * retry. Reaching the end requests further guess-list pages, which loadGuessMoreBook appends. Taps
 * on headers and books log statistics, then either rotate a header's books in place or route to
 * list, navigation, detail or audio screens.
 */
package com.norlavio.reader.bookstore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.BookConstant;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookstore.adapter.BookStoreChildAdapter;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;
import com.norlavio.reader.bookstore.contract.BookStoreConstant;
import com.norlavio.reader.bookstore.contract.IBookStoreChildContract;
import com.norlavio.reader.bookstore.presenter.BookStoreChildPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookStoreChildFragment
        extends BaseFragment<IBookStoreChildContract.IBookStoreChildView, BookStoreChildPresenter>
        implements IBookStoreChildContract.IBookStoreChildView {

    @BindView(R.id.rv_child_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.bookstore_refreshLayout)
    SmartRefreshLayout mBookstoreRefresh;

    /**
     * Page number for the guess list; load-more increments it before requesting, and a page-1
     * result resets it to 1.
     */
    private int pageIndex = 1;

    private int channel = 0;

    private String channelAlias;

    /**
     * Set by setReload and read only in initView, so it matters only when it is set before the
     * views are built.
     */
    boolean needReload = false;

    BookStoreChildAdapter adapter;

    String topSource = "bookstore";

    public BookStoreChildFragment() {
    }

    /**
     * The channel is sent with every configuration and guess request and with the statistics;
     * channelAlias only drives isJingPing.
     */
    public BookStoreChildFragment(int channel,String channelAlias) {
        this.channel = channel;
        this.channelAlias = channelAlias;
    }

    @Override
    public int getLayout() {
        return R.layout.bookstore_child_fragment;
    }

    @Override
    protected void initView() {
        mBookstoreRefresh.setEnableLoadMore(true);
        mBookstoreRefresh.setEnableAutoLoadMore(true);//触发自动调用加载更多
        // The adapter must exist before setRecyclerViewClick, because that method registers its
        // listeners on it.
        adapter = new BookStoreChildAdapter(this, channel, getChildFragmentManager());
        adapter.setIsjingPing(isJingPing());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 8, RecyclerView.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mBookstoreRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the whole configuration, and its setList replaces every
                // row, including any appended guess pages.
                if (mPresenter != null) {
                    mPresenter.loadBookStoreConfig(channel);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more footer closes after 500 ms whatever the request's outcome; the
                // results arrive separately through loadGuessMoreBook.
                mBookstoreRefresh.finishLoadMore(500);
                mPresenter.getGuessBookList(++pageIndex,channel);
            }
        });


        setRecyclerViewClick();

        // Covers setReload being called before the views existed: the deferred first load runs
        // now.
        if (!loaded && needReload) {
            lazyLoad();
        }
    }

    /**
     * Makes lazyLoad request the configuration only once; the retry in setEmptyView clears it.
     */
    boolean loaded = false;

    /**
     * loaded is set only when a presenter exists, so a call made before there is one can run again
     * later.
     */
    public void lazyLoad() {
        Log.e("onCreateView","lazylad");
        if (loaded) {
            return;
        }
        if (mPresenter != null) {
            showLoadDialog();
            mPresenter.loadBookStoreConfig(channel);
            loaded = true;
        }
    }

    @Override
    public BookStoreChildPresenter createPresenter() {
        return new BookStoreChildPresenter();
    }

    @Override
    public void loadBookStoreConfig(List<BookStoreConfigBean> bookStoreConfigBeanList) {
        // Returns early if initView has not built the adapter yet.
        if(adapter == null) return;
        // The presenter flattens the server modules into adapter rows for this channel, and
        // setList then replaces all rows, including appended guess pages.
        List<BookStoreConfigBean.ListDTO> list = mPresenter.convertHomeConfigData(adapter,bookStoreConfigBeanList,channel);


        adapter.setList(list);
        mBookstoreRefresh.finishRefresh(500);

        mPresenter.saveCacheData(bookStoreConfigBeanList,channel);
        dismissLoadDialog();
    }

    /**
     * Appends one page of guess books as left-picture rows. All books in a page share one module
     * position, one past that of the last row shown. For example, if the last row has module
     * position 4, every book gets 5, and their book positions run 0, 1, 2 in page order.
     */
    @Override
    public void loadGuessMoreBook(int pageIndex,GuessBookListBean guessBookListBean){
        DebugLog.e("pageIndex "+pageIndex);
        BookStoreChildAdapter adapter = ((BookStoreChildAdapter)(mRecyclerView.getAdapter()));
        List<BookStoreConfigBean.ListDTO> oldList = adapter.getData();
        int index = 0;
        if(oldList != null && !oldList.isEmpty()){
            BookStoreConfigBean.ListDTO listDTO = oldList.get(oldList.size()-1);
            index = listDTO.getModulePosition()+1;
        }
        List<BookStoreConfigBean.ListDTO> data = guessBookListBean.getList();
        // An empty or missing page returns here without finishing the refresh or adding rows.
        if(data == null || data.isEmpty())  return;
        mBookstoreRefresh.finishRefresh(500);
        for(int i =0;i<data.size();i++){
            BookStoreConfigBean.ListDTO book = data.get(i);
            // Each book is stamped with a fixed module id, alias and name, so the click handlers
            // and statistics read these rows' module fields like any other row's.
            book.setModuleEid(179);
            book.setAlias(BookStoreConstant.PICTURE_LEFT_RIGHT_ALIAS);
            book.setModuleName("猜你喜欢");
            book.setModulePosition(index);
            book.setModuleBookPosition(i);
        }
        // For page 1 a header row is put in front, and the counter is reset so that the next
        // load-more asks for page 2.
        if(pageIndex == 1){
            BookStoreConfigBean.ListDTO book = new BookStoreConfigBean.ListDTO();
            book.setName("猜你喜欢");
            book.setAlias(BookStoreConstant.HEADER_ALIAS);
            book.setStyleBookLimit(Integer.MAX_VALUE);
            book.setHeaderAlias(BookStoreConstant.GUESS_LIKE_ALIAS);
            data.add(0,book);
            this.pageIndex = 1;//还原页数
        }
        // addData appends after the existing rows, so the guess header and books follow the
        // configured modules.
        adapter.addData(data);
    }

    /**
     * Existing rows are kept on failure. Only an empty adapter is filled: from the given list if
     * it has entries, otherwise with the empty placeholder.
     */
    @Override
    public void onLoadBookStoreConfigFailed(List<BookStoreConfigBean> bookStoreConfigBeanList) {
        if (adapter != null &&adapter.getData().size()==0 ) {
            if(bookStoreConfigBeanList!=null && bookStoreConfigBeanList.size()>0){
                List<BookStoreConfigBean.ListDTO> list = mPresenter.convertHomeConfigData(adapter,bookStoreConfigBeanList,channel);
                adapter.setList(list);
            }else{
                onLoadGuessMoreFailed();
            }
        }
        // finishRefresh(false) ends the pull animation as failed; the null check covers a call
        // made after unbind has cleared the field.
        if(mBookstoreRefresh!=null)
            mBookstoreRefresh.finishRefresh(false);
        dismissLoadDialog();
    }

    /**
     * Shows the placeholder only when there are no rows, so a failed later page leaves the loaded
     * rows in place.
     */
    @Override
    public void onLoadGuessMoreFailed(){
        if(adapter !=null&&adapter.getData().size() == 0){
            setEmptyView();
        }

    }

    /**
     * Replaces all rows with a single EMPTY_ALIAS row. Its retry clears loaded, so lazyLoad shows
     * the dialog and requests the configuration again.
     */
    private void setEmptyView() {
        List<BookStoreConfigBean.ListDTO> list = adapter.getData();
        list.clear();
        BookStoreConfigBean.ListDTO empty = new BookStoreConfigBean.ListDTO();
        empty.setAlias(BookStoreConstant.EMPTY_ALIAS);
        list.add(empty);
        adapter.setList(list);

        adapter.setOnRetryListener(new BookStoreChildAdapter.OnRetryListener() {
            @Override
            public void retry() {
                loaded = false;
                lazyLoad();
            }
        });
    }


    /**
     * 设置界面点击事件
     */
    private void setRecyclerViewClick() {
        //设置更多点击事件
        adapter.addChildClickViewIds(R.id.tv_more_tips);
        // Handles taps on a header's more button and on book views inside rows. A tap is ignored
        // when the user is not logged in or when the position is outside the current data.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (LoginManager.isNotLogin()) return;
                ViewClickUtil.preventViewMultipleClick(view);
                List<BookStoreConfigBean.ListDTO> list = adapter.getData();
                if (position < 0 || position >= list.size()) {
                    return;
                }
                BookStoreConfigBean.ListDTO bean = list.get(position);
                if (bean == null) return;
                if (view.getId() == R.id.tv_more_tips) {
                    String status = "", eid = "";
                    // Shows the next window of styleBookLimit books from changeList in the rows
                    // right after this header. For example, with limit 3, 9 books and changeStart
                    // 0, books 3–5 are shown. The next tap gets 6 and shows books 6–8; the tap
                    // after that gets 9, and since 9+3 > 9 it wraps to 0.
                    if (TextUtils.equals(bean.getMoreType(), BookStoreConstant.MORE_TYPE_TWO)) {
                        try {
                            List<BookStoreConfigBean.ListDTO> changeList = bean.getChangeList();
                            if (changeList == null || changeList.isEmpty()) return;
                            int styleBookLimit = bean.getStyleBookLimit();
                            // If the change list holds fewer books than one window, the tap
                            // returns at once, and no statistic is sent because the return leaves
                            // the whole handler.
                            if (bean.getChangeList().size() < styleBookLimit) return;
                            int startIndex = bean.getChangeStart() + styleBookLimit;

                            if (startIndex >= changeList.size() || (startIndex + styleBookLimit) > changeList.size()) {
                                startIndex = 0;
                            }

                            // Rows from position+1 onward are replaced one by one. Removing and
                            // then adding at the same index keeps the list size, and a clone of
                            // the change-list entry is inserted rather than the entry itself.
                            for (int i = 0; i < styleBookLimit; i++) {
                                int bookPos = i + position + 1;
                                DebugLog.d("ChangeBook", "startIndex:" + startIndex + ",changeList size:" + changeList.size());
                                if (startIndex + i >= changeList.size()) {
                                    break;
                                }
                                BookStoreConfigBean.ListDTO book = changeList.get(startIndex + i);
                                list.remove(bookPos);
                                DebugLog.d("ChangeBook", "bookPos:" + bookPos + ", bookId : " + book.getBook_id());
                                list.add(bookPos, (BookStoreConfigBean.ListDTO) book.clone());
                            }
                            // changeStart records the window now shown, which is the base for the
                            // next tap; only the replaced rows are redrawn.
                            bean.setChangeStart(startIndex);
                            adapter.notifyItemRangeChanged(position + 1, styleBookLimit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        status = "2";
                    } else if (TextUtils.equals(bean.getMoreType(), BookStoreConstant.MORE_TYPE_ONE)) {
                        // A category header posts event 10002 on the default EventBus with eid
                        // 170. Any other header opens the more-books list, passing its style id
                        // and name and this channel as mSex.
                        if (TextUtils.equals(bean.getHeaderAlias(), BookStoreConstant.CATEGORY_ALIAS)) {
                            EventBus.getDefault().post(new EventBean(10002));
                            eid = "170";
                            status = "3";
                        } else {
                            ARouter.getInstance().build("/bookstore/BookStoreMoreActivity")
                                    .withString("mStyleId", bean.getStyle_id())
                                    .withString("mName", bean.getName())
                                    .withInt("mSex", channel).navigation();
                            status = "1";
                        }

                    }

                    // Status is 1 for the list, 2 for rotation, 3 for the category event and empty
                    // for other more types; eid is set only in the category case.
                    StatisticUtils.uploadBookTitleClick("" + bean.getModuleEid(), eid,
                            String.valueOf(channel), bean.getModuleName(),
                            bean.getModulePosition(), status);
                } else if (view.getId() == R.id.rl_book_item || view.getId() == R.id.iv_top_book) {

                    StatisticUtils.umengEvent("BookShop_Book_Click");
                    //统计点击事件
                    String positionid = "";
                    // positionid is 1 or 2 for books from the two multi-picture module aliases and
                    // empty for all others.
                    if (TextUtils.equals(bean.getModuleAlias(), BookStoreConstant.ONE_GEN_FOUR_PICS_ALIAS)) {
                        positionid = "1";
                    } else if (TextUtils.equals(bean.getModuleAlias(), BookStoreConstant.ONE_GEN_EIGHT_PICS_ALIAS)) {
                        positionid = "2";
                    }

                    StatisticUtils.uploadBookClick("" + bean.getModuleEid(),
                            getBookChannelNumber(channel),
                            bean.getModuleName(), bean.getModulePosition(),
                            bean.getModuleId(), bean.getModuleBookPosition(),
                            bean.getBook_id(), positionid);

                    // A listen value of 1 opens the audio cover, with source listen_channel on the
                    // listen channel and bookstore elsewhere; other books open the detail screen.
                    if (TextUtils.equals("1", bean.getListen())) {
                        if(channel==BookConstant.CHANNEL_LISTEN){
                            BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), bean.getBook_id(), "listen_channel", "170", "170");
                        }else{
                            BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), bean.getBook_id(), "bookstore", "170", "170");
                        }
                    } else {
                        String readSrcEid = "" + bean.getModuleEid();
                        // On the jingping channel the source eid is fixed at 703 instead of the
                        // module eid.
                        if (isJingPing()) {
                            readSrcEid = "703";
                        }
                        ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                .withString("readSrcEid", readSrcEid)
                                .withString("srcEid", readSrcEid)
                                .withString("top_source", topSource)
                                .withString("mBookId", bean.getBook_id())
                                .withString("top_source", "bookstore")
                                .navigation();
                    }
                }
            }
        });

        // Whole-row taps: mid-navigation rows open the navigation list, and other rows open a book
        // only if they have a book id.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                if (LoginManager.isNotLogin() ) return;
                List<?> list = adapter.getData();
                if (position < 0 || position >= list.size()) {
                    return;
                }
                BookStoreConfigBean.ListDTO bean = (BookStoreConfigBean.ListDTO) list.get(position);
                if (bean == null) return;
                if (TextUtils.equals(bean.getAlias(), BookStoreConstant.MID_NAVIGATION_ALIAS)) {

                    // module_pos is one-based: a moduleBookPosition of 0 is sent as 1.
                    new NovelStatisticBuilder().setEid("743")
                            .addExtendParams("book_channel", channel)
                            .addExtendParams("module_id", bean.getModuleId())
                            .addExtendParams("module_pos", bean.getModuleBookPosition() + 1)
                            .addExtendParams("item_name", bean.getSub_title())
                            .upload();

                    String readSrcEid = "" + bean.getModuleEid();
                    if (isJingPing()) {
                        readSrcEid = "703";
                    }
                    ARouter.getInstance().build("/bookstore/BookStoreNavigationActivity")
                            .withString("readSrcEid", readSrcEid)
                            .withString("srcEid", readSrcEid)
                            .withString("mStyleId", bean.getStyle_id())
                            .withString("mName", bean.getSub_title())
                            .withString("style_info_id", bean.getId())
                            .withInt("mChannel", channel)
                            .navigation();
                } else {
                    if (!TextUtils.isEmpty(bean.getBook_id())) {
                        if (TextUtils.equals("1", bean.getListen())) {
                            if(channel==BookConstant.CHANNEL_LISTEN){
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), bean.getBook_id(), "listen_channel", "170", "170");
                            }else{
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), bean.getBook_id(), "bookstore", "170", "170");
                            }
                        } else {
                            String readSrcEid = "" + bean.getModuleEid();
                            if (isJingPing()) {
                                readSrcEid = "703";
                            }
                            ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                    .withString("readSrcEid", readSrcEid)
                                    .withString("srcEid", readSrcEid)
                                    .withString("top_source", topSource)
                                    .withString("mBookId", bean.getBook_id())
                                    .withString("top_source", "bookstore")
                                    .navigation();

                        }

                        // In this path the statistics are sent after navigation has started, using
                        // the same positionid rule as the child-click handler.
                        StatisticUtils.umengEvent("BookShop_Book_Click");

                        String positionid = "";
                        if (TextUtils.equals(bean.getModuleAlias(), BookStoreConstant.ONE_GEN_FOUR_PICS_ALIAS)) {
                            positionid = "1";
                        } else if (TextUtils.equals(bean.getModuleAlias(), BookStoreConstant.ONE_GEN_EIGHT_PICS_ALIAS)) {
                            positionid = "2";
                        }
                        StatisticUtils.uploadBookClick("" + bean.getModuleEid(),
                                getBookChannelNumber(channel),
                                bean.getModuleName(), bean.getModulePosition(),
                                bean.getModuleId(), bean.getModuleBookPosition(),
                                bean.getBook_id(), positionid);
                    }
                }
            }
        });
    }


    /**
     * Requests a first load in the next initView; calling it after the views are built has no
     * effect, because needReload is read nowhere else.
     */
    public void setReload() {
        this.needReload = true;
    }

    /**
     * 获取书城渠道对应的编号
     *
     * @param channel 渠道
     * @return 渠道对应的编号
     */
    private static String getBookChannelNumber(int channel) {
        // Also fires a per-channel event for the man, woman and publishing channels. The result is
        // just the channel as text, so channel 3 gives "3".
        if (channel == BookConstant.CHANNEL_MAN) {
            StatisticUtils.umengEvent("BookShop_ManPage_BookClick");
        } else if (channel == BookConstant.CHANNEL_WOMAN) {
            StatisticUtils.umengEvent("BookShop_WomanPage_BookClick");
        } else if (channel == BookConstant.CHANNEL_PUBLISHING) {
            StatisticUtils.umengEvent("BookShop_PublishPage_BookClick");
        }
        return String.valueOf(channel);
    }

    /**
     * True only when the alias equals jingping exactly; a null alias gives false.
     */
    private boolean isJingPing(){
        return TextUtils.equals("jingping",channelAlias);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs, then leaves view creation entirely to the base fragment.
        Log.e("onCreateView", "onnnn");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
