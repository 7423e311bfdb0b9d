/*
 * Builds the book store tab page from server configuration. loadBookStoreConfig fetches the module
 * list for a fragment position. On any failure, getCacheData replays the list that saveCacheData
 * last stored under the same position. convertHomeConfigData flattens the modules into one row
 * list for BookStoreChildAdapter, tagging rows with module position, name and id, and it always
 * ends by requesting page 1 of the guess list. Results reach the view only while getView() is
 * non-null, and the network and cache-write subscriptions are added to the inherited mDisposable.
 */
package com.norlavio.reader.bookstore.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.TypeConversionUtils;
import com.norlavio.reader.bookstore.adapter.BookStoreChildAdapter;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.contract.IBookStoreChildContract;
import com.norlavio.reader.bookstore.model.BookStoreChildModel;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookStoreChildPresenter extends BasePresenter<IBookStoreChildContract.IBookStoreChildView> {
    /**
     * Model behind both network calls. The fragment position, or the caller's requestType, goes
     * out as the extra argument.
     */
    IBookStoreChildContract.IBookStoreChildModel childModel = new BookStoreChildModel();

    /**
     * Cache key prefix shared by saveCacheData and getCacheData. Fragment position 2 reads and
     * writes key bt_novel_store_2, so each tab keeps its own copy.
     */
    public final static String STORE_CACHE_KEY_PREFIX = "bt_novel_store_";

    /**
     * Changes the passed beans in place: items returned by getList() get module fields and aliases
     * set, and many are added to the result as they are, not copied. As a side effect it also sets
     * the adapter's category bean and card list. A null dataList returns an empty list but still
     * triggers the guess request.
     */
    public List<BookStoreConfigBean.ListDTO> convertHomeConfigData(BookStoreChildAdapter adapter, List<BookStoreConfigBean> dataList,
                                                                   int fragmentPosition) {
        List<BookStoreConfigBean.ListDTO> listDTOList = new ArrayList<>();

        if (dataList != null) {

            boolean isCarousel = false;//是否存在轮播图
            for (int i = 0; i < dataList.size(); i++) {
                final BookStoreConfigBean bookStoreConfigBean = dataList.get(i);
                final String alias = bookStoreConfigBean.getAlias();
                // This check runs at the start of the last iteration, so it checks earlier modules
                // and the last module's own alias for a carousel. With a single module, index 0 is also the last.
                if (AppConfigManager.showPlayletButton && !isCarousel && i == dataList.size() - 1
                        && !TextUtils.equals(alias, "lun_bo_tu")) {
                    //没有轮播图时，在列表最前面插入入口
                    BookStoreConfigBean.ListDTO mItemLunBoDTO = new BookStoreConfigBean.ListDTO();
                    mItemLunBoDTO.setAlias("type_go_tv");
                    // Index 0 puts the entry above every row built so far. For example, modules
                    // [A, B] with no carousel give [type_go_tv, A rows, B rows], because B's rows
                    // are added after this point.
                    listDTOList.add(0, mItemLunBoDTO);
                }
                final String moduleName = bookStoreConfigBean.getName();

                // Every named module except the carousel gets a header row first, including
                // ka_pian_biao_qian and zhong_bu_dao_hang modules. A module with an empty name
                // gets no header.
                if (!TextUtils.equals(alias, "lun_bo_tu") && !TextUtils.isEmpty(moduleName)) {
                    //除开轮播图以外的模块头部
                    BookStoreConfigBean.ListDTO mItemHeaderDTO = new BookStoreConfigBean.ListDTO();
                    mItemHeaderDTO.setName(bookStoreConfigBean.getName());
                    mItemHeaderDTO.setAlias("header");
                    mItemHeaderDTO.setStyle_id(bookStoreConfigBean.getStyle_id());
                    // The header's module eid depends on the alias. Aliases not listed here, such
                    // as yi_dai_ba_tu, get no eid set at this point.
                    if (alias.equals("yi_dai_si_tu")) {
                        mItemHeaderDTO.setModuleEid(174);
                    } else if (alias.equals("shang_tu_xia_wen")) {
                        mItemHeaderDTO.setModuleEid(176);
                        // Exactly four books switch the eid from 176 to 178; 3 or 5 books keep
                        // 176. The item rows below follow the same rule with 175 and 177.
                        if (bookStoreConfigBean.getList().size() == 4) {
                            mItemHeaderDTO.setModuleEid(178);
                        }
                    } else if (alias.equals("zuo_tu_you_wen")) {
                        mItemHeaderDTO.setModuleEid(180);
                    } else if (alias.equals("fen_lei")) {
                        mItemHeaderDTO.setModuleEid(182);
                    }
                    mItemHeaderDTO.setModulePosition(i);
                    mItemHeaderDTO.setMoreType(bookStoreConfigBean.getMore_type());
                    mItemHeaderDTO.setStyleBookLimit(TypeConversionUtils.integerValeOf(bookStoreConfigBean.getStyle_book_limit()));

                    mItemHeaderDTO.setHeaderAlias(alias);
                    // setChangeList receives the module's book list only when more_type converts
                    // to 2. For other types the header gets no list.
                    if (TypeConversionUtils.integerValeOf(bookStoreConfigBean.getMore_type()) == 2) {
                        mItemHeaderDTO.setChangeList(bookStoreConfigBean.getList());
                    }
                    mItemHeaderDTO.setModuleName(bookStoreConfigBean.getName());
                    listDTOList.add(mItemHeaderDTO);
                }

                Log.e("alias", alias);
                // alias must be non-null, because a switch on a null String throws
                // NullPointerException, as alias.equals above does.
                switch (alias) {
                    case "fen_lei":
                        // Only the first list item becomes a row, while the whole bean goes to the
                        // adapter. An empty list makes get(0) throw IndexOutOfBoundsException.
                        BookStoreConfigBean.ListDTO mItemCategoryDTO = bookStoreConfigBean.getList().get(0);
                        mItemCategoryDTO.setAlias("fen_lei");
                        mItemCategoryDTO.setModuleName(moduleName);
                        mItemCategoryDTO.setModulePosition(i);
                        listDTOList.add(mItemCategoryDTO);
                        bookStoreConfigBean.setModulePosition(i);
                        bookStoreConfigBean.setModuleName(moduleName);
                        adapter.setBookStoreCategoryBean(bookStoreConfigBean);
                        break;
                    case "lun_bo_tu":
                        //轮播图模块
                        BookStoreConfigBean.ListDTO mItemLunBoDTO = new BookStoreConfigBean.ListDTO();
                        mItemLunBoDTO.setName(bookStoreConfigBean.getName());
                        mItemLunBoDTO.setAlias("lun_bo_tu");
                        bookStoreConfigBean.setModulePosition(i);
                        bookStoreConfigBean.setModuleName(moduleName);
                        mItemLunBoDTO.setBookStoreConfigBean(bookStoreConfigBean);
                        listDTOList.add(mItemLunBoDTO);

                        // When the playlet flag is on, type_go_tv sits directly after the carousel
                        // row. Setting isCarousel below stops the last-iteration check from
                        // inserting a second entry at index 0.
                        if (AppConfigManager.showPlayletButton) {
                            BookStoreConfigBean.ListDTO mItemTvDTO = new BookStoreConfigBean.ListDTO();
                            mItemTvDTO.setAlias("type_go_tv");
                            listDTOList.add(mItemTvDTO);
                        }
                        isCarousel = true;
                        break;
                    case "shang_tu_xia_wen": {
                        // Each item becomes its own row, with its index as moduleBookPosition. For
                        // example, 4 items give 4 rows with eid 177, and 3 items give 3 rows with
                        // eid 175.
                        for (int j = 0; j < bookStoreConfigBean.getList().size(); j++) {
                            BookStoreConfigBean.ListDTO mItemBannerDTO = bookStoreConfigBean.getList().get(j);
                            mItemBannerDTO.setModulePosition(i);
                            mItemBannerDTO.setModuleEid(175);
                            if (bookStoreConfigBean.getList().size() == 4) {
                                mItemBannerDTO.setModuleEid(177);
                            }
                            mItemBannerDTO.setModuleId(bookStoreConfigBean.getId());
                            mItemBannerDTO.setModuleName(moduleName);
                            mItemBannerDTO.setModuleBookPosition(j);
                            mItemBannerDTO.setAlias(alias);
                            listDTOList.add(mItemBannerDTO);
                        }
                        break;
                    }
                    case "zuo_tu_you_wen": {
                        // Every item is annotated, but only the first limit items are added as
                        // rows. With limit 3 and 5 items, rows are added for items 0 to 2; a limit
                        // of 0 or less adds none.
                        int limit = TypeConversionUtils.integerValeOf(bookStoreConfigBean.getStyle_book_limit());

                        for (int j = 0; j < bookStoreConfigBean.getList().size(); j++) {
                            BookStoreConfigBean.ListDTO mItemOneOneDTO = bookStoreConfigBean.getList().get(j);
                            mItemOneOneDTO.setModulePosition(i);
                            mItemOneOneDTO.setModuleId(bookStoreConfigBean.getId());
                            mItemOneOneDTO.setModuleName(moduleName);
                            mItemOneOneDTO.setModuleBookPosition(j);
                            mItemOneOneDTO.setModuleEid(179);
                            mItemOneOneDTO.setAlias(alias);
                            if (j < limit) {
                                listDTOList.add(mItemOneOneDTO);
                            }
                        }
                        break;
                    }
                    case "yi_dai_si_tu":
                    case "yi_dai_ba_tu": {

                        // Item 0 is shown as a zuo_tu_you_wen row with eid 172, and each later
                        // item as a shang_tu_xia_wen row with eid 173, so 5 items give 1 + 4 rows.
                        // The original alias is kept in moduleAlias only on the later rows. An
                        // empty list makes get(0) throw.
                        BookStoreConfigBean.ListDTO mItemOneOneDTO = bookStoreConfigBean.getList().get(0);
                        mItemOneOneDTO.setModulePosition(i);
                        mItemOneOneDTO.setModuleName(moduleName);
                        mItemOneOneDTO.setModuleBookPosition(0);
                        mItemOneOneDTO.setModuleEid(172);
                        mItemOneOneDTO.setAlias("zuo_tu_you_wen");
                        listDTOList.add(mItemOneOneDTO);

                        for (int j = 1; j < bookStoreConfigBean.getList().size(); j++) {
                            BookStoreConfigBean.ListDTO mItemBookList = bookStoreConfigBean.getList().get(j);
                            mItemBookList.setAlias("shang_tu_xia_wen");
                            mItemBookList.setModulePosition(i);
                            mItemBookList.setModuleAlias(alias);
                            mItemBookList.setModuleId(bookStoreConfigBean.getId());
                            mItemBookList.setModuleName(moduleName);
                            mItemBookList.setModuleBookPosition(j);
                            mItemBookList.setModuleEid(173);
                            listDTOList.add(mItemBookList);
                        }
                        break;
                    }
                    case "ka_pian_biao_qian": {
                        // Only a placeholder row enters the list. The items themselves reach the
                        // view through adapter.setCardList after being tagged with eid 748.
                        BookStoreConfigBean.ListDTO mItemTagDTO = new BookStoreConfigBean.ListDTO();
                        mItemTagDTO.setAlias("ka_pian_biao_qian");
                        listDTOList.add(mItemTagDTO);

                        List<BookStoreConfigBean.ListDTO> mListDTOS = bookStoreConfigBean.getList();
                        for (int j = 0; j < mListDTOS.size(); j++) {
                            BookStoreConfigBean.ListDTO mItemTag = mListDTOS.get(j);
                            mItemTag.setModuleName(moduleName);
                            mItemTag.setModuleEid(748);
                            mItemTag.setModuleId(bookStoreConfigBean.getId());
                            mItemTag.setModuleBookPosition(j);
                            mItemTag.setModulePosition(i);
                        }
                        adapter.setCardList(mListDTOS);

                        break;
                    }
                    case "zhong_bu_dao_hang": {
                        // Every item is tagged with eid 206 and appended as a row, in its original
                        // order.
                        List<BookStoreConfigBean.ListDTO> mListDTOS = bookStoreConfigBean.getList();
                        for (int j = 0; j < mListDTOS.size(); j++) {
                            BookStoreConfigBean.ListDTO mItemTag = mListDTOS.get(j);
                            mItemTag.setModuleName(moduleName);
                            mItemTag.setModuleEid(206);
                            mItemTag.setModuleId(bookStoreConfigBean.getId());
                            mItemTag.setModuleBookPosition(j);
                            mItemTag.setModulePosition(i);
                            mItemTag.setAlias("zhong_bu_dao_hang");
                        }

                        listDTOList.addAll(mListDTOS);
                        break;
                    }
                    // An unknown alias adds no rows of its own, only the header row when the
                    // module has a name.
                    default:
                        break;
                }
            }
        }

        // fragmentPosition serves as requestType for page 1 of the guess list. Each conversion
        // therefore starts one more request, whose result arrives through loadGuessMoreBook.
        getGuessBookList(1, fragmentPosition);
        return listDTOList;
    }

    /**
     * Reads the list saved by saveCacheData for this position, or an empty list when nothing is
     * cached, and passes it to onLoadBookStoreConfigFailed. The view therefore gets the cached
     * data through its failure callback, even when that data is empty. A read that throws ends in
     * the empty onError, so the view hears nothing.
     */
    public void getCacheData(int fragmentPosition) {
        Observable.create(new ObservableOnSubscribe<List<BookStoreConfigBean>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<BookStoreConfigBean>> emitter) {
                        // The directory comes from FilePathManager's store-data path, which is the
                        // same one saveCacheData writes to.
                        ACache aCache = ACache.get(new File(FilePathManager.getInstance().getPathStoreData()));
                        List<BookStoreConfigBean> list = aCache.getListObject(STORE_CACHE_KEY_PREFIX + fragmentPosition, new TypeToken<List<BookStoreConfigBean>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<List<BookStoreConfigBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<BookStoreConfigBean> list) {
                        Log.e("list", "list" + list);
                        if (getView() != null) {
                            getView().onLoadBookStoreConfigFailed(list);
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * pageIndex is sent as text, so 2 becomes "2", and it is echoed to loadGuessMoreBook so the
     * view knows which page arrived. A null bean is ignored, and any error calls
     * onLoadGuessMoreFailed.
     */
    public void getGuessBookList(int pageIndex, int requestType) {
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex + "");
        Disposable guessListDisposable = childModel.getGuessListBooks(RequestParamsUtils.getRequestParams(params), requestType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程
                .subscribe(
                        listBean -> {
                            if (getView() != null && listBean != null) {
                                getView().loadGuessMoreBook(pageIndex, listBean);
                            }
                        }, throwable -> {
                            if (getView() != null) {
                                getView().onLoadGuessMoreFailed();
                            }
                        }
                );
        mDisposable.add(guessListDisposable);
    }

    /**
     * No page-specific parameters are added; the null map goes to RequestParamsUtils, and
     * fragmentPosition travels as requestType. A successful list goes to the view but is not
     * cached here, so callers must call saveCacheData for the error fallback in getCacheData to
     * find anything.
     */
    public void loadBookStoreConfig(int fragmentPosition) {
        Disposable disposable = childModel.getBookStoreConfig(RequestParamsUtils.getRequestParams(null), fragmentPosition)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程
                .subscribe(
                        list -> {
                            if (getView() != null && list != null) {
                                getView().loadBookStoreConfig(list);
                            }
                        },
                        throwable -> {
                            getCacheData(fragmentPosition);
                        }
                );
        mDisposable.add(disposable);
    }

    public void loadDefaultGuessLike(List<BookStoreConfigBean.ListDTO> convertList, int requestType){
    }

    /**
     * Writes the list on an io thread under the same per-position key that getCacheData reads. No
     * result or error reaches the view.
     */
    public void saveCacheData(List<BookStoreConfigBean> bookStoreConfigBeans, int fragmentPosition) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
                        ACache aCache = ACache.get(new File(FilePathManager.getInstance().getPathStoreData()));
                        aCache.putObject(STORE_CACHE_KEY_PREFIX + fragmentPosition, bookStoreConfigBeans);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
        mDisposable.add(disposable);
    }
}
