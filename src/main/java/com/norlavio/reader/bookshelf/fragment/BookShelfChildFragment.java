/*
 * Shows the signed-in user's bookshelf as a three-column grid inside a pull-to-refresh layout,
 * loading it through the presenter and falling back to cached entries or a no-network view when
 * the load fails. Each successful load appends one extra entry of type 1 after the books; tapping
 * it leaves edit mode and posts event 10000. A long press on a book enters edit mode, where taps
 * select books and their ids are split into two sets by the listen flag. The owning screen
 * supplies the edit pop listener and cancel view, and drives select-all and deletion through
 * setSelect and deleteBook. Loading is lazy: lazyLoad performs the first fetch once, and after
 * that onResume and the sticky event 10001 refresh the list.
 */
package com.norlavio.reader.bookshelf.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.NetworkUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.widget.GridItemDecoration;
import com.norlavio.reader.baselib.widget.WarningDialog;
import com.norlavio.reader.bookshelf.adapter.BookShelfAdapter;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;
import com.norlavio.reader.bookshelf.presenter.BookShelfChildPresenter;
import com.norlavio.reader.bookshelf.widget.EditPopWindowUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfChildFragment extends BaseFragment<IBookShelfContract.IBookShelfChildFragmentView, BookShelfChildPresenter> implements IBookShelfContract.IBookShelfChildFragmentView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.icon_go_tv)
    ImageView icon_go_tv;

    /**
     * Created with null data in initView, before setListener attaches click handlers to it; every
     * later list change goes through setList.
     */
    BookShelfAdapter adapter;
    /**
     * Both source values are passed as route extras when a text book is opened in the reader.
     */
    String topSource = "bookshelf";
    String source = "bookshelf";
    /**
     * Holds ids of selected items whose listen flag is not "1". Entries are added on select and
     * removed on deselect, and the set is emptied by checkAll(false), after a delete and when a
     * new list is loaded.
     */
    HashSet<String> selectedBookIds = new HashSet<>();
    /**
     * Counterpart of selectedBookIds for items whose listen flag is "1"; deleteBook sends the two
     * sets to the presenter as separate strings.
     */
    HashSet<String> selectedListenIds = new HashSet<>();
    int pageIndex = 1;

    /**
     * Set only by setReload; onResume checks it only while nothing has loaded yet, and uses it to
     * trigger lazyLoad.
     */
    boolean needsReload = false;
    /**
     * Becomes true only on a long press when editPopListener is set; while it is true, taps select
     * books instead of opening them.
     */
    public boolean isEditMode = false;
    EditPopWindowUtils.OnEditPopEventListener editPopListener;
    /**
     * Assigned by setCancelTextView; setNotEditMode and the empty-list path of getBookShelfSuccess
     * call it without a null check, so it must be set before edit mode can end.
     */
    TextView cancelTextView;
    /**
     * Set by lazyLoad once the presenter exists; it gates refreshes from onResume and event 10001,
     * so nothing reloads before the first lazy load.
     */
    boolean loaded = false;


    @Override
    public BookShelfChildPresenter createPresenter() {
        return new BookShelfChildPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.bookshelf_fragment_shelf_child;
    }

    @Override
    protected void initView() {
        // Registration happens here and unregistration in onDestroy; because the subscriber is
        // sticky, a pending 10001 is delivered right away, but it is ignored until loaded is true.
        EventBus.getDefault().register(BookShelfChildFragment.this);
        adapter = new BookShelfAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Three columns with 15dp spacing, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new GridItemDecoration(3, ScreenUtils.dip2px(getContext(), 15)));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            mRecyclerView.setItemAnimator(null);
        }
        setListener();
        // Visibility is read from AppConfigManager only once, when the view is created.
        icon_go_tv.setVisibility(AppConfigManager.showPlayletButton ? View.VISIBLE : View.GONE);
    }

    /**
     * POSTING runs the handler on the thread that posted the event; event codes other than 10001
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(EventBean bean) {
        if (bean == null) return;
        switch (bean.getMessage()) {
            case 10001:
                if (loaded) refreshData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(BookShelfChildFragment.this);
    }

    /**
     * When logged in, this loads the shelf; when logged out and offline, it shows the no-network
     * view; when logged out but online, it does nothing.
     */
    private void refreshData() {
        pageIndex = 1;
        if (LoginManager.getUserInfo() != null) {
            loadData();
        } else {
            if (!NetworkUtils.checkNet(getContext())) {
                setEmptyView();
                return;
            }
        }
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("interface_version", "2");
        mPresenter.getBookShelf(params);
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is closed after 1.5 seconds whatever the load result;
                // getBookShelfFailed also closes it and marks it failed.
                mRefreshLayout.finishRefresh(1500);
                refreshData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ViewClickUtil.preventViewMultipleClick(view);
                // Taps are ignored while the user is logged out.
                if (LoginManager.isNotLogin())   return;
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 0) { // 点击事件
                    BookShelfBean.ListBean shelfBookBean = BookShelfChildFragment.this.adapter.getData().get(position);
                    // A tap on a selected book deselects it, even outside edit mode, removes its
                    // id from the set that matches its listen flag, updates the select-all state,
                    // and stops.
                    if (shelfBookBean.isEdit()) {
                        shelfBookBean.setEdit(false);
                        if (TextUtils.equals("1", shelfBookBean.getListen())) {
                            if (selectedListenIds.contains(shelfBookBean.getBook_id())) {
                                selectedListenIds.remove(shelfBookBean.getBook_id());
                            }
                        } else {
                            if (selectedBookIds.contains(shelfBookBean.getBook_id())) {
                                selectedBookIds.remove(shelfBookBean.getBook_id());
                            }
                        }
                        BookShelfChildFragment.this.adapter.notifyItemChanged(position);
                        if (isCheckAll()) {
                            if (editPopListener != null) {
                                editPopListener.setSelectContent(true);
                            }
                        } else {
                            if (editPopListener != null) {
                                editPopListener.setSelectContent(false);
                            }
                        }
                        return;
                    }
                    // In edit mode a tap on an unselected book only selects it.
                    if (isEditMode) {
                        checkItem(position);
                    } else {
                        String status = shelfBookBean.getStatus();
                        // Only status "1" opens the book: audio books, with listen "1", go to the
                        // audio cover page, and others open the reader at last_chapter_sort; any
                        // other status shows the takedown dialog.
                        if ("1".equals(status)) {
                            if (TextUtils.equals("1", shelfBookBean.getListen())) {
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(getActivity(), shelfBookBean.getBook_id(), "book_shelf", "2", "2");
                            } else {
                                ARouter.getInstance().build("/bookreader/BookReaderActivity")
                                        .withString("startPage", "2")
                                        .withString("srcEid", "2")
                                        .withString("top_source", topSource)
                                        .withString("source", source)
                                        .withString("mBookId", shelfBookBean.getBook_id())
                                        .withInt("lastChapter", shelfBookBean.getLast_chapter_sort())
                                        .navigation();
                            }
                        } else {
                            showWarnDialog();
                        }
                    }
                } else if (itemViewType == 1) {
                    // The type-1 entry exits edit mode before posting event 10000 to other
                    // subscribers.
                    setNotEditMode();
                    EventBus.getDefault().post(new EventBean(10000));
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The long press is always consumed by returning true, even when logged out, so it
                // never also fires a click.
                if (LoginManager.isNotLogin()) return true;
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 0) {
                    // 长按事件
                    checkItem(position);
                    if (editPopListener != null) {
                        // 底部样式
                        mRefreshLayout.setEnableRefresh(false);
                        isEditMode = true;
                        editPopListener.show();
                        if (cancelTextView != null) {
                            cancelTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Built fresh on each call; the single button only dismisses it, as does tapping outside.
     */
    private void showWarnDialog() {
        WarningDialog dialog = new WarningDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDialogTitle("下架提示");
        dialog.setDialogContent("应版权方要求，本书暂时下架\n您还可以继续阅读其他书籍");
        dialog.setDialogButtonTxt("我知道了");
        dialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new no-network view is inflated on each call; its retry button runs refreshData again only
     * when the user is logged in.
     */
    private void setEmptyView() {
        View inflate = android.view.View.inflate(getContext(), R.layout.layout_no_network, null);
        inflate.findViewById(R.id.retry_view).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (LoginManager.isNotLogin())   return;
                refreshData();
            }
        });
        adapter.setEmptyView(inflate);
    }

    @Override
    public void getBookShelfSuccess(BookShelfBean bean) {
        dismissLoadDialog();
        List<BookShelfBean.ListBean> dataList = bean.getList();
        if (dataList == null || dataList.size() == 0) {
            // 数据为空
            dataList = new ArrayList<>();
            if (isEditMode) {
                // 编辑模式 如果数据全部删除了 就退出编辑模式
                if (editPopListener != null) {
                    isEditMode = false;
                    cancelTextView.setVisibility(View.INVISIBLE);
                    editPopListener.dismiss();
                }
            }
        }
        BookShelfBean.ListBean addBookBean = new BookShelfBean.ListBean();
        addBookBean.setType(1);
        dataList.add(addBookBean);
        // Both selection sets are cleared so they match the newly set list; the saved cache
        // includes the type-1 entry.
        selectedBookIds.clear();
        selectedListenIds.clear();
        adapter.setList(dataList);
        mPresenter.saveCacheData(dataList);
    }

    @Override
    public void getBookShelfFailed(List<BookShelfBean.ListBean> cacheData) {
        dismissLoadDialog();
        if (adapter != null && adapter.getData().size() == 0) {
            if (cacheData != null && cacheData.size() > 0) {
                adapter.setList(cacheData);
            } else {
                setEmptyView();
            }
        }
        mRefreshLayout.finishRefresh(false);
    }

    /**
     * This only selects, never deselects, and it recomputes the select-all state even when the
     * book was already selected.
     */
    private void checkItem(int position) {
        BookShelfBean.ListBean shelfBookBean = adapter.getData().get(position);
        if (!shelfBookBean.isEdit()) {
            shelfBookBean.setEdit(true);
            if (TextUtils.equals("1", shelfBookBean.getListen())) {
                selectedListenIds.add(shelfBookBean.getBook_id());
            } else {
                selectedBookIds.add(shelfBookBean.getBook_id());
            }
            adapter.notifyItemChanged(position);
        }
        if (isCheckAll()) {
            if (editPopListener != null) {
                editPopListener.setSelectContent(true);
            }
        } else {
            if (editPopListener != null) {
                editPopListener.setSelectContent(false);
            }
        }
    }

    /**
     * 是否全部选中
     */
    private boolean isCheckAll() {
        // Type-1 entries are skipped, so a null adapter or a list holding only the type-1 entry
        // counts as all selected and returns true.
        if (adapter != null) {
            List<BookShelfBean.ListBean> dataList = adapter.getData();
            for (BookShelfBean.ListBean bean : dataList) {
                if (bean.getType() == 0) {
                    // 书籍信息
                    if (!bean.isEdit()) {
                        // 只要出现了没有选中状态 就直接返回
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void setOnEditPopEventListener(EditPopWindowUtils.OnEditPopEventListener editPopEventListener) {
        editPopListener = editPopEventListener;
    }

    public EditPopWindowUtils.OnEditPopEventListener getOnEditPopEventListener() {
        return editPopListener;
    }

    /**
     * 更新数据
     */
    public void setReload() {
        // Used by onResume only before the first load has happened.
        needsReload = true;
    }

    /**
     * A full redraw follows because checkAll may change every book's state.
     */
    public void setSelect(boolean status) {
        checkAll(status);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each set is joined with commas and no trailing comma, for example {a, b} becomes "a,b" and
     * an empty set becomes ""; HashSet iteration order decides the sequence of ids.
     */
    public void deleteBook() {
        if (selectedBookIds.isEmpty() && selectedListenIds.isEmpty()) {
            ToastUtils.showToastShort("请选择书籍");
            return;
        }
        int i = 0;
        StringBuilder builder = new StringBuilder();
        for (String bookId : selectedBookIds) {
            i++;
            builder.append(bookId);
            // The counter tells when the last element has been reached, so the separator is
            // skipped after it.
            if (i != selectedBookIds.size()) {
                builder.append(",");
            }
        }
        i = 0;
        StringBuilder listenBuilder = new StringBuilder();
        for (String bookId : selectedListenIds) {
            i++;
            listenBuilder.append(bookId);
            if (i != selectedListenIds.size()) {
                listenBuilder.append(",");
            }
        }
        // On success the presenter calls deleteBookSuccess, which clears both sets and reloads the
        // shelf.
        mPresenter.deleteBook(builder.toString(), listenBuilder.toString());
    }

    /**
     * Undoes the long-press setup: hides the cancel view, unselects every book, redraws the list,
     * dismisses the pop, and turns pull-to-refresh back on.
     */
    public void setNotEditMode() {
        cancelTextView.setVisibility(View.INVISIBLE);
        isEditMode = false;
        checkAll(false);
        adapter.notifyDataSetChanged();
        if (editPopListener != null) {
            editPopListener.dismiss();
        }
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void deleteBookSuccess() {
        selectedBookIds.clear();
        selectedListenIds.clear();
        refreshData();
    }

    /**
     * With true, each book is marked and its id is added to the set for its listen flag; with
     * false, every book is unmarked and both sets are emptied. The caller must notify the adapter
     * afterwards.
     */
    private void checkAll(boolean status) {
        if (adapter != null) {
            List<BookShelfBean.ListBean> dataList = adapter.getData();
            for (BookShelfBean.ListBean bean : dataList) {
                if (bean.getType() == 0) {
                    // 书籍信息
                    if (status == true) {
                        if (TextUtils.equals("1", bean.getListen())) {
                            selectedListenIds.add(bean.getBook_id());
                        } else {
                            selectedBookIds.add(bean.getBook_id());
                        }
                    }
                    bean.setEdit(status);
                }
            }
        }
        if (!status) {
            selectedBookIds.clear();
            selectedListenIds.clear();
        }
    }

    /**
     * Runs at most once; if the presenter is not ready yet, loaded stays false so a later call can
     * try again. The loading dialog is shown only when logged in, because refreshData only fetches
     * in that case.
     */
    public void lazyLoad() {
        if(loaded) return;
        if (mPresenter != null) {
            if (LoginManager.getUserInfo() != null) showLoadDialog();
            refreshData();
            loaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load, every resume refreshes the list; before it, a resume loads only if
        // setReload was called.
        if(loaded) refreshData();
        if (!loaded && needsReload) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Clicking the supplied view exits edit mode.
     */
    public void setCancelTextView(TextView cancelTextView) {
        this.cancelTextView = cancelTextView;
        this.cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotEditMode();
            }
        });
    }
}
