/*
 * Zooms carousel items by their distance d from the center. The scale is (1 − 2·atan(|d|+1)/π)·2,
 * which is 1 at d = 0 and falls toward 0 as |d| grows. Each item also shifts along the scroll axis
 * by half the size it lost, in the direction of d's sign.
 */
package com.norlavio.reader.bookstore.view.carousellayoutmanager;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {
        // Scale falls from 1 at the center towards 0 as the item moves away
        final float scale = (float) ((-StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1) * 2 / StrictMath.PI + 1) * 2);
        Log.e("xxxxxxxx",child+"xxxxxxxxxxscale="+scale);
        Log.e("xxxxxxxx",child+"xxxxxxxxxxitemPositionToCenterDiff="+itemPositionToCenterDiff);
        float translationY=0;
        float translationX=0;
        if (RecyclerView.VERTICAL == orientation) {
            float scaleOffsetY = child.getMeasuredHeight() * (1.0f - scale) / (2.0f);
            translationY = scaleOffsetY * Math.signum(itemPositionToCenterDiff);
        }else {
            // Example: a 200 px wide item at d = 1 gets scale ≈ 0.59 and moves 200 × 0.41 / 2 ≈ 41
            // px; at d = 0 signum is 0, so the centered item never moves.
            float scaleOffsetX = child.getMeasuredWidth() * (1.0f - scale) / (2.0f);
            translationX = scaleOffsetX * Math.signum(itemPositionToCenterDiff);
            Log.e("xxxxxxxxx","xxxxxxxwidth1="+child.getMeasuredWidth());
        }
        return new ItemTransformation(scale, scale, translationX, translationY);
    }
}
