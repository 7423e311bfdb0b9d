/*
 * Asks a plugin class, found by reflection from Base64-decoded names, to load an interactive ad
 * into the given container and report through the listener. If the lookup or the call throws, the
 * listener gets onInterActiveAdFailed.
 */
package com.norlavio.mob.shell.business.interactive;

import android.view.ViewGroup;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;

import java.lang.reflect.Method;

public class InteractiveAd {

    public void loadInterActiveAd(ViewGroup viewGroup, InterActiveAdListener listener) {

        // A null container or listener returns with no callback at all, because the error path
        // below needs the listener.
        if (viewGroup == null || listener == null) {
            return;
        }

        try {
            String cls = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmxhbmRpbmcuaW50ZXJhY3QuTGFuZGluZ1BhZ2VPcHRpb25z");
            String method = Base64Utils.decode("bG9hZEludGVyYWN0aXZlQWQ=");
            Class<?> interactiveClass = PluginModel.loadPluginClass(cls);
            Method interactiveMethod = interactiveClass.getDeclaredMethod(method, ViewGroup.class, Object.class);
            interactiveMethod.setAccessible(true);
            interactiveMethod.invoke(null, viewGroup, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onInterActiveAdFailed("sdk is not ready");
        }

    }

}
