/*
 * A centered popup that shows dialog_loading, with the loading icon played as an animated GIF.
 */
package com.norlavio.reader.baselib;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The loading popup of CommonDialogUtils.showLoading: the animated loading icon.
 */
public class LoadingDialog extends CenterPopupView {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView loadIv = findViewById(R.id.load_iv);
        // This runs in onCreate, after the layout is inflated, so load_iv exists. asGif makes
        // Glide decode the image as an animation rather than a still frame.
        Glide.with(getContext()).asGif().load(R.mipmap.icon_loading).into(loadIv);
    }
}
