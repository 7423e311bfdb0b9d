// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): the popup's layout sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeImplView(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }
}
