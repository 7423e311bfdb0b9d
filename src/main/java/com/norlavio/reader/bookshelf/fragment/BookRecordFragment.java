/*
 * Shows the signed-in user's reading history as a paged, pull-to-refresh list, with a banner of
 * daily recommendations on top, and opens the reader or an audio cover when an entry is tapped.
 * Loading starts once through lazyLoad, or through onResume after setReload. refreshData resets
 * pageIndex to 1 and loadData asks the presenter for that page. The presenter answers through
 * getBookRecordInfoSuccess or getBookRecordInfoFail, and both read the shared pageIndex to decide
 * whether to replace the list or append to it. After the first load, every resume and each
 * EventBean carrying message 10001 reload page 1.
 */
package com.norlavio.reader.bookshelf.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.BookRecordBean;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.NetworkUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.widget.WarningDialog;
import com.norlavio.reader.bookshelf.adapter.BookRecordAdapter;
import com.norlavio.reader.bookshelf.adapter.BookRecordBannerAdapter;
import com.norlavio.reader.bookshelf.bean.RecordListBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;
import com.norlavio.reader.bookshelf.presenter.BookRecordPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookRecordFragment extends BaseFragment<IBookShelfContract.IBookRecordFragmentView, BookRecordPresenter> implements IBookShelfContract.IBookRecordFragmentView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.top_banner)
    Banner mBanner;
    @BindView(R.id.icon_go_tv)
    ImageView icon_go_tv;

    /**
     * Created in initView with no data; each loaded page reaches it through setList or addData.
     */
    BookRecordAdapter adapter;

    /**
     * 1-based page sent as page_index; the result callbacks treat 1 as "replace the list" and any
     * larger value as "append".
     */
    int pageIndex = 1;

    /**
     * Pixel height available for list rows, fixed once in initView and used only to decide whether
     * first-page records leave room for recommendations.
     */
    int contentHeight;

    /**
     * Set only by setReload; lets onResume start the first load when lazyLoad has not yet
     * succeeded.
     */
    boolean reloadRequested = false;

    /**
     * Sent as the top_source and source extras whenever a record opens the reader.
     */
    String topSource = "record";

    String source = "record";

    /**
     * Becomes true only once lazyLoad has actually started a load; from then on, resumes and
     * events refresh instead of lazy-loading.
     */
    boolean loaded = false;

    @Override
    public int getLayout() {
        return R.layout.bookshelf_fragment_shelf_record;
    }

    @Override
    public BookRecordPresenter createPresenter() {
        return new BookRecordPresenter();
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; because onEvent is sticky, an earlier posted
        // EventBean is delivered during this call but only acts if loaded is already true.
        EventBus.getDefault().register(this);
        adapter = new BookRecordAdapter(null);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Example: screen 2340px, status bar 80, navigation bar 130, 130dp at density 3 = 390px
        // gives contentHeight 2340 - 210 - 390 = 1740.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int bottomHeight = 0;
        if (ImmersionBar.hasNavigationBar(this)) {
            bottomHeight += ImmersionBar.getNavigationBarHeight(this);
        }
        contentHeight = ScreenUtils.getScreenHeight() - (bottomHeight + statusBarHeight) - ScreenUtils.dip2px(getContext(), 130);

        setListener();
        StatisticUtils.umengEvent("ReadRecordPage_View");
        new NovelStatisticBuilder().setEid("1").upload();

        icon_go_tv.setVisibility(AppConfigManager.showPlayletButton ? View.VISIBLE : View.GONE);

    }

    /**
     * Runs the first load at most once. If the presenter is still null nothing happens and loaded
     * stays false, so a later call can retry.
     */
    public void lazyLoad() {
        if(loaded){
            return;
        }
        if (mPresenter != null) {
            showLoadDialog();
            refreshData();
            loaded = true;
        }
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed after 500 ms whatever the request returns; results arrive
                // separately through the view callbacks.
                refreshLayout.finishRefresh(500);
                refreshData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // Advanced before loadData so the request asks for the next page and the callback
                // appends instead of replacing.
                pageIndex++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                if (LoginManager.isNotLogin()) {
                    return;
                }
                // Only rows of view type 0 open a book; any other row type ignores the tap.
                if(adapter.getItemViewType(position) !=0){
                    return ;
                }
                StatisticUtils.umengEvent("Continue_Read_Click");
                new NovelStatisticBuilder().setEid("284").setSrcEid("1").upload();
                if (BookRecordFragment.this.adapter == null || BookRecordFragment.this.adapter.getData() == null) {
                    return;
                }
                BookRecordBean bean = BookRecordFragment.this.adapter.getData().get(position);
                // Status "1" opens the reader at the saved chapter_sort; any other value, null
                // included, shows the unavailable-book dialog instead.
                if ("1".equals(bean.getStatus())) {
                    ARouter.getInstance().build("/bookreader/BookReaderActivity")
                            .withString("startPage", "1")
                            .withString("srcEid", "1")
                            .withString("top_source", topSource)
                            .withString("source", source)
                            .withString("mBookId", bean.getBook_id())
                            .withInt("lastChapter", bean.getChapter_sort()).navigation();

                } else {
                    WarningDialog dialog = new WarningDialog(getContext());
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setDialogTitle("下架提示");
                    dialog.setDialogContent("应版权方要求，本书暂时下架\n您还可以继续阅读其他书籍");
                    dialog.setDialogButtonTxt("我知道了");
                    dialog.setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

        });

        // Handles taps on iv_top_book only: books with listen "1" go to the audio cover and the
        // rest go to the reader. Any exception is printed rather than thrown.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    ViewClickUtil.preventViewMultipleClick(view);
                    if (LoginManager.isNotLogin()) {
                        return;
                    }
                    if (BookRecordFragment.this.adapter == null || BookRecordFragment.this.adapter.getData() == null) {
                        return;
                    }
                    // Unlike the item click, this handler also skips a null entry before reading
                    // its status.
                    BookRecordBean bean = BookRecordFragment.this.adapter.getData().get(position);
                    if (bean == null) {
                        return;
                    }
                    if ("1".equals(bean.getStatus())) {
                        if (TextUtils.equals("1", bean.getListen())) {
                            if (view.getId() == R.id.iv_top_book) {
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), bean.getBook_id(), "record", "1", "1");
                            }
                        } else {
                            if (view.getId() == R.id.iv_top_book) {
                                ARouter.getInstance().build("/bookreader/BookReaderActivity")
                                        .withString("startPage", "1")
                                        .withString("srcEid", "1")
                                        .withString("top_source", topSource)
                                        .withString("source", source)
                                        .withString("mBookId", bean.getBook_id())
                                        .withInt("lastChapter", bean.getChapter_sort()).navigation();
                            }
                        }

                    } else {
                        WarningDialog dialog = new WarningDialog(getContext());
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setDialogTitle("下架提示");
                        dialog.setDialogContent("应版权方要求，本书暂时下架\n您还可以继续阅读其他书籍");
                        dialog.setDialogButtonTxt("我知道了");
                        dialog.setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * After the first load, every resume reloads page 1; before it, a resume starts loading only
     * if setReload was called.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            refreshData();
        }
        if(!loaded && reloadRequested){
            lazyLoad();
        }

    }

    /**
     * Sends the current pageIndex together with a fixed interface_version of 2; the reply comes
     * back through the success or fail callback.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("interface_version", "2");
        map.put("page_index", String.valueOf(pageIndex));
        mPresenter.getBookRecordInfo(map);
    }

    /**
     * Without user info no request is made: the loading dialog is closed, and the no-network view
     * appears only when the device is offline.
     */
    private void refreshData() {
        pageIndex = 1;
        if (LoginManager.getUserInfo() != null) {
            loadData();
        } else {
            dismissLoadDialog();
            if (!NetworkUtils.checkNet(getContext())) {
                setEmptyView();
            }
        }
    }

    @Override
    public void getBookRecordInfoSuccess(RecordListBean bean) {
        Log.e("bookrecord","bookrecord--getBookRecordInfoSuccess");
        dismissLoadDialog();
        if (bean == null) {
            return;
        }
        List<BookRecordBean> list = bean.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pageIndex == 1) {
            // An empty first page gets a type-2 placeholder row followed by the recommendations,
            // so the list is never blank when recommendations exist.
            if (list.isEmpty()) {
                BookRecordBean recommendBean = new BookRecordBean();
                recommendBean.setType(2);
                list.add(recommendBean);
                addRecommendList(list, bean.getRec_list());
            } else {
                // Only append recommendations when the records leave free space on screen
                if (contentHeight > (list.size() * ScreenUtils.dip2px(getContext(), 100))) {
                    // Example: with contentHeight 1740 and 100dp = 300px, 5 records (1500) get
                    // recommendations, while 6 records (1800) do not.
                    addRecommendList(list, bean.getRec_list());
                }
            }
        }

        if (pageIndex == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }

        if (pageIndex == 1) {
            // The banner is rebuilt only with first-page data; later pages leave it unchanged.
            setBannerViewData(bean.getDay_rec());
        }
        dismissLoadDialog();
        // On page 1 the cached list may include the placeholder and recommendation rows added
        // above.
        if (list.size() > 0) {
            mPresenter.saveCacheData(list, pageIndex);
        }
    }

    /**
     * Adds a type-1 separator row followed by every recommended entry, each marked is_rec. A null
     * or empty rec_list adds nothing, not even the separator.
     */
    private void addRecommendList(List<BookRecordBean> list, List<BookRecordBean> rec_list) {
        if (rec_list == null || rec_list.size() == 0) {
            return;
        }
        BookRecordBean bean = new BookRecordBean();
        bean.setType(1);
        list.add(bean);

        for (int i = 0; i < rec_list.size(); i++) {
            rec_list.get(i).setIs_rec(true);
        }
        list.addAll(rec_list);
    }

    @Override
    public void getBookRecordInfoFail(List<BookRecordBean> bean) {
        dismissLoadDialog();
        if (bean != null && bean.size() > 0) {
            if (pageIndex == 1) {
                adapter.setList(bean);
            } else {
                adapter.addData(bean);
            }
        } else {
            if (pageIndex == 1) {
                setEmptyView();
            }
        }
        // false tells the refresh layout the refresh failed.
        mRefreshLayout.finishRefresh(false);
        dismissLoadDialog();
    }

    /**
     * Puts the no-network layout in place as the adapter's empty view. Its retry button reloads
     * page 1, but only for a logged-in user.
     */
    private void setEmptyView() {
        View view = View.inflate(getContext(), R.layout.layout_no_network, null);
        view.findViewById(R.id.retry_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.isNotLogin()) {
                    return;
                }
                showLoadDialog();
                refreshData();
            }
        });
        adapter.setEmptyView(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky and delivered on the posting thread; message 10001 reloads page 1 only after the
     * first load, and other messages are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(EventBean event) {
        if (null != event) {
            if (event.getMessage() == 10001) {
                if (loaded) {
                    refreshData();
                }

            }
        }
    }

    /**
     * Logs the tap with a 1-based position (adapter position 0 is reported as 1), then opens the
     * reader with just the book id and none of the source extras used for records.
     */
    private void onBannerClick(RecordListBean.DayRecBean bean, int position) {
        if (bean == null) {
            return;
        } else {
            String book_id = bean.getBook_id();
            new NovelStatisticBuilder().setEid("741")
                    .addExtendParams("book_channel", bean.getChannel())
                    .addExtendParams("bid", book_id)
                    .addExtendParams("books_pos", position + 1)
                    .upload();
            ARouter.getInstance()
                    .build("/bookreader/BookReaderActivity")
                    .withString("mBookId", book_id)
                    .navigation();
        }
    }

    /**
     * Shows at most five day recommendations. A comma-separated label is split into labelList, so
     * "A,B" becomes [A, B], and an empty label leaves labelList unset.
     */
    private void setBannerViewData(List<RecordListBean.DayRecBean> datas) {

        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (datas.size() > 5) {
            // subList is a view over the first five entries, so the label changes below write into
            // the original beans.
            datas = datas.subList(0, 5);
        }
        for (int i = 0; i < datas.size(); i++) {
            RecordListBean.DayRecBean dayRecBean = datas.get(i);
            String label = dayRecBean.getLabel();
            if (!TextUtils.isEmpty(label)) {
                String[] split = label.split(",");
                dayRecBean.setLabelList(Arrays.asList(split));
            }
        }

        BookRecordBannerAdapter bookRecordBannerAdapter = new BookRecordBannerAdapter(datas, getContext());

        // A new adapter is attached on every first-page load, replacing the banner's previous
        // content.
        mBanner.setAdapter(bookRecordBannerAdapter)
                .setIndicator(new CircleIndicator(AppApplication.getApplication().getApplicationContext()))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_ff2146))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_949BAD))
                .setBannerRound(ScreenUtils.dip2px(AppApplication.getApplication().getApplicationContext(), 5)).start();
        mBanner.setLoopTime(3000);

        // Both the adapter's button callback and the banner's item click go through onBannerClick,
        // so each is logged the same way.
        bookRecordBannerAdapter.setOnBannerButtonClick(new BookRecordBannerAdapter.OnBannerButtonClick() {
            @Override
            public void click(RecordListBean.DayRecBean bean, int position) {
                onBannerClick(bean, position);
            }
        });

        mBanner.setOnBannerListener((o, i) -> {
            onBannerClick((RecordListBean.DayRecBean) o, i);
        });

    }

    /**
     * Called from outside this fragment; takes effect on the next onResume, and only if the first
     * load has not run yet.
     */
    public void setReload() {
        reloadRequested = true;
    }
}
