/*
 * Loading dialog that plays an animated GIF through Glide and can be dismissed with the back key
 * or by touching outside it.
 */
package com.norlavio.reader.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlavio.reader.baselib.R;
import com.bumptech.glide.Glide;

/**
 * 加载中弹框
 */
public class BTLoadingDialog extends Dialog {

    public BTLoadingDialog(@NonNull Context context) {
        super(context, R.style.live_loading);
    }

    public BTLoadingDialog(@NonNull Context context, int theme) {
        super(context, R.style.live_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        ImageView load_iv = findViewById(R.id.load_iv);
        // asGif() decodes the resource as an animated GIF so the spinner moves, and the load is
        // tied to the dialog's context.
        Glide.with(getContext()).asGif().load(R.mipmap.icon_loading).into(load_iv);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

}
