// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.view.View;
import android.widget.ViewAnimator;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * View binding adapters called by the generated bindings.
 */
public class ViewAdapter {

    /**
     * Runs the command on click; with isThrottleFirst, clicks soon after one that ran are ignored.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        View.OnClickListener listener = v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        };
        if (isThrottleFirst) {
            RxUtils.onMultiClick(view, listener);
        } else {
            view.setOnClickListener(listener);
        }
    }

    public static void onLongClickCommand(View view, final BindingCommand longClickCommand) {
        view.setOnLongClickListener(v -> {
            if (longClickCommand != null) {
                longClickCommand.execute();
            }
            return true;
        });
    }

    /**
     * Shows the animator's child at the index.
     */
    public static void setChildAt(ViewAnimator view, int index) {
        view.setDisplayedChild(index);
    }
}
