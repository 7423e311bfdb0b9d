/*
 * Shared state for reader ad holders: the host container, the ad view and its SDK data of either
 * the express or the novel kind, a captured bitmap, the load listener, and a shown flag.
 * Subclasses fill these from their SDK callbacks, and the page reads them back through the
 * getters. destroy releases whichever ad data objects and helper are set and skips null ones, so
 * it can run before anything has loaded.
 */
package com.norlavio.reader.bookreader.bean;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.norlavio.mob.shell.business.express.INativeExpressAdData;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.reader.bookreader.contract.OnLoadListener;
import com.norlavio.reader.bookreader.view.ad.ViewHelper;

public abstract class BaseAdEntity {

    OnLoadListener mOnLoadListener;
    /**
     * Set asynchronously once the ad view's drawing cache is ready; null before that.
     */
    Bitmap adBitmap;
    protected View mView; // 广告
    protected boolean isShow = false; // 是否加载到目标

    /**
     * Container that subclasses put the loaded ad view into; it must be set before the ad loads.
     */
    protected FrameLayout mTempRootView;
    protected INativeExpressAdData mINativeExpressAdData;
    protected INovelNativeAdData mINovelNativeAdData;

    ViewHelper helper;

    public BaseAdEntity() {
    }

    /**
     * The fields are not cleared afterwards, so the getters still return the released objects.
     */
    public void destroy() {
        if (mINovelNativeAdData != null) {
            mINovelNativeAdData.destroy();
        }

        if (mINativeExpressAdData != null) {
            mINativeExpressAdData.destroy();
        }

        if(helper != null){
            helper.destroy();
        }
    }

    public Bitmap getAdBitmap() {
        return adBitmap;
    }

    public View getAdView() {
        return mView;
    }

    public INativeExpressAdData getINativeExpressAdData() {
        return mINativeExpressAdData;
    }

    public INovelNativeAdData getINovelNativeAdData() {
        return mINovelNativeAdData;
    }

    public OnLoadListener getOnLoadListener() {
        return mOnLoadListener;
    }

    public FrameLayout getTempRootView() {
        return mTempRootView;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAdBitmap(Bitmap adBitmap) {
        this.adBitmap = adBitmap;
    }

    public void setAdView(View mView) {
        this.mView = mView;
    }

    public void setINativeExpressAdData(INativeExpressAdData INativeExpressAdData) {
        this.mINativeExpressAdData = INativeExpressAdData;
    }

    public void setINovelNativeAdData(INovelNativeAdData INovelNativeAdData) {
        this.mINovelNativeAdData = INovelNativeAdData;
    }

    public void setOnLoadListener(OnLoadListener mOnLoadListener) {
        this.mOnLoadListener = mOnLoadListener;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTempRootView(FrameLayout mTempRootView) {
        this.mTempRootView = mTempRootView;
    }
}
