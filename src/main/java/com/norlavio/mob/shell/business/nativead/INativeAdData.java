/*
 * Read-only view of a loaded native ad, plus calls that bind it into a layout and destroy or
 * resume it. WrapperNativeAdListener supplies an implementation that forwards each call to the
 * plugin's ad object.
 */
package com.norlavio.mob.shell.business.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavio.mob.shell.utils.NotProguard;

import java.util.List;

@NotProguard
public interface INativeAdData {
    /**
     * 信息流图片 URL（大图）
     */
    String getImgUrl();

    /**
     * Returns several image URLs instead of the single one from getImgUrl; the wrapper
     * implementation returns null, not an empty list, when the plugin call fails.
     */
    List<String> getImgList();

    /**
     * 信息流图标
     * <p>
     * 图片URL地址
     */
    String getIconUrl();

    /**
     * 信息流标题
     */
    String getTitle();

    /**
     * 信息流描述
     */
    String getDesc();

    /**
     * 获取广告的类型
     *
     * @return 2图2文：NATIVE_2IMAGE_2TEXT;
     * 视频：NATIVE_VIDEO;
     * 1图2文：NATIVE_1IMAGE_2TEXT;
     * 3图：NATIVE_3IMAGE;
     */
    int getAdPatternType();

    /**
     * 图片的高度
     */
    int getPictureHeight();

    /**
     * 图片的宽度
     */
    int getPictureWidth();

    /**
     * 获取广告来源
     */
    int getAdSrc();

    /**
     * 是否是App类广告
     */
    boolean isAppAd();

    /**
     * @param clickViews 额外可以点击的视图
     */
    ViewGroup bindAdToView(Context context, View contentView,
                           FrameLayout.LayoutParams layoutParams,
                           int logoLayoutGravity,
                           List<View> clickViews,
                           List<View> createViews);

    /**
     * @param clickViews 额外可以点击的视图
     */
    ViewGroup bindAdToView(Context context, View contentView,
                           int logoLayoutGravity,
                           List<View> clickViews,
                           List<View> createViews);


    /**
     * In the wrapper implementation, failures here and in resume are printed and not reported to
     * the caller.
     */
    void destroy();

    void resume();

}
