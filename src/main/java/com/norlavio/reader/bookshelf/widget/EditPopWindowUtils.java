/*
 * Shows a bottom edit bar inside a PopupWindow, with a select-all toggle and a delete button,
 * sliding it up on show and down on dismiss. showPopWindow builds the window once and reuses it.
 * Each call replaces the listener, and the buttons call whichever listener is current. The
 * select-all state lives in isSelectAll and the toggle's label: setContent sets both from outside,
 * and setSelectContent flips both on each tap.
 */
package com.norlavio.reader.bookshelf.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.ScreenUtils;

public class EditPopWindowUtils {
    TextView mCancelTv, mEditTv;
    FrameLayout mRoot_Rl;
    PopupWindow mPopupWindow;
    /**
     * Window height in pixels (50dp), also used as the slide distance; it stays 0 until the first
     * showPopWindow.
     */
    private int height = 0;
    OnEditPopEventListener mOnDialogEvent;
    boolean isSelectAll = false;

    public OnEditPopEventListener getOnDialogEvent() {
        return mOnDialogEvent;
    }

    public void setOnDialogEvent(OnEditPopEventListener mOnDialogEvent) {
        this.mOnDialogEvent = mOnDialogEvent;
    }

    /**
     * Slides the content down by the window height over 200ms and only then dismisses the window.
     * Nothing happens if the window is not showing.
     */
    public void dismiss() {
        if (isShowing()) {
            final View contentView = mPopupWindow.getContentView();
            // Starting from 0 makes the slide begin at the resting position even if the show
            // animation is still running.
            contentView.setTranslationY(0);
            contentView.animate().translationY(height).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.dismiss();
                }
            }).setInterpolator(new DecelerateInterpolator()).setDuration(200).start();

        }
    }


    /**
     * 传递fragment view
     */
    public void showPopWindow(Activity context, View fragmentView, OnEditPopEventListener onEditPopEventListener) {
        mOnDialogEvent = onEditPopEventListener;
        // The view and click handlers are created only on the first call. The buttons call the
        // current mOnDialogEvent, so later calls with a new listener take effect.
        if (mPopupWindow == null) {
            View menuView = LayoutInflater.from(context).inflate(R.layout.bookshelf_edit_menu, null);
            mCancelTv = menuView.findViewById(R.id.bookshelf_edit_cancel);
            mRoot_Rl = menuView.findViewById(R.id.bookshelf_edit_framelayout);
            mEditTv = menuView.findViewById(R.id.bookshelf_edit_delete);
            mCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap changes neither the label nor the state.
                    if (mOnDialogEvent == null) {
                        return;
                    }
                    // The state flips first, so the listener receives the new value; for example,
                    // from false the label switches and select(true) is called.
                    setSelectContent();
                    mOnDialogEvent.select(isSelectAll);
                }
            });
            mEditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDialogEvent != null) {
                        mOnDialogEvent.delete();
                    }
                }
            });

            //设置popup高度
            height = ScreenUtils.dip2px(context, 50);
            mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, height);
            //软键盘弹出时调整布局大小
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
        // A second call while the window is showing does not restart the animation, though the new
        // listener is already stored.
        if (mPopupWindow.isShowing()) {
            return;
        }
        final View contentView = mPopupWindow.getContentView();

        mPopupWindow.getContentView().setLayerType(View.LAYER_TYPE_NONE, null);
        // The window is first placed at the bottom, then its content is pushed down by height and
        // animated back to 0, giving a 200ms slide up.
        mPopupWindow.showAtLocation(fragmentView, Gravity.BOTTOM, 0, 0);
        contentView.setTranslationY(height);
        contentView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(200).start();

    }


    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }


    /**
     * @param isSelect 是否全选
     */
    public void setContent(boolean isSelect) {
        if (mCancelTv != null) {
            if (isSelect) {
                mCancelTv.setText("取消全选");
            } else {
                mCancelTv.setText("全选");
            }
        }
        // The flag is stored even before the popup exists, but in that case the label keeps the
        // text the layout defines.
        isSelectAll = isSelect;
    }

    /**
     * Flips the state and the label together, but only once the button exists.
     */
    public void setSelectContent() {
        if (mCancelTv != null) {
            if (isSelectAll) {
                mCancelTv.setText("全选");
            } else {
                mCancelTv.setText("取消全选");
            }
            isSelectAll = !isSelectAll;
        }
    }

    /**
     * 发布点击事件
     */
    public interface OnEditPopEventListener {
        /**
         * Callbacks the host implements; only select and delete are called from this class.
         */
        void dismiss();//关闭

        void show();//显示

        void select(boolean isSelectAll);//全选

        void delete();//删除

        void setSelectContent(boolean isSelectAll);//设置已选择条目
    }
}
