/*
 * Holds one native ad for the reader's middle page and lays it out when it arrives. The ad SDK
 * calls iNativeExpressListener. On load, the listener stores the ad data and view, replaces the
 * content of mTempRootView with that view centred at wrap size, calls the OnLoadListener, and
 * starts a ViewHelper that later hands back a bitmap of the ad. Show, click, failure and close
 * each upload a statistic under "read_middlepage"; show also sets isShow, and failure and close
 * are forwarded to the OnLoadListener. The container and the listener must be set before the load
 * callback runs.
 */
package com.norlavio.reader.bookreader.bean;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.bookreader.contract.OnLoadListener;
import com.norlavio.reader.bookreader.view.ad.ViewHelper;

public class AdEntity extends BaseAdEntity {

    ViewHelper helper;

    INovelAdListener<INovelNativeAdData> iNativeExpressListener = new INovelAdListener<INovelNativeAdData>() {
        @Override
        public void onNovelAdLoaded(INovelNativeAdData nativeExpressAdData) {
            Log.e("NativeExpressAd", "onExpressAdLoaded");
            NovelStatisticBuilder.upLoadAdResult("read_middlepage", "success", "");

            // All three must be present; if the container is still unset, the loaded ad is neither
            // stored nor shown and onSuccess is not called.
            if (mTempRootView != null && nativeExpressAdData != null && nativeExpressAdData.getAdView() != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                AdEntity.this.mINovelNativeAdData = nativeExpressAdData;
                // Clearing first leaves the new ad as the container's only child.
                mTempRootView.removeAllViews();
                AdEntity.this.mView = mINovelNativeAdData.getAdView();
                mTempRootView.addView(mView, layoutParams);
                // onSuccess is called after the view is attached, so the listener can already use
                // getAdView and the container content.
                if (mOnLoadListener != null) {
                    mOnLoadListener.onSuccess();
                }
                // The bitmap arrives through the callback, so getAdBitmap returns null until
                // onDrawingCacheReady runs.
                helper =  new ViewHelper(mView, new ViewHelper.ViewLoadCallback() {
                    @Override
                    public void onDrawingCacheReady(Bitmap bitmap) {
                        adBitmap = bitmap;
                        Log.e("renderAdPage", "onDrawingCacheReady");
                    }
                });
            }
        }

        @Override
        public void onNovelAdShow() {
            AdEntity.this.isShow = true;
            Log.e("NativeExpressAd", "onExpressAdShow");

            NovelStatisticBuilder.upLoadAdShow("read_middlepage");
        }

        @Override
        public void onNovelAdClick() {
            Log.e("NativeExpressAd", "onExpressAdClick");
            NovelStatisticBuilder.upLoadAdClick("read_middlepage");
        }

        // A failure leaves any earlier ad data and view in place.
        @Override
        public void onNovelAdFailed(String msg) {
            Log.e("NativeExpressAd", "onExpressAdFailed" + msg);
            NovelStatisticBuilder.upLoadAdResult("read_middlepage", "fail", msg);

            if (mOnLoadListener != null) {
                mOnLoadListener.onFailed();
            }
        }

        @Override
        public void onNovelAdClose() {
            Log.e("NativeExpressAd", "onExpressAdClose");
            NovelStatisticBuilder.upLoadAdClose("read_middlepage");
            if (mOnLoadListener != null) {
                mOnLoadListener.onClose();
            }
        }
    };

    public INovelAdListener<INovelNativeAdData> getiNativeExpressListener() {
        return iNativeExpressListener;
    }

    /**
     * Replacing the listener also drops the layout and bookkeeping above, unless the new listener
     * does the same work.
     */
    public void setNativeExpressListener(INovelAdListener<INovelNativeAdData> iNativeExpressListener) {
        this.iNativeExpressListener = iNativeExpressListener;
    }
}
