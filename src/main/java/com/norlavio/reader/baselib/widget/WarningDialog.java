package com.norlavio.reader.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlavio.reader.baselib.R;

public class WarningDialog extends Dialog {

    TextView mTvTitle;
    TextView mTvContent;
    Button mButton;
    private View.OnClickListener mButtonClickListener;

    public WarningDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
    }

    public WarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        initWindow();
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mButton = findViewById(R.id.tv_button);
        if(!TextUtils.isEmpty(mTitleStr)){
            mTvTitle.setText(mTitleStr);
        }

        if(!TextUtils.isEmpty(mContentStr)){
            mTvContent.setText(mContentStr);
        }
        if (!TextUtils.isEmpty(mButtonTxt)) {
            mButton.setText(mButtonTxt);
        }
        // The button does not dismiss the dialog itself, so the listener must do that, and with no
        // listener set the tap does nothing. Unlike the texts, the listener field is read on each
        // click, so a listener set after show still takes effect.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mButtonClickListener != null){
                    mButtonClickListener.onClick(view);
                }
            }
        });
    }

    private String mTitleStr;
    private String mContentStr;
    private String mButtonTxt;

    public void setDialogTitle(String title){
        mTitleStr = title;
    }

    public void setDialogContent(String content){
        mContentStr = content;
    }
    public void setDialogButtonTxt(String buttonTxt){
        mButtonTxt = buttonTxt;
    }
    public void setOnButtonClickListener(View.OnClickListener buttonClickListener){
        this.mButtonClickListener = buttonClickListener;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Called from onCreate after the content view is set, but it makes no change.
     */
    private void initWindow(){
    }

}
