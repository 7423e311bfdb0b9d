/*
 * Shows a bottom popup that cannot be dragged, has no shadow, and ignores both the back key and
 * touches outside it, so the listen-more view is the only way the user can leave it. Tapping that
 * view first navigates to "/main/MainActivity" with the extras position 1 and subPosition 3, and
 * then calls close on the AudioBookHelper singleton.
 */
package com.norlavio.reader.bookreader.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.databinding.BookreaderBookDownWarnDialogBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class BookDownWarnDialog extends BottomPopupView {

    private BookreaderBookDownWarnDialogBinding binding;

    public BookDownWarnDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Every dismiss option on the builder is turned off, so the popup stays up until its click
     * handler leaves the screen; the cast is needed because show returns the base popup type.
     */
    public static BookDownWarnDialog show(Context context) {
        return (BookDownWarnDialog) new XPopup.Builder(context)
            .enableDrag(false)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(new BookDownWarnDialog(context)).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bookreader_book_down_warn_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding is attached to the view the popup already inflated from getImplLayoutId, so
        // it can only be made after super.onCreate.
        binding = (BookreaderBookDownWarnDialogBinding) DataBindingUtil.bind(getPopupImplView());
        binding.listenMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation request is sent before the helper is closed, and the helper is
                // given the popup's own context.
                ARouter.getInstance().build("/main/MainActivity").withInt("position", 1).withInt("subPosition", 3).navigation();
                AudioBookHelper.getInstance().close(getContext());
            }
        });
    }
}
