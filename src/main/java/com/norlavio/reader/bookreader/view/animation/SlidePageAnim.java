/*
 * Draws a slide-turn frame: both bitmaps move by dx, the page being turned to placed one screen
 * width beside the current page, to the right for NEXT and to the left for PRE, so they never
 * overlap.
 */
package com.norlavio.reader.bookreader.view.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 滑动翻页：两页并排一起移动
 */
public class SlidePageAnim extends PageAnimation {

    public SlidePageAnim(int screenWidth, int screenHeight, View view, OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas, float dx) {
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(curBitmap, dx, 0, null);
            canvas.drawBitmap(nextBitmap, dx + screenWidth, 0, null);
        } else {
            canvas.drawBitmap(nextBitmap, dx - screenWidth, 0, null);
            canvas.drawBitmap(curBitmap, dx, 0, null);
        }
    }
}
