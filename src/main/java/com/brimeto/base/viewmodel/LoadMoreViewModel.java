package com.brimeto.base.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * View model of a paged list. requestData (a refresh) loads page 1 and pullUpLoadCommand (a
 * load-more) the next page, both through loadData. Subclasses request page {@code pages} in
 * loadData and post to hasMore whether more pages remain.
 */
public class LoadMoreViewModel extends RefreshViewModel {
    /**
     * The page to load, starting at 1.
     */
    protected int pages = 1;

    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    public BindingCommand pullUpLoadCommand = new BindingCommand(() -> {
        pages++;
        loadData(false);
    });

    public LoadMoreViewModel(Application application) {
        super(application);
    }

    @Override
    public void requestData() {
        super.requestData();
        pages = 1;
        loadData(true);
    }

    /**
     * Requests page {@code pages}; isRefresh is true for page 1.
     */
    public void loadData(boolean isRefresh) {
    }

    public int getPage() {
        return pages;
    }
}
