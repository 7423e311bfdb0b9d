/*
 * Draws a rounded rectangle filled with one colour and centres a line of text on it. The Builder
 * holds the size, text colour and font size, and buildRoundRect adds the text, fill colour and
 * corner radius. setText swaps the text and invalidates, so the next draw shows it. The intrinsic
 * size is the builder's width and height, -1 when not set.
 */
package com.norlavio.reader.bookreader.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * 带文字的圆角矩形（听书进度条的滑块，显示 "mm:ss/mm:ss"）
 */
public class TextDrawable extends ShapeDrawable {
    /**
     * Separate from the ShapeDrawable's fill paint, so the text colour and size don't change the
     * fill.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private String text;

    private TextDrawable(Builder builder, String text, int color, int radius) {
        // No inset and no inner radii, so the shape is one solid rounded rectangle.
        super(new RoundRectShape(radii(radius), null, null));
        this.width = builder.width;
        this.height = builder.height;
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(builder.fontSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static float[] radii(int radius) {
        // RoundRectShape takes an x and a y radius for each of the four corners; radius 8 gives
        // eight 8s and four equal round corners.
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return radii;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill is drawn first and the text on top; with null text only the fill shows.
        super.draw(canvas);
        if (text == null) {
            return;
        }
        Rect r = getBounds();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so with ascent -28 and descent 8 the baseline lands 10 px below the
        // centre, which centres the glyphs vertically; Align.CENTER centres them horizontally.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static class Builder {
        private int width = -1;
        private int height = -1;
        /**
         * Defaults: opaque black text at 30 px, and no intrinsic size.
         */
        private int textColor = 0xFF000000;
        private int fontSize = 30;

        /**
         * Like endConfig, it only returns the builder to keep a call chain readable.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(this, text, color, radius);
        }
    }
}
