/*
 * Shows a LoadingDialog through XPopup with the background shadow turned off, and returns the
 * shown popup so the caller can dismiss it later.
 */
package com.norlavio.reader.baselib.utils;

import android.content.Context;

import com.norlavio.reader.baselib.LoadingDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class CommonDialogUtils {

    public static BasePopupView showLoading(Context context) {
        BasePopupView loadingView = new XPopup.Builder(context).hasShadowBg(false)
                .asCustom(new LoadingDialog(context))
                .show();
        return loadingView;
    }
}
