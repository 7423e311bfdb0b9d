/*
 * Turns page parameters into JSON with the shared Gson helper and passes that string to a static
 * method on a plugin class, found by reflection from Base64-decoded names. Any exception is only
 * printed, and nothing is reported back.
 */
package com.norlavio.mob.shell.business.interactive;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class InteractManager {

    public static void openInteractActivity(InteractPageParams pageParams) {
        String json = GsonUtils.getInstance().gsonString(pageParams);

        try {
            String cls = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmxhbmRpbmcuaW50ZXJhY3QuTGFuZGluZ1BhZ2VPcHRpb25z");
            String method = Base64Utils.decode("c3RhcnRJbnRlcmFjdEFjdGl2aXR5");
            Class<?> interactiveClass = PluginModel.loadPluginClass(cls);
            // getDeclaredMethod skips inherited methods, so the plugin class itself must declare
            // this method with exactly one String parameter.
            Method interactiveMethod = interactiveClass.getDeclaredMethod(method, String.class);
            interactiveMethod.setAccessible(true);
            interactiveMethod.invoke(null, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
