// Stand-in for SuperTextView (com.coorchice.library), which no registry serves: a TextView whose
// background is a rounded shape with the solid colour, stroke and start-to-end gradient set on it.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeColor;
    private float strokeWidth;
    private int shaderStartColor;
    private int shaderEndColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
    }

    private void applyShape() {
        setBackground(shape);
        invalidate();
    }

    public void setSolid(int color) {
        shape.setColors(null);
        shape.setColor(color);
        applyShape();
    }

    public void setCorner(float corner) {
        shape.setCornerRadius(corner);
        applyShape();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        shape.setStroke((int) width, strokeColor);
        applyShape();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        shape.setStroke((int) strokeWidth, color);
        applyShape();
    }

    public void setShaderStartColor(int color) {
        shaderStartColor = color;
        // The gradient shows as soon as either shader colour is set, with the other end 0 until it
        // is set too, while SuperTextView draws its shader only after it is enabled.
        shape.setColors(new int[]{shaderStartColor, shaderEndColor});
        applyShape();
    }

    public void setShaderEndColor(int color) {
        shaderEndColor = color;
        shape.setColors(new int[]{shaderStartColor, shaderEndColor});
        applyShape();
    }
}
