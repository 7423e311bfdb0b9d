// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves: a full-screen
// layer laid over the activity's content holding the subclass's layout (getImplLayoutId). The hooks
// keep the names subclasses override: onCreate, onDestroy, getMaxHeight, getPopupHeight,
// getInternalFragmentNames, onShow (after show) and onDismiss (after dismiss).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View popupImplView;
    private boolean created;
    private boolean showing;
    private boolean destroyed;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0: the height the layout asks for. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Simple class names of fragments the popup adds to the activity, removed when it is destroyed. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    /** Sets where the popup's layout sits in the full-screen layer. */
    protected void placeImplView(FrameLayout.LayoutParams lp) {
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    /** Called once the popup is shown. */
    protected void onShow() {
    }

    /** Called once the popup is dismissed. */
    protected void onDismiss() {
        // Here the destroy-on-dismiss step lives in this hook, so an override that does not call
        // super leaves the popup undestroyed; in XPopup this hook is empty and the destroy is done
        // elsewhere.
        if (popupInfo.isDestroyOnDismiss) {
            removeInternalFragments();
            destroy();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null) {
            return this;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (!created) {
            created = true;
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupImplView.getLayoutParams();
            int height = getPopupHeight() > 0 ? getPopupHeight() : lp.height;
            if (getMaxHeight() > 0 && (height > getMaxHeight() || height == LayoutParams.MATCH_PARENT)) {
                height = getMaxHeight();
            }
            lp.height = height;
            placeImplView(lp);
            addView(popupImplView, lp);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(this);
                        }
                        showing = false;
                        destroy();
                    }
                });
            }
            onCreate();
        }
        if (showing) {
            // onShow runs at once here, with no show animation, while XPopup animates the popup in
            // and calls onShow when that animation ends.
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The layer is removed at once and onDismiss follows straight away, while XPopup calls it
        // only after its dismiss animation has run.
        onDismiss();
    }

    private void destroy() {
        if (!destroyed) {
            destroyed = true;
            onDestroy();
        }
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity(getContext());
        if (names == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (names.contains(fragment.getClass().getSimpleName())) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP
                && (popupInfo.r == null || !popupInfo.r.onBackPressed(this))
                && popupInfo.dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect impl = new Rect();
        if (popupImplView != null) {
            popupImplView.getHitRect(impl);
        }
        boolean outside = !impl.contains((int) event.getX(), (int) event.getY());
        if (outside && popupInfo.isClickThrough) {
            return false;
        }
        if (outside && event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
