// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.binding.command.BindingAction;

/**
 * A message dialog with a confirm and a cancel button.
 */
public class CommonDialogUtils {

    public static BasePopupView showMessage(Context context, String title, String message, String confirmText,
                                            String cancelText, BindingAction onConfirm, BindingAction onCancel,
                                            boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        CenterPopupView dialog = new CenterPopupView(context) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.mvvmhabit_dialog_message;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                TextView titleView = findViewById(R.id.dialog_title);
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                titleView.setText(title);
                ((TextView) findViewById(R.id.dialog_message)).setText(message);
                bind(findViewById(R.id.dialog_confirm), confirmText, onConfirm);
                bind(findViewById(R.id.dialog_cancel), cancelText, onCancel);
            }

            private void bind(TextView button, String text, BindingAction action) {
                button.setText(text);
                button.setOnClickListener(v -> {
                    if (action != null) {
                        action.call();
                    } else {
                        dismiss();
                    }
                });
            }
        };
        return new XPopup.Builder(context)
                .dismissOnBackPressed(dismissOnBackPressed)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .asCustom(dialog)
                .show();
    }
}
