package com.brimeto.base.viewmodel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * View model of a pull-to-refresh screen: a pull runs refreshCommand, which calls requestData.
 */
public class RefreshViewModel extends BaseViewModel {
    public BindingCommand refreshCommand = new BindingCommand(this::requestData);

    public RefreshViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the screen's data; subclasses send their request here.
     */
    public void requestData() {
    }
}
