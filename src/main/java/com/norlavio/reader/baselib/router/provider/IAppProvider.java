/*
 * Service contract, found through ARouter at /app/provider, that builds the deep-link Intent for a
 * given Context.
 */
package com.norlavio.reader.baselib.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppProvider extends IProvider {
    String GROUP = "/app";
    String PROVIDER_PATH = GROUP + "/provider";
    
    Intent getDeepLinkIntent(Context context);
}
