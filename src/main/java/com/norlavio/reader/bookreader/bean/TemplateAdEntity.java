/*
 * Counterpart of AdEntity for express template ads on the reader's middle page. When
 * mNativeExpressListener reports a load, it stores the express ad data and view, replaces the
 * content of mTempRootView with that view at full width, calls the OnLoadListener, and starts a
 * ViewHelper that later supplies adBitmap. Show, click, failure and close each upload a
 * "read_middlepage" statistic; show sets isShow, and failure and close are passed on to the
 * OnLoadListener. Because helper here is the base field, BaseAdEntity.destroy releases it together
 * with the express ad data.
 */
package com.norlavio.reader.bookreader.bean;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.norlavio.mob.shell.business.express.INativeExpressAdData;
import com.norlavio.mob.shell.business.express.INativeExpressListener;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.bookreader.contract.OnLoadListener;
import com.norlavio.reader.bookreader.view.ad.ViewHelper;

public class TemplateAdEntity extends BaseAdEntity {

    INativeExpressListener<INativeExpressAdData> mNativeExpressListener = new INativeExpressListener<INativeExpressAdData>() {
        @Override
        public void onExpressAdLoaded(INativeExpressAdData nativeExpressAdData) {
            Log.e("NativeExpressAd", "onExpressAdLoaded");
            NovelStatisticBuilder.upLoadAdResult("read_middlepage", "success", "");

            // With no container yet, the loaded ad is ignored: no data is stored, no view is
            // added, and onSuccess is not called.
            if (mTempRootView != null && nativeExpressAdData != null && nativeExpressAdData.getAdView() != null) {
                // The width matches the container, unlike the wrap-size layout that AdEntity uses.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                TemplateAdEntity.this.mINativeExpressAdData = nativeExpressAdData;
                // Clearing first keeps only this ad in the container.
                mTempRootView.removeAllViews();
                TemplateAdEntity.this.mView = mINativeExpressAdData.getAdView();
                mTempRootView.addView(mView, layoutParams);
                if (mOnLoadListener != null) {
                    mOnLoadListener.onSuccess();
                }
                // getAdBitmap stays null until this callback delivers the rendered bitmap.
                helper = new ViewHelper(mView, new ViewHelper.ViewLoadCallback() {
                    @Override
                    public void onDrawingCacheReady(Bitmap bitmap) {
                        adBitmap = bitmap;
                        Log.e("renderAdPage", "onDrawingCacheReady");
                    }
                });
            }
        }

        @Override
        public void onExpressAdShow() {
            // Only this callback sets isShow; loading alone leaves it false.
            isShow = true;
            NovelStatisticBuilder.upLoadAdShow("read_middlepage");
            Log.e("NativeExpressAd", "onExpressAdShow");
        }

        @Override
        public void onExpressAdClick() {
            Log.e("NativeExpressAd", "onExpressAdClick");
            NovelStatisticBuilder.upLoadAdClick("read_middlepage");
        }

        @Override
        public void onExpressAdFailed(String msg) {
            Log.e("NativeExpressAd", "onExpressAdFailed" + msg);

            NovelStatisticBuilder.upLoadAdResult("read_middlepage", "fail", msg);
            if (mOnLoadListener != null) {
                mOnLoadListener.onFailed();
            }
        }

        @Override
        public void onExpressAdClose() {
            Log.e("NativeExpressAd", "onExpressAdClose");

            NovelStatisticBuilder.upLoadAdClose("read_middlepage");
            if (mOnLoadListener != null) {
                mOnLoadListener.onClose();
            }
        }
    };

    public INativeExpressListener<INativeExpressAdData> getNativeExpressListener() {
        return mNativeExpressListener;
    }

    /**
     * A replacement listener takes over all of the handling above, including attaching the view.
     */
    public void setNativeExpressListener(INativeExpressListener<INativeExpressAdData> mNativeExpressListener) {
        this.mNativeExpressListener = mNativeExpressListener;
    }
}
