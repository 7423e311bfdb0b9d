// Stand-in for MagicIndicator's CircleNavigator (net.lucode.hackware.magicindicator.buildins.circlenavigator):
// a row of circle outlines with a filled circle on the selected page.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private int circleCount;
    private int circleColor = Color.WHITE;
    private boolean followTouch = true;
    private float position;
    private final int radius;
    private final int spacing;
    private final int strokeWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
        strokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    private int contentWidth() {
        return circleCount * radius * 2 + Math.max(circleCount - 1, 0) * spacing + strokeWidth * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is left out of the measured size here, unlike MagicIndicator's CircleNavigator,
        // which adds the view's left and right padding to the width and its top and bottom padding
        // to the height.
        setMeasuredDimension(resolveSize(contentWidth(), widthMeasureSpec),
                resolveSize(radius * 2 + strokeWidth * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStrokeWidth(strokeWidth);
        float startX = (getWidth() - contentWidth()) / 2f + strokeWidth + radius;
        float y = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(startX + i * (radius * 2 + spacing), y, radius, paint);
        }
        if (circleCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(startX + position * (radius * 2 + spacing), y, radius, paint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (followTouch) {
            this.position = position + positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
