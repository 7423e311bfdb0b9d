/*
 * Immutable result of a post-layout listener for one carousel child: X and Y scale plus X and Y
 * translation, held in package-private final fields.
 */
package com.norlavio.reader.bookstore.view.carousellayoutmanager;

public class ItemTransformation {
    final float mScaleX, mScaleY, mTranslationX,mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        this.mScaleX = scaleX;
        this.mScaleY = scaleY;
        this.mTranslationX = translationX;
        this.mTranslationY = translationY;
    }
}
