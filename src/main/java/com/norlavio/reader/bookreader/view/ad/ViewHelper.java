/*
 * Snapshots a view into a bitmap copy and hands it to a callback, and can repaint the latest copy
 * onto a canvas. The constructor posts createDrawingBitmap to the view, which builds the drawing
 * cache only when the view is attached, copies it, drops the cache and calls back. destroy
 * recycles the copy; createDrawingBitmap, recycleBitmap, destroy and drawBitmap lock on the
 * instance.
 */
package com.norlavio.reader.bookreader.view.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ViewHelper {


    /**
     * 当前需要绘制到bitmap
     */
    private View view;

    /**
     * view绘制出的bitmap
     */
    private Bitmap bitmap;
    private Bitmap.Config bitmapConfig;

    /**
     * bitmap矩阵大小
     */
    private RectF rect = new RectF();

    ViewLoadCallback callback;

    /**
     * Posting defers the snapshot until after the view's pending layout pass; with a null view no
     * snapshot is taken and the callback never fires.
     */
    public ViewHelper(View view, ViewLoadCallback callback) {
        this.view = view;
        this.callback = callback;
        initBitmapConfig();

        if (view == null) {
            return;
        }
        Log.e("renderAdPage", "ViewHelper--create");
        view.post(new Runnable() {
            @Override
            public void run() {
                createDrawingBitmap();
            }
        });

    }


    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            createDrawingBitmap();
        }
    };


    private void createDrawingBitmap() {
        synchronized (this) {
            Bitmap drawingCache = getDrawingBitmap(view);
            Log.e("renderAdPage", "createDrawingBitmap1----" + drawingCache);
            if (drawingCache == null || drawingCache.isRecycled()) {
                return;
            }
            Log.e("renderAdPage", "createDrawingBitmap2" + "---" + drawingCache.getHeight() + "--" + drawingCache.getByteCount());
            recycleBitmap();
            // The drawing cache belongs to the view and is destroyed next, so an immutable
            // ARGB_8888 copy is what the callback and drawBitmap use; the previous copy was
            // recycled just before.
            bitmap = drawingCache.copy(bitmapConfig, false);
            view.destroyDrawingCache();
            if(callback != null) {
                callback.onDrawingCacheReady(bitmap);
            }
        }
    }

    private Bitmap getDrawingBitmap(View view) {
        try {
            if (view != null && ViewCompat.isAttachedToWindow(view)) {
                // Destroying first forces a fresh cache of the current content; detached views and
                // any thrown error yield null, which makes createDrawingBitmap return silently.
                view.destroyDrawingCache();
                view.buildDrawingCache();
                Bitmap drawingCache = view.getDrawingCache();
                if (drawingCache != null && !drawingCache.isRecycled()) {
                    return drawingCache;
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private void initBitmapConfig() {
        bitmapConfig = Bitmap.Config.ARGB_8888;
    }


    private synchronized void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    /**
     * After this the bitmap is recycled, so drawBitmap returns null until another snapshot is
     * made.
     */
    public synchronized void destroy() {
        if (view != null) {
            view.removeOnLayoutChangeListener(layoutChangeListener);
        }
        recycleBitmap();
    }


    /*
     * 画出上一次的内容
     */
    public RectF drawBitmap(Canvas canvas) {
        // Draws unscaled at the canvas origin and returns the shared rect sized to the bitmap,
        // which the next call overwrites; returns null when there is no usable bitmap.
        synchronized (this) {
            Log.e("renderAdPage", "drawBitmap" + "1");
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, src, null);
            Log.e("renderAdPage", "drawBitmap" + "2");
            rect.set(0, 0, bitmap.getWidth(),bitmap.getHeight());
            return rect;
        }
    }

    /**
     * The returned bitmap is recycled on the next snapshot or on destroy.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void onVisible(){

    }


    public synchronized void removeView(View adLayout) {
        if (adLayout == null || adLayout.getParent() == null) {
            return;
        }
        ((ViewGroup) adLayout.getParent()).removeView(adLayout);
    }

    public interface ViewLoadCallback {
        void onDrawingCacheReady(Bitmap bitmap);
    }


}
