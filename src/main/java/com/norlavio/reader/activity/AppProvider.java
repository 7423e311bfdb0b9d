/*
 * ARouter service at "/app/provider". It lets code that looks it up by that path get an Intent
 * aimed at DeepLinkActivity without referencing the class directly. Its init does nothing.
 */
package com.norlavio.reader.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlavio.reader.baselib.router.provider.IAppProvider;

@Route(path = "/app/provider")
public class AppProvider implements IAppProvider {

    @Override
    public Intent getDeepLinkIntent(Context context) {
        return new Intent(context, DeepLinkActivity.class);
    }

    @Override
    public void init(Context context) {

    }
}
