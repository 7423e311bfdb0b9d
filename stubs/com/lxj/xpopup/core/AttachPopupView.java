// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): the popup's layout sits under the view
// given to the Builder's atView, moved by its offsetY, centred on it and kept on screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo.atView;
        View impl = getPopupImplView();
        if (at == null || impl == null) {
            return;
        }
        int[] atPos = new int[2];
        int[] myPos = new int[2];
        at.getLocationInWindow(atPos);
        getLocationInWindow(myPos);
        int x = atPos[0] - myPos[0] + (at.getWidth() - impl.getWidth()) / 2;
        impl.setX(Math.max(0, Math.min(x, getWidth() - impl.getWidth())));
        impl.setY(atPos[1] - myPos[1] + at.getHeight() + popupInfo.offsetY);
    }
}
