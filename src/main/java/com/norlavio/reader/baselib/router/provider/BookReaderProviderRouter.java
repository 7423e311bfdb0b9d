/*
 * Looks up the IBookReaderProvider registered in ARouter at its provider path and returns it cast
 * to that interface.
 */
package com.norlavio.reader.baselib.router.provider;

import com.alibaba.android.arouter.launcher.ARouter;

public final class BookReaderProviderRouter {

    public static IBookReaderProvider getBookReaderProvider() {
        return (IBookReaderProvider) ARouter.getInstance().build(IBookReaderProvider.PROVIDER_PATH).navigation();
    }

}
