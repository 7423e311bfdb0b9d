/*
 * Shows the clear icon in the end compound-drawable slot whenever the text is non-empty, and
 * treats a touch released over that icon's area as a request to empty the field. Every text change
 * runs through one TextWatcher that first updates the icon and then calls the optional
 * OnTextListener. Clearing by the icon goes through setText, so it takes the same path as typing.
 */
package com.norlavio.reader.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear icon at its end while it holds text; the OnTextListener hears every
 * change.
 */
public class ClearAbleEditText extends AppCompatEditText {
    private final Drawable clearIcon;
    private OnTextListener onTextListener;

    public ClearAbleEditText(Context context) {
        this(context, null);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] drawables = getCompoundDrawables();
                // Only the end slot (index 2) changes; the start, top and bottom drawables are
                // passed back as they were.
                setCompoundDrawables(drawables[0], drawables[1], s.length() > 0 ? clearIcon : null, drawables[3]);
                if (onTextListener != null) {
                    onTextListener.onTextAfter();
                }
            }
        });
    }

    public void setOnTextListener(OnTextListener onTextListener) {
        this.onTextListener = onTextListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs the icon's width in from the right padding, across the full height;
        // e.g. width 300, padding 10 and icon 48 give x >= 242.
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getIntrinsicWidth()) {
            // setText fires afterTextChanged, which drops the icon and notifies the listener;
            // returning true consumes the release.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTextListener {
        void onTextAfter();
    }
}
