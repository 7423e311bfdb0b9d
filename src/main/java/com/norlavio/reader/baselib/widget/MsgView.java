/*
 * Keeps one GradientDrawable as its background and changes it in place: each setter changes the
 * fill or the stroke and sets the drawable as the background again.
 */
package com.norlavio.reader.baselib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button whose background colour and border are set from code; the border is drawn over
 * the fill.
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Width and colour are both kept because setStroke takes them together; setting one reuses the
     * last value of the other, which starts at 0.
     */
    private int strokeWidth;
    private int strokeColor;

    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }
}
