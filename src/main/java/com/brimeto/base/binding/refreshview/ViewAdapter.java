/*
 * Connects a SmartRefreshLayout's pull-down and pull-up gestures to view model commands given as
 * layout attributes.
 */
package com.brimeto.base.binding.refreshview;

import androidx.databinding.BindingAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Binding adapters of SmartRefreshLayout.
 */
public class ViewAdapter {

    /**
     * A pull down runs onRefreshCommand, a pull up onLoadMoreCommand; a null command does nothing.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void refreshListener(SmartRefreshLayout layout, BindingCommand onRefreshCommand,
                                       BindingCommand onLoadMoreCommand) {
        // Both listeners are always set, replacing any set before, even when only one attribute is
        // bound.
        layout.setOnRefreshListener(refreshLayout -> {
            if (onRefreshCommand != null) {
                onRefreshCommand.execute();
            }
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            if (onLoadMoreCommand != null) {
                onLoadMoreCommand.execute();
            }
        });
    }
}
