/*
 * Shows a plain dialog whose background, image button and give-up label can come from an optional
 * BookVipStay config. The image button calls openVideo, the text button calls giveUp, and the
 * close icon calls neither. Each of the three actions also reports an event string to the
 * listener: "ad_unlock", "give_up" or "close". onCreate reads the config and wires the buttons
 * once, so setBookVipStay has to be called before the dialog is first shown.
 */
package com.norlavio.reader.bookreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.utils.GlideUtils;

public class DetentionDialog extends Dialog {

    ImageView openButton;
    TextView abandonButton;
    OnDetentionDialogListener listener;

    ImageView backgroundImage;
    BookChapterInfo.BookVipStay bookVipStay;

    public DetentionDialog(@NonNull Context context) {
        // Without an explicit theme, warning_dialog is used.
        super(context, R.style.warning_dialog);
    }

    public DetentionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BookChapterInfo.BookVipStay getBookVipStay() {
        return bookVipStay;
    }

    public OnDetentionDialogListener getOnDetentionDialogListener() {
        return listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_detention);
        openButton = findViewById(R.id.open_iv);
        abandonButton = findViewById(R.id.abandon_tv);
        backgroundImage = findViewById(R.id.img_bg);

        // The close icon reports its event before dismissing, and it does not call giveUp.
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvent("close");
                }
                dismiss();
            }
        });
        // Without a config, the layout's own text and images stay as they are.
        if (bookVipStay != null) {
            String text = bookVipStay.getTip_button_false();
            // A null or empty label from the config falls back to "放弃解锁".
            if (TextUtils.isEmpty(text)) {
                text = "放弃解锁";
            }
            abandonButton.setText(text);
            GlideUtils.getInstance().displayImageView(bookVipStay.getTip_image(), backgroundImage);
            GlideUtils.getInstance().displayImageView(bookVipStay.getTip_button_image(), openButton);
        }
        abandonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons dismiss first, then call the action callback, and then report
                // the event, in that order.
                dismiss();
                if (listener != null) {
                    listener.giveUp();
                    listener.onEvent("give_up");
                }
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.openVideo();
                    listener.onEvent("ad_unlock");
                }
            }
        });
    }

    public void setBookVipStay(BookChapterInfo.BookVipStay bookVipStay) {
        this.bookVipStay = bookVipStay;
    }

    public void setOnDetentionDialogListener(OnDetentionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two choices, plus a string event for each of the three exits.
     */
    public interface OnDetentionDialogListener {
        void openVideo();

        void giveUp();

        void onEvent(String event);
    }
}
