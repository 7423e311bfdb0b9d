/*
 * Paints, in order, a track over the whole view, a fill whose width is the clamped progress share
 * of the view width, and the status text centred over both. Each setter stores its value and calls
 * invalidate so that onDraw picks it up.
 */
package com.norlavio.reader.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download bar: the done part (0-100) over a grey track, with a status text in the middle.
 */
public class HorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String statusText = "";

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14sp converted through scaledDensity, so the text follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText == null ? "" : statusText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FF2146"));
        // Dividing by 100f keeps the fraction: a bar 250px wide at 37% fills 92.5px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        paint.setColor(Color.parseColor("#37373B"));
        // ascent is negative, so this baseline puts the middle of the text box on the view's
        // vertical centre.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(statusText, getWidth() / 2f, baseline, paint);
    }
}
