/*
 * A two-button tips dialog. Its title and button texts are stored by the setters and read once in
 * onCreate, which the Dialog framework runs on the first show, so setters called after that do not
 * change the visible dialog. Either button dismisses the dialog and then calls the matching
 * OnBTDialogClick method if a listener is set.
 */
package com.norlavio.reader.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.MsgView;

public class BTTipsDialog extends Dialog {
     TextView titleTv;
     MsgView leftButton, rightButton;

    private String dialogTitle, leftStr, rightStr;

    private OnBTDialogClick buttonClickListener;

    public OnBTDialogClick getButtonClickListener() {
        return buttonClickListener;
    }

    public BTTipsDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
    }

    // The theme argument is ignored; the dialog always uses warning_dialog.
    public BTTipsDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.warning_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bttips);
        titleTv = findViewById(R.id.tv_title);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);

        // A null or empty title leaves the text defined in the layout.
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleTv.setText(dialogTitle);
        }

        // Without left text the left button is hidden, giving a single-button dialog. An empty
        // right text keeps the layout's label instead.
        if (!TextUtils.isEmpty(leftStr)) {
            leftButton.setText(leftStr);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightStr)) {
            rightButton.setText(rightStr);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the dialog closes even when no listener has been set.
                BTTipsDialog.this.dismiss();
                if (null != buttonClickListener) {
                    buttonClickListener.leftClick();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BTTipsDialog.this.dismiss();
                if (null != buttonClickListener) {
                    buttonClickListener.rightClick();
                }
            }
        });
    }

    /**
     * The callbacks run after dismiss has been called, with leftClick for the left button and
     * rightClick for the right one.
     */
    public interface OnBTDialogClick {
        void leftClick();

        void rightClick();
    }

    public void setButtonClickListener(OnBTDialogClick listener) {
        buttonClickListener = listener;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    @Override
    public void show() {
        super.show();
    }
}
