package com.norlavio.reader.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;

public class TVImageView extends AppCompatImageView {


    public TVImageView(@NonNull Context context) {
        super(context);
        setClick();
    }

    private void setClick(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates through ARouter to the "/theater/main" path; the clicked view is not
                // used.
                ARouter.getInstance().build("/theater/main").navigation();
            }
        });
    }
    public TVImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClick();
    }

    public TVImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClick();
    }
}
