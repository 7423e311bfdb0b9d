/*
 * Scales a pager title between a minimum size and full size as the indicator moves, on top of the
 * parent's colour transition. The parent view calls onEnter and onLeave with a fraction of the
 * scroll, and both sides interpolate the same mMinScale.
 */
package com.norlavio.reader.baselib.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    private float mMinScale = 0.75f;

    /**
     * 进入时从小到大
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // This is linear interpolation: with the default 0.75 and enterPercent 0.4, the scale is
        // 0.75 + 0.25 * 0.4 = 0.85.
        setScaleX(mMinScale + (1.0f - mMinScale)*enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale)*enterPercent);
    }

    /**
     * 离开时从大到小
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: leavePercent 0.4 gives 1 + (-0.25) * 0.4 = 0.9.
        setScaleX(1.0f + (mMinScale - 1.0f )*leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f )*leavePercent);
    }

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Adds 5dp of horizontal padding only.
        int padding = UIUtil.dip2px(context,5);
        this.setPadding(padding,0,padding,0);
    }
}
