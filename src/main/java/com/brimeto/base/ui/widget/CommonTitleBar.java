package com.brimeto.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The title bar at the top of a screen; its back button and title are the children declared in
 * the screen's layout. BaseActivity and BaseFragment find it by the id ctb_title and keep the
 * status views below it.
 */
public class CommonTitleBar extends RelativeLayout {

    public CommonTitleBar(Context context) {
        super(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
