/*
 * Builds each curl frame from straight geometry: drawMove turns dx into a corner point, clip cuts
 * the page rectangle along the fold into two polygons, and three layers are drawn through them,
 * reusing the same paths and matrix every frame.
 */
package com.norlavio.reader.bookreader.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;

/**
 * 仿真翻页：页角沿折线翻起。折线是触点与右下角连线的中垂线，角一侧露出下层的页，
 * 翻起的部分按折线镜像，画成淡化的纸背。
 */
public class SimulationPageAnim extends PageAnimation {
    private final Path keepPath = new Path();
    private final Path turnedPath = new Path();
    private final Matrix mirror = new Matrix();

    public SimulationPageAnim(int screenWidth, int screenHeight, View view, OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas, float dx) {
        // 上一页是反向的翻页：翻起的是上一页，下层是当前页
        Bitmap top = direction == Direction.NEXT ? curBitmap : nextBitmap;
        Bitmap under = direction == Direction.NEXT ? nextBitmap : curBitmap;
        float w = screenWidth, h = screenHeight;
        // For NEXT tx goes from w (flat) to −w as dx goes from 0 to −w; for PRE from −w to w as dx
        // goes from 0 to w. ty rises by a tenth of tx's distance from the right edge: w 1000, dx
        // −250 give tx 500, ty h − 50.
        float tx = direction == Direction.NEXT ? w + 2 * dx : 2 * dx - w;
        float ty = h - (w - tx) * 0.1f;
        float nx = w - tx, ny = h - ty;
        float len = (float) Math.hypot(nx, ny);
        // Under 1 px from the corner there is no fold, so the top page is drawn whole.
        if (len < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        float a = nx / len, b = ny / len;
        // (a, b) is the fold's unit normal and d its offset; the fold passes through the midpoint
        // of the point and the corner.
        float d = (tx + w) / 2 * a + (ty + h) / 2 * b;
        // keepPath is the side away from the bottom-right corner, turnedPath the corner side.
        clip(keepPath, a, b, d, -1);
        clip(turnedPath, a, b, d, 1);

        canvas.save();
        canvas.clipPath(keepPath);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.clipPath(turnedPath);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();

        // 纸背：翻起部分关于折线的镜像
        mirror.setValues(new float[]{1 - 2 * a * a, -2 * a * b, 2 * d * a,
                -2 * a * b, 1 - 2 * b * b, 2 * d * b, 0, 0, 1});
        // Under the reflection p′ = p − 2(p·n − d)n the top page's corner region shows mirrored
        // across the fold, onto the flat side.
        canvas.save();
        canvas.concat(mirror);
        canvas.clipPath(turnedPath);
        canvas.drawBitmap(top, 0, 0, null);
        // The tint keeps the RGB of the top page's bottom-right pixel and sets alpha 0xCC.
        canvas.drawColor(top.getPixel(top.getWidth() - 1, top.getHeight() - 1) & 0x00FFFFFF | 0xCC000000);
        canvas.restore();
    }

    /**
     * 页面矩形与半平面 sign·(p·n − d) ≥ 0 的交
     */
    private void clip(Path path, float a, float b, float d, int sign) {
        // One pass of polygon clipping: each corner on the kept side is added, and each edge
        // crossing the line adds its crossing at t = s1/(s1 − s2).
        float[] xs = {0, screenWidth, screenWidth, 0};
        float[] ys = {0, 0, screenHeight, screenHeight};
        path.reset();
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float s1 = sign * (xs[i] * a + ys[i] * b - d);
            float s2 = sign * (xs[j] * a + ys[j] * b - d);
            if (s1 >= 0) {
                first = point(path, first, xs[i], ys[i]);
            }
            if ((s1 >= 0) != (s2 >= 0)) {
                float t = s1 / (s1 - s2);
                first = point(path, first, xs[i] + t * (xs[j] - xs[i]), ys[i] + t * (ys[j] - ys[i]));
            }
        }
        path.close();
    }

    private static boolean point(Path path, boolean first, float x, float y) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        return false;
    }
}
