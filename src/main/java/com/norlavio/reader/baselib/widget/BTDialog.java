/*
 * Confirmation-style dialog whose title, subtitle, button labels and title icon are collected
 * through setters and applied once in onCreate, which runs on the first show(). Setters called
 * after the dialog has been created therefore do not update the views. Each button click dismisses
 * the dialog before notifying the OnBTDialogClick callback, while the close icon only dismisses.
 */
package com.norlavio.reader.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norlavio.reader.baselib.R;

public class BTDialog extends Dialog {

    ImageView close_iv;
    /** 为true时标题左侧显示 dialog_bt_past 图标 */
    boolean mIsPast = false;
    boolean mIsShowClose = true;
    boolean mIsShowSuccessImg = false;
    private String leftStr;
    MsgView leftTV;
    private OnBTDialogClick mButtonClickListener;
    TextView mTvTitle;
    private String mSubTitleStr;
    private String mTitleStr;
    private String rightStr;
    MsgView rightTV;
    TextView tvSubtitle;

    public BTDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
    }

    public BTDialog(@NonNull Context context, int theme) {
        super(context, R.style.warning_dialog);
    }

    public OnBTDialogClick getButtonClickListener() {
        return mButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bt);

        mTvTitle = findViewById(R.id.tv_title);
        leftTV = findViewById(R.id.left_button);
        rightTV = findViewById(R.id.right_button);
        tvSubtitle = findViewById(R.id.tv_sub_title);
        close_iv = findViewById(R.id.close_iv);

        if (!mIsShowClose) {
            close_iv.setVisibility(View.GONE);
        }

        // The subtitle is made visible only when text was supplied; otherwise it keeps the
        // layout's own visibility, and an empty title likewise leaves the layout's default text.
        if (!TextUtils.isEmpty(mSubTitleStr)) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(mSubTitleStr);
        }
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTvTitle.setText(mTitleStr);
        }
        // A button with a null or empty label is removed with GONE, so supplying only one label
        // gives a single-button dialog.
        if (!TextUtils.isEmpty(leftStr)) {
            leftTV.setText(leftStr);
        } else {
            leftTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            rightTV.setText(rightStr);
        } else {
            rightTV.setVisibility(View.GONE);
        }

        if (mIsPast) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.dialog_bt_past);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // This check runs after the mIsPast one, so when both flags are set the success icon
        // replaces the past icon on the title.
        if (mIsShowSuccessImg) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.dialog_bt_green);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // dismiss() runs before the callback, so the dialog is already closing when leftClick
        // runs; with no listener set, the click only closes the dialog.
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mButtonClickListener != null) {
                    mButtonClickListener.leftClick();
                }
            }
        });
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mButtonClickListener != null) {
                    mButtonClickListener.rightClick();
                }
            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setButtonClickListener(OnBTDialogClick mButtonClickListener) {
        this.mButtonClickListener = mButtonClickListener;
    }

    public void setDialogTitle(String title) {
        this.mTitleStr = title;
    }

    public void setIsPast(boolean isPast) {
        this.mIsPast = isPast;
    }

    /**
     * One-way switch: no setter turns the success icon back off for this instance.
     */
    public void setIsSuccessImg() {
        this.mIsShowSuccessImg = true;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setShowClose(boolean showClose) {
        mIsShowClose = showClose;
    }

    public void setSubTitleStr(String subTitleStr) {
        this.mSubTitleStr = subTitleStr;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callback for the two buttons; leftClick and rightClick fire only after that button has
     * dismissed the dialog.
     */
    public interface OnBTDialogClick {

        void leftClick();

        void rightClick();
    }
}
