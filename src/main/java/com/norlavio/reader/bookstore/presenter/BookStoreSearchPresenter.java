/*
 * Manages the search screen's two keyword lists: hot keywords fetched through the model, and a
 * history kept on the device. The history is one JSON array of strings under the preference key
 * "local_search_history", newest first. saveSearchKey adds to it, clearLocalHistory blanks it, and
 * getLocalSearchKey reads it back as KeysDTO items. Results reach the view only while one is
 * attached.
 */
package com.norlavio.reader.bookstore.presenter;

import android.text.TextUtils;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.GsonUtils;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.bookstore.bean.BookSearchHotBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.model.BookStoreSearchModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BookStoreSearchPresenter extends BasePresenter<IBookStoreContract.IBookStoreSearchActivityView> {
    IBookStoreContract.IBookStoreSearchActivityModel searchModel;
    private static final int maxHistorySize = 8;
    public BookStoreSearchPresenter() {
        searchModel = new BookStoreSearchModel();
    }

    public void getSearchHot(){
        // The subscription is kept in mDisposable from BasePresenter. Errors are only printed, so
        // the view hears nothing when the request fails.
        Disposable disposable = searchModel.getSearchHot(RequestParamsUtils.getRequestParams(null)).
                compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BookSearchHotBean>() {
                    @Override
                    public void accept(BookSearchHotBean data) throws Exception {
                        if (getView() != null) {
                            if(data==null){
                                return ;
                            }
                            getView().loadNetHotHistory(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * 获取搜索历史
     */
    public void getLocalSearchKey() {
        List<BookSearchHotBean.KeysDTO> list = new ArrayList<>();
        String historyString = SharedPreUtils.getInstance().getString("local_search_history");
        List<String> stringList = GsonUtils.getInstance().gsonToList(historyString, String.class);
        // If parsing yields null or an empty list, the view is not called and keeps its last list,
        // so clearLocalHistory passes an empty list explicitly to blank it.
        if (stringList != null && !stringList.isEmpty()) {
            for (String s : stringList) {
                BookSearchHotBean.KeysDTO dto = new BookSearchHotBean.KeysDTO();
                dto.setName(s);
                list.add(dto);
            }
            if (getView() != null) {
                getView().loadLocalHistory(list);
            }
        }
    }

    /**
     * 清除本地搜索历史
     */
    public void clearLocalHistory(){
        // An empty string marks no history; saveSearchKey detects it with TextUtils.isEmpty and
        // starts a new list.
        SharedPreUtils.getInstance().putString("local_search_history", "");
        if (getView() != null) {
            getView().loadLocalHistory(new ArrayList<BookSearchHotBean.KeysDTO>());
        }
    }



    /**
     * 保存搜索关键字到本地
     */
    public void saveSearchKey(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }
        List<String> stringList;
        String historyString = SharedPreUtils.getInstance().getString("local_search_history");
        if(TextUtils.isEmpty(historyString)){
            stringList = new ArrayList<>();
        }else {
            // If gsonToList returns null, the keyword is not saved and the stored value stays as
            // it was.
            stringList = GsonUtils.getInstance().gsonToList(historyString, String.class);
            if(stringList ==null){
                return;
            }
            // A repeated keyword ends the method, so it keeps its old place rather than moving to
            // the front.
            for(String str : stringList){
                if(TextUtils.equals(str,keyWords)){
                    return;
                }
            }
            // Removes one entry only when size exceeds 8. A list of 8 grows to 9 after the add,
            // and a list of 9 drops its last, oldest entry and stays at 9.
            if(stringList.size()>maxHistorySize){
                stringList.remove(stringList.size()-1);
            }
        }
        stringList.add(0,keyWords);
        SharedPreUtils.getInstance().putString("local_search_history", GsonUtils.getInstance().gsonToJsonArray(stringList).toString());
    }
}
