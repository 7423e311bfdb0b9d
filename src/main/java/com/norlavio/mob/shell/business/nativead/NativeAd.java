/*
 * Starts a native ad request. The params become JSON and are passed to a static plugin method
 * found by reflection, together with a WrapperNativeAdListener placed around the caller's
 * listener. The wrapper turns the plugin's raw ad object into INativeAdData before it reaches the
 * caller.
 */
package com.norlavio.mob.shell.business.nativead;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class NativeAd {

    /**
     * Pattern type codes that match the values listed for INativeAdData.getAdPatternType; the
     * wrapper returns -1 when it cannot read the type.
     */
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
    public static final int NATIVE_3IMAGE = 3;
    public static final int NATIVE_1IMAGE_2TEXT = 4;
    public static final int NATIVE_VERTICAL_VIDEO = 5;

    /**
     * Returns quietly on null params or listener. Lookup or invoke failures end in onNativeAdFailed.
     */
    public void loadNativeAd(NativeAdRequestParams requestParams, INativeAdListener<INativeAdData> listener) {
        if (requestParams == null || listener == null) {
            return;
        }

        String requestParamsJson = GsonUtils.getInstance().gsonString(requestParams);
        try {
            String cls = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5hdGl2ZWFkLk5hdGl2ZUFkT3B0aW9ucw==");
            String method = Base64Utils.decode("cmVxdWVzdE5hdGl2ZUFk");
            // The plugin gets the wrapper, not the caller's listener, so loaded data can be
            // adapted; failures the plugin reports pass straight through.
            WrapperNativeAdListener wrapperNativeAdListener = new WrapperNativeAdListener(listener);
            Class<?> apiAdClass = PluginModel.loadPluginClass(cls);
            Method apiAdMethod = apiAdClass.getDeclaredMethod(method, String.class, Object.class);
            apiAdMethod.setAccessible(true);
            apiAdMethod.invoke(null, requestParamsJson, wrapperNativeAdListener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onNativeAdFailed("sdk is not ready");
        }

    }

}
