/*
 * Draws a cover-turn frame from the two page bitmaps and the drag offset.
 */
package com.norlavio.reader.bookreader.view.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页：上层的页滑开或滑入，盖住下层的页，边缘带阴影
 */
public class CoverPageAnim extends PageAnimation {
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public CoverPageAnim(int screenWidth, int screenHeight, View view, OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas, float dx) {
        float edge;
        // NEXT moves the current page left off the next one, its right edge at dx + width; PRE
        // slides the previous page in from the left, its right edge at dx.
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(curBitmap, dx, 0, null);
            edge = dx + screenWidth;
        } else {
            canvas.drawBitmap(curBitmap, 0, 0, null);
            canvas.drawBitmap(nextBitmap, dx - screenWidth, 0, null);
            edge = dx;
        }
        // The strip is 30 px wide, just right of that edge.
        shadow.setBounds((int) edge, 0, (int) edge + 30, screenHeight);
        shadow.draw(canvas);
    }
}
