/*
 * Shows one channel's category page: a panel of filter groups above a paged book list, with
 * results supplied by the presenter. lazyLoad asks for the filter groups once. loadFilterSuccess
 * adds a "全部" entry to the front of each group, records it as that group's current choice in
 * selectedFilters, and requests page 1. A tag click swaps the chosen entry in selectedFilters,
 * rebuilds the summary text and searches again from page 1, while load-more requests the next
 * page. On page 1 the filter groups are placed as header rows ahead of the books, and scrolling
 * past them reveals the collapsed summary bar.
 */
package com.norlavio.reader.bookcategory.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookcategory.adapter.BookCategoryAdapter2;
import com.norlavio.reader.bookcategory.adapter.FilterAdapter;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.FilterBean;
import com.norlavio.reader.bookcategory.callback.OnTagClickListener;
import com.norlavio.reader.bookcategory.contract.ICategoryItemContract;
import com.norlavio.reader.bookcategory.presenter.CategoryItemPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BookCategoryItemFragment extends BaseFragment<ICategoryItemContract.IBookCategoryFragmentView, CategoryItemPresenter>
        implements ICategoryItemContract.IBookCategoryFragmentView {

    /**
     * Separator between chosen filter names in the summary text, giving for example "A · B".
     */
    public static final String DOT = " · ";
    FilterAdapter filterAdapter;
    BookCategoryAdapter2 booksAdapter;
    @BindView(R.id.rv_more_books_list)
    RecyclerView mBooksRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.pull_show_ll)
    LinearLayout mPullShowLl;
    @BindView(R.id.pull_show_tv)
    TextView mPullShowTv;
    /**
     * One-based number of the page most recently requested; the search callbacks read it to decide
     * between replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * Holds one entry per non-null filter group, in group order, giving that group's current
     * choice; tag clicks find the entry to replace by key.
     */
    List<FilterBean> selectedFilters = new ArrayList<>();
    /**
     * Set by setReload; if it is set before initView runs, initView starts loading straight away.
     */
    boolean reload = false;
    @BindView(R.id.filter_recycler)
    RecyclerView mFilterRecycler;
    List<List<FilterBean>> filterGroups;
    /**
     * Stops lazyLoad from asking for the filters twice; the retry view clears it to force a fresh
     * fetch.
     */
    boolean lazyLoaded = false;
    int channel;
    /**
     * Set when a load-more starts and cleared one second after a successful page; while it is set,
     * the summary bar will not open the filter panel.
     */
    boolean loadingMore = false;

    public BookCategoryItemFragment(int channel) {
        this.channel = channel;
    }

    /**
     * Only the first page shows the loading dialog, because later pages use the refresh layout's
     * footer; the result comes back through multipleSearchSuccess or multipleSearchFailed.
     */
    private void multipleSearch(int page) {
        if (page == 1) {
            showLoadDialog();
        }
        mPresenter.multipleSearch(channel, selectedFilters, page);
    }

    private void setEmptyView() {

        // The retry button clears lazyLoaded so that lazyLoad runs the whole chain again: filters,
        // then page 1.
        View contentView = View.inflate(getContext(), R.layout.layout_no_network, null);
        contentView.findViewById(R.id.retry_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoaded = false;
                        lazyLoad();
                    }
                });
        booksAdapter.setEmptyView(contentView);

    }

    @Override
    protected void initView() {
        filterAdapter = new FilterAdapter(getContext());
        // Only pull-up loading is enabled, and it fires automatically when the list reaches its
        // end.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and multipleSearchFailed lowers it
                // again if the request fails.
                page++;
                loadingMore = true;
                multipleSearch(page);
            }
        });
        booksAdapter = new BookCategoryAdapter2(getContext());
        OnTagClickListener onTagClickListener = new OnTagClickListener() {
            @Override
            public void itemCLick(FilterBean filterBean, int position) {
                if (filterBean == null) return;
                new NovelStatisticBuilder().setEid("751")
                        .addExtendParams("book_channel", channel)
                        .addExtendParams("name", filterBean.getName())
                        .addExtendParams("key", filterBean.getKey())
                        .addExtendParams("value", filterBean.getValue()).upload();

                //更新各筛选组的选中状态
                for (int i = 0; i < filterGroups.size(); i++) {
                    // In every group, each entry that shares the clicked entry's key is selected
                    // only if it sits at the clicked position. For example, clicking position 2 in
                    // a group keyed "k" selects that group's entry 2 and clears its others. The
                    // "全部" entry carries the group's key, so it is cleared as well.
                    List<FilterBean> filterBeans = filterGroups.get(i);
                    for (int j = 0; j < filterBeans.size(); j++) {
                        FilterBean _filterBean = filterBeans.get(j);
                        if (TextUtils.equals(filterBean.getKey(), _filterBean.getKey())) {
                            if (j == position) {
                                _filterBean.setSelect(true);
                            } else {
                                _filterBean.setSelect(false);
                            }
                        }
                    }
                }

                // Joins each group's current choice and skips "全部". For example, the choices "全部",
                // "X" and "Y" give "X · Y", and if every choice is "全部" the text is "全部".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < selectedFilters.size(); i++) {
                    FilterBean selectedFilter = selectedFilters.get(i);
                    //如果不再处理，就取默认的
                    String name = selectedFilter.getName();
                    //如果是新点击的
                    if (TextUtils.equals(selectedFilter.getKey(), filterBean.getKey())) {
                        // The clicked entry replaces the entry with its key, so selectedFilters
                        // keeps one entry per group.
                        selectedFilters.set(i, filterBean);
                        name = filterBean.getName();
                    }
                    //追加勾选的类型
                    if (!TextUtils.equals(name, "全部")) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append(DOT);
                        }
                        stringBuilder.append(name);
                    }
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append("全部");
                }
                mPullShowTv.setText(stringBuilder.toString());

                // A changed filter restarts at page 1, and the panel is given the groups again so
                // that it redraws the new selection state.
                page = 1;
                filterAdapter.setList(filterGroups);
                multipleSearch(page);
            }
        };
        filterAdapter.setOnTagClickListener(onTagClickListener);

        booksAdapter.setOnTagClickListener(onTagClickListener);
        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The list can hold header, placeholder and footer rows as well as books; only
                // rows of item type 0 open the book detail. A user who is not logged in gets no
                // response.
                ViewClickUtil.preventViewMultipleClick(view);
                List<?> datas = adapter.getData();
                BookCategoryBookBean.ListDTO bean = (BookCategoryBookBean.ListDTO) datas.get(position);
                if (bean == null) {
                    return;
                }
                if (LoginManager.isNotLogin()) {
                    return;
                }
                BookCategoryBookBean.ListDTO data = (BookCategoryBookBean.ListDTO) datas.get(position);
                if (data != null && data.getItemType() == 0) {
                    //跳转书籍详情
                    ARouter.getInstance().build("/bookreader/BookDetailActivity")
                            .withString("mBookId", data.getBook_id())
                            .withString("top_source", "category")
                            .navigation();
                    StatisticUtils.umengEvent("CategoryPage_Book_Click");
                    new NovelStatisticBuilder().setEid("292")
                            .setSrcEid("5")
                            .addExtendParams("tag_name", data.getTags())
                            .addExtendParams("bid", data.getBook_id()).upload();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBooksRecyclerView.setLayoutManager(layoutManager);
        mBooksRecyclerView.setAdapter(booksAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        mFilterRecycler.setLayoutManager(layoutManager2);
        mFilterRecycler.setAdapter(filterAdapter);

        mBooksRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On page 1 the first filterGroups.size() rows are filter headers. For example,
                // with 3 groups (rows 0 to 2), a first visible position of 3 shows the summary bar
                // and a position of 2 or less hides it. The visibility checks keep the views from
                // being set again on every scroll event.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (filterGroups != null && firstItemPosition > filterGroups.size() - 1 && mPullShowLl.getVisibility() == View.GONE) {
                        mPullShowLl.setVisibility(View.VISIBLE);
                    } else if (filterGroups != null && firstItemPosition <= filterGroups.size() - 1 && mPullShowLl.getVisibility() == View.VISIBLE) {
                        mPullShowLl.setVisibility(View.GONE);
                    }
                    // Any scroll of the book list collapses an expanded filter panel.
                    if (mFilterRecycler.getVisibility() == View.VISIBLE) {
                        mFilterRecycler.setVisibility(View.GONE);
                    }
                }

            }
        });

        if (reload) {
            lazyLoad();
        }
    }

    /**
     * Returns true as soon as any group's current choice is something other than "全部", and false
     * when selectedFilters is empty.
     */
    public boolean isHasFilter() {
        boolean isSelect = false;
        for (int i = 0; i < selectedFilters.size(); i++) {
            FilterBean _filterBean = selectedFilters.get(i);
            if (!TextUtils.equals("全部", _filterBean.getName())) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }


    public void lazyLoad() {
        if (lazyLoaded) {
            return;
        }
        // lazyLoaded is set only once the request has actually gone out, so a call made before the
        // presenter exists can be retried later.
        if (mPresenter != null) {
            new NovelStatisticBuilder().setEid("5")
                    .addExtendParams("book_channel", channel).upload();
            showLoadDialog();
            mPresenter.getFilter(channel);
            lazyLoaded = true;
        }
    }


    @Override
    public void loadFilterSuccess(List<List<FilterBean>> beans) {
        // A null or empty result keeps the previous filterGroups, which may still be null, but a
        // page-1 search still follows.
        if (beans != null && beans.size() > 0) {
            mPullShowTv.setText("全部");
            // A second fetch (the retry view) starts the choices again.
            selectedFilters.clear();
            for (int i = 0; i < beans.size(); i++) {
                List<FilterBean> filters = beans.get(i);
                if (filters != null) {
                    // The "全部" entry takes the key of the group's first entry, so that key
                    // matching in tag clicks covers it; an empty group leaves it without a key.
                    FilterBean filterBean = new FilterBean();
                    filterBean.setName("全部");
                    filterBean.setSelect(true);

                    if (filters.size() > 0) {
                        filterBean.setKey(filters.get(0).getKey());
                    }

                    // The lists received are changed in place and then kept as filterGroups, so
                    // the presenter's lists and the adapters share them.
                    filters.add(0, filterBean);
                    selectedFilters.add(filterBean);
                }
            }
            this.filterGroups = beans;
        }
        filterAdapter.setList(filterGroups);
        page = 1;
        multipleSearch(page);
    }

    @Override
    public void multipleSearchFailed(List<BookCategoryBookBean.ListDTO> books) {
        dismissLoadDialog();
        // A failed next page is asked for again by the next load-more.
        if (page > 1) {
            page--;
        }
        // Only a list that is still empty is touched: it falls back to the books passed in, or
        // otherwise shows the retry view. A failed later page keeps the rows already shown.
        if (booksAdapter != null && booksAdapter.getData().size() == 0) {
            if (books != null && books.size() > 0) {
                booksAdapter.setList(books);
            } else {
                setEmptyView();
            }
        }
        if (mRefreshLayout != null) {
            // Ends the footer animation and marks the load as failed.
            mRefreshLayout.finishLoadMore(false);
        }
        dismissLoadDialog();
    }

    @Override
    public void multipleSearchSuccess(BookCategoryBookBean bean) {
        dismissLoadDialog();
        // loadingMore is cleared one second later rather than at once, which keeps the summary bar
        // inactive during that delay.
        mPullShowTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
            }
        },1000);
        if (bean != null && bean.getList() != null) {
            // An empty first page shows the filter header rows followed by a single item-type-3
            // placeholder row, and load-more is turned off because there is nothing more to fetch.
            if ((page == 1) && bean.getList().isEmpty()) {
                //列表数据为空
                List<BookCategoryBookBean.ListDTO> listDTOS = new ArrayList<>();
                for (int i = 0; filterGroups != null && i < filterGroups.size(); i++) {
                    List<FilterBean> filters = filterGroups.get(i);
                    BookCategoryBookBean.ListDTO listDTO = new BookCategoryBookBean.ListDTO();
                    listDTO.setFilterBeans(filters);
                    listDTO.setItemType(1);
                    listDTOS.add(listDTO);
                }
                //增加一个筛选条件缺省页
                BookCategoryBookBean.ListDTO empty = new BookCategoryBookBean.ListDTO();
                empty.setItemType(3);
                listDTOS.add(empty);

                booksAdapter.setList(listDTOS);
                mRefreshLayout.setEnableLoadMore(false);
                mBooksRecyclerView.scrollToPosition(0);
                return;
            }
            List<BookCategoryBookBean.ListDTO> books = bean.getList();
            if (page == 1) {
                List<BookCategoryBookBean.ListDTO> listDTOS2 = new ArrayList<>();
                for (int i = 0; filterGroups != null && i < filterGroups.size(); i++) {
                    List<FilterBean> filters = filterGroups.get(i);
                    BookCategoryBookBean.ListDTO listDTO = new BookCategoryBookBean.ListDTO();
                    listDTO.setFilterBeans(filters);
                    listDTO.setItemType(1);
                    listDTOS2.add(listDTO);
                }
                // An item-type-4 row follows the filter headers only when the configuration flag
                // is set.
                if (AppConfigManager.showPlayletButton) {
                    BookCategoryBookBean.ListDTO listen = new BookCategoryBookBean.ListDTO();
                    listen.setItemType(4);
                    listDTOS2.add(listen);
                }

                // The header rows go in front of the server's books, so the filter rows come first
                // in the list.
                books.addAll(0, listDTOS2);
            }
            if (page == 1) {
                // Reaching total_page, for example page 3 of 3, appends an item-type-2 end row and
                // stops load-more; otherwise load-more stays on.
                if (bean.getTotal_page() == page) {
                    //第一页就是最后一页
                    BookCategoryBookBean.ListDTO listDTO = new BookCategoryBookBean.ListDTO();
                    listDTO.setItemType(2);
                    books.add(listDTO);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                booksAdapter.setList(books);
                mBooksRecyclerView.scrollToPosition(0);
                mPullShowTv.setClickable(false);
                // The saved page-1 list includes the header rows and any end row, not only books.
                mPresenter.saveCacheData(books);
            } else {
                if (bean.getTotal_page() == page) {
                    //已是最后一页
                    BookCategoryBookBean.ListDTO listDTO = new BookCategoryBookBean.ListDTO();
                    listDTO.setItemType(2);
                    books.add(listDTO);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                // Later pages are appended with their end row, if any, and no header rows.
                booksAdapter.addData(books);
            }
            // Ends the load-more footer after a 300 ms delay.
            mRefreshLayout.finishLoadMore(300);
        }
    }

    @OnClick({R.id.pull_show_ll})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pull_show_ll) {
            // Opens the filter panel in place of the summary bar unless a load-more is in
            // progress.
            if (loadingMore){
                return;
            }
            mFilterRecycler.setVisibility(View.VISIBLE);
            mPullShowLl.setVisibility(View.GONE);
        }
    }

    public void setReload() {
        this.reload = true;
    }

    @Override
    public CategoryItemPresenter createPresenter() {
        return new CategoryItemPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.bookcategory_main_fragment;
    }
}
