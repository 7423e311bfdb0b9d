/*
 * Shows a dialog with an optional tips text, a close icon and a buy button. When its content is
 * built it uploads a statistic with eid "696", and each action uploads eid "697" with item "close"
 * or "buy"; every upload carries the bid, sort and cid from setBookInfo. The buy action dismisses
 * the dialog and routes to "/mine/VipActivity" with those same values and srcEid "696". onCreate
 * reads the fields once, so setBookInfo and setTips have to be called before the dialog is first
 * shown.
 */
package com.norlavio.reader.bookreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;

public class VipExpireDialog extends Dialog {

    TextView button;
    TextView textView;

    String tips;
    String bookId;
    int sort;
    String cid;

    public VipExpireDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
    }

    public VipExpireDialog(@NonNull Context context, int themeResId) {
        // This constructor uses warning_dialog whatever themeResId is passed.
        super(context, R.style.warning_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_expire);
        button = findViewById(R.id.btn_tv);
        textView = findViewById(R.id.text_tv);
        // A null or empty tips string keeps the layout's own text.
        if (!TextUtils.isEmpty(tips)) {
            textView.setText(tips);
        }
        // This statistic is uploaded when the content view is built, before either action can be
        // tapped.
        new NovelStatisticBuilder()
            .setEid("696")
            .setSrcEid("9")
            .addExtendParams("bid", bookId)
            .addExtendParams("sort", sort)
            .addExtendParams("cid", cid)
            .upload();

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NovelStatisticBuilder()
                    .setEid("697")
                    .setSrcEid("9")
                    .addExtendParams("item", "close")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", sort)
                    .addExtendParams("cid", cid)
                    .upload();
                // The close statistic is uploaded before the dialog goes away.
                dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NovelStatisticBuilder()
                    .setEid("697")
                    .setSrcEid("9")
                    .addExtendParams("item", "buy")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", sort)
                    .addExtendParams("cid", cid)
                    .upload();
                // The dialog is dismissed before the VIP screen is opened.
                dismiss();
                ARouter.getInstance().build("/mine/VipActivity")
                    .withString("srcEid", "696")
                    .withString("book_id", bookId)
                    .withString("sort", sort + "")
                    .withString("cid", cid)
                    .navigation();
            }
        });
    }

    /**
     * These values are read by onCreate and by the click handlers, so they must be set before the
     * dialog is shown.
     */
    public void setBookInfo(String bookId, int sort, String cid) {
        this.bookId = bookId;
        this.sort = sort;
        this.cid = cid;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
