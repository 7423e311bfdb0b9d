package com.alreno.game.common.theater;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brimeto.base.function.Func1;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.network.RetrofitClient;

/**
 * What the theater module offers the rest of the app. The theater module provides it as the
 * ARouter service at {@link #PATH}.
 */
public interface ITheaterService extends IProvider {
    String PATH = "/theater/service";

    static ITheaterService getInstance() {
        return (ITheaterService) ARouter.getInstance().build(PATH).navigation();
    }

    RetrofitClient getTheaterClient();

    boolean isMarketPackage();

    String getTheaterToken();

    /**
     * Opens the player of series vid at episode id; id may be null or empty.
     */
    void navTheaterList(String vid, String id);

    /**
     * Opens the theater main screen at tab mainTabInt; uri and categoryId may be null.
     */
    void navToMain(Context context, Integer mainTabInt, Uri uri, String categoryId);

    default void navToMain(Context context, Integer mainTabInt) {
        navToMain(context, mainTabInt, null, null);
    }

    /**
     * Pays for recharge option aid; callback, when given, gets the message to show once paid.
     */
    void rechargeByAid(BaseViewModel viewModel, String aid, String money, Func1<String> callback);

    void requestTheaterInit();

    void uploadPushRegId(String regId);
}
