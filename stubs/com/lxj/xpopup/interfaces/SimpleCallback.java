// Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces): the back-press callback callers override.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    /** Returns true when the back press was handled and the popup's own handling is skipped. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
