/*
 * Turns pages without motion: a drag draws only the current page, and the release completes or
 * cancels the turn at once, as startAnim skips the Scroller.
 */
package com.norlavio.reader.bookreader.view.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画：手指抬起时直接换页
 */
public class NonePageAnim extends PageAnimation {

    public NonePageAnim(int screenWidth, int screenHeight, View view, OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas, float dx) {
        canvas.drawBitmap(curBitmap, 0, 0, null);
    }

    @Override
    protected void startAnim() {
        finishAnim();
        view.invalidate();
    }
}
