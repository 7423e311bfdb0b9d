/*
 * Zooms carousel items with scale 1/(1 + 0.2·|d|) for distance d from the center. Each item shifts
 * along the scroll axis by 0.3 of the size it lost, times d, so the shift grows with both the
 * shrink and the distance.
 */
package com.norlavio.reader.bookstore.view.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    private static final float FLAG = 0.2f;
    private static final float TRANSLATE_FLAG = 0.3f;

    @Override
    public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {

        final float scale = 1 / (1f + (FLAG * Math.abs(itemPositionToCenterDiff)));

        float translationY = 0;
        float translationX = 0;
        if (RecyclerView.VERTICAL == orientation) {
            float scaleOffsetY = child.getMeasuredHeight() * (1.0f - scale) * TRANSLATE_FLAG;
            translationY = scaleOffsetY * itemPositionToCenterDiff;
        }else {
            // Example: a 300 px wide item at d = 2 has scale ≈ 0.714, so it moves 300 × 0.286 ×
            // 0.3 × 2 ≈ 51 px.
            float scaleOffsetX = child.getMeasuredWidth() * (1.0f - scale) * TRANSLATE_FLAG;
            translationX = scaleOffsetX * itemPositionToCenterDiff;
        }

        return new ItemTransformation(scale, scale, translationX, translationY);
    }
}
