/*
 * Adapts the plugin's untyped callbacks to the caller's typed INovelAdListener. Each callback
 * forwards to the wrapped listener only when it is not null. onNovelAdLoaded first wraps the
 * plugin's raw ad object in an INovelNativeAdData whose getAdView and destroy call methods on that
 * object by reflection, through the plugin class loader from PluginModel.
 */
package com.norlavio.mob.shell.business.novel;

import android.view.View;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.ReflectUtils;

public class WrapperNovelAdListener implements INovelAdListener<Object> {

    /**
     * Public and mutable; setting it to null turns every later callback into a no-op.
     */
    public INovelAdListener<INovelNativeAdData> novelAdListener;

    public WrapperNovelAdListener(INovelAdListener<INovelNativeAdData> novelAdListener) {
        this.novelAdListener = novelAdListener;
    }

    @Override
    public void onNovelAdClose() {
        if (novelAdListener != null) {
            novelAdListener.onNovelAdClose();
        }
    }

    @Override
    public void onNovelAdClick() {
        if (novelAdListener != null) {
            novelAdListener.onNovelAdClick();
        }
    }

    @Override
    public void onNovelAdFailed(String msg) {
        if (novelAdListener != null) {
            novelAdListener.onNovelAdFailed(msg);
        }
    }

    @Override
    public void onNovelAdLoaded(Object data) {
        if (novelAdListener != null) {
            // A new adapter is created for each load event and captures the raw object without
            // checking it.
            novelAdListener.onNovelAdLoaded(transferToINovelNativeAdData(data));
        }
    }

    @Override
    public void onNovelAdShow() {
        if (novelAdListener != null) {
            novelAdListener.onNovelAdShow();
        }
    }

    private INovelNativeAdData transferToINovelNativeAdData(Object adData) {
        return new INovelNativeAdData() {
            @Override
            public View getAdView() {
                try {
                    // Resolves the target class from a Base64-decoded name through the plugin
                    // class loader, calls getView on adData and casts the result to View.
                    return (View) ReflectUtils.invokeByClassloader(
                            Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5vdmVsLmJhc2UuV3JhcHBlck5vdmVsTmF0aXZlQWREYXRh"),
                            adData, "getView", null,
                            PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    // Any failure, including a ClassCastException from the cast, is printed and
                    // yields a null view, so callers must handle null.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void destroy() {
                try {
                    ReflectUtils.invokeByClassloader(
                            Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5vdmVsLmJhc2UuV3JhcHBlck5vdmVsTmF0aXZlQWREYXRh"),
                            adData, "destroy", null,
                            PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    // Failures are printed and swallowed; the caller gets no signal that the
                    // release did not happen.
                    e.printStackTrace();
                }
            }
        };
    }
}
