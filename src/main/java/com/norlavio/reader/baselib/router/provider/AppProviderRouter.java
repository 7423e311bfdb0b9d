/*
 * Looks up the IAppProvider registered in ARouter at its provider path and returns it cast to that
 * interface.
 */
package com.norlavio.reader.baselib.router.provider;

import com.alibaba.android.arouter.launcher.ARouter;

public final class AppProviderRouter {

    public static IAppProvider getAppProvider() {
        return (IAppProvider) ARouter.getInstance().build(IAppProvider.PROVIDER_PATH).navigation();
    }

}
