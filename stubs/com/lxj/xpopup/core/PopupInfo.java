// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the options the Builder sets. The callback
// field keeps the one-letter name the callers assign (popupInfo.r).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isClickThrough;
    public boolean isRequestFocus = true;
    public boolean isDestroyOnDismiss;
    public int offsetY;
    public View atView;
    public SimpleCallback r;
}
