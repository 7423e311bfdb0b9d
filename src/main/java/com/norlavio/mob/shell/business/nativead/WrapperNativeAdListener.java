/*
 * Adapts the plugin's untyped native ad callbacks to the caller's typed
 * INativeAdListener<INativeAdData>. Show, failure and click are forwarded unchanged.
 * onNativeAdLoaded wraps the plugin's ad object in an anonymous INativeAdData, and each of its
 * methods calls the method of the same name on that object by reflection through the plugin class
 * loader. A null wrapped listener turns every callback into a no-op. Exceptions inside the proxy
 * methods are printed and replaced by fallback values, so callers get defaults rather than
 * exceptions from the plugin layer.
 */
package com.norlavio.mob.shell.business.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.ReflectUtils;

import java.util.List;

public class WrapperNativeAdListener implements INativeAdListener<Object> {

    /**
     * Public and mutable; if it is set to null later, the callbacks stop forwarding instead of
     * failing.
     */
    public INativeAdListener<INativeAdData> nativeAdListener;

    public WrapperNativeAdListener(INativeAdListener<INativeAdData> listener) {
        this.nativeAdListener = listener;
    }

    @Override
    public void onNativeAdShow() {
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdShow();
        }
    }

    @Override
    public void onNativeAdLoaded(Object adData) {
        if (nativeAdListener != null) {
            // Wrapping happens only when a listener is present; the returned object keeps a
            // reference to adData and makes no plugin call until one of its methods is used.
            INativeAdData adDataWrapper = transferToINativeExpressAdData(adData);
            nativeAdListener.onNativeAdLoaded(adDataWrapper);
        }
    }

    @Override
    public void onNativeAdFailed(String msg) {
        // The plugin's message passes through unchanged; only NativeAd's own catch supplies the
        // "sdk is not ready" text.
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdFailed(msg);
        }
    }

    @Override
    public void onNativeAdClick() {
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdClick();
        }
    }

    // Wraps the plugin's ad data object and forwards every call to it through the plugin class loader
    private INativeAdData transferToINativeExpressAdData(Object adData) {
        // Each method decodes the same Base64 interface name and passes it to ReflectUtils with
        // the method name, the ad object and the plugin class loader; the loader is fetched at
        // call time, not when the wrapper is made.
        return new INativeAdData() {

            @Override
            public String getImgUrl() {
                try {
                    // Falls back to an empty string on failure, but a null from the plugin is
                    // returned as null because casting null to String succeeds.
                    String imgUrl = (String) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getImgUrl", null, PluginModel.getInstance().getClassLoader());
                    return imgUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public List<String> getImgList() {
                try {
                    // The cast to a raw List is unchecked, so element types are not verified here;
                    // a non-String element only shows up when the caller reads it.
                    List imgList = (List) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getImgList", null, PluginModel.getInstance().getClassLoader());
                    return imgList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Failure yields null, so callers must check for null before iterating.
                return null;
            }

            @Override
            public String getIconUrl() {
                try {
                    String iconUrl = (String) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getIconUrl", null, PluginModel.getInstance().getClassLoader());
                    return iconUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public String getTitle() {
                try {
                    String title = (String) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getTitle", null, PluginModel.getInstance().getClassLoader());
                    return title;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public String getDesc() {
                try {
                    String desc = (String) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getDesc", null, PluginModel.getInstance().getClassLoader());
                    return desc;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public int getAdPatternType() {
                try {
                    // Unboxing happens inside the try, so a null result throws a
                    // NullPointerException that is caught. That gives -1, which lies outside the
                    // NativeAd pattern codes 1 to 5.
                    return (Integer) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getAdPatternType", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }

            @Override
            public int getPictureHeight() {
                try {
                    // Same unboxing rule as getAdPatternType, but the fallback is 0, so a failed
                    // read looks like a zero-size picture.
                    return (Integer) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getPictureHeight", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public int getPictureWidth() {
                try {
                    return (Integer) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getPictureWidth", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public int getAdSrc() {
                try {
                    // Returns 0 on any failure, including a null result from the plugin.
                    return (Integer) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "getAdSrc", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public boolean isAppAd() {
                try {
                    // A null or non-Boolean result ends in the catch and yields false.
                    return (Boolean) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "isAppAd", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public ViewGroup bindAdToView(Context context, View contentView, FrameLayout.LayoutParams layoutParams, int logoLayoutGravity, List<View> clickViews, List<View> creativeViews) {
                try {
                    // The Class array given to ReflectUtils lists Object for layoutParams and both
                    // view lists, and Integer for the gravity. The int logoLayoutGravity is boxed
                    // to Integer when passed as an argument.
                    ViewGroup root = (ViewGroup) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "bindAdToView", new Class[]{Context.class, View.class, Object.class, Integer.class, Object.class, Object.class},
                            PluginModel.getInstance().getClassLoader(), context, contentView, layoutParams, logoLayoutGravity, clickViews, creativeViews);
                    return root;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns null on failure, so the caller gets no ad view to attach.
                return null;
            }

            @Override
            public ViewGroup bindAdToView(Context context, View contentView, int alignGravity, List<View> clickViews, List<View> creativeViews) {
                try {
                    // Same as the overload above without layoutParams, so the Class array has five
                    // entries and the gravity is again passed as Integer.
                    ViewGroup root = (ViewGroup) ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "bindAdToView", new Class[]{Context.class, View.class, Integer.class, Object.class, Object.class},
                            PluginModel.getInstance().getClassLoader(), context, contentView, alignGravity, clickViews, creativeViews);
                    return root;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void destroy() {
                try {
                    // The result is ignored, and a failure is only printed, so the caller cannot
                    // tell whether the plugin call ran.
                    ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "destroy", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resume() {
                try {
                    // As in destroy, a reflective failure is printed and swallowed.
                    ReflectUtils.invokeByClassloader(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLmJhc2UuSU5hdGl2ZUFkRGF0YQ=="),
                            adData, "resume", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }

}
