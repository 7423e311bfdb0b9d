/*
 * Shows a privacy policy change notice from a PrivacyUpdateBean, turning each listed point title
 * found in the content into a colored link to its page. The bean must be set through
 * setPrivacyUpdateBean before the view is created. onCreateView binds the views and then runs
 * initView, which builds the text and wires the buttons. Accepting saves the bean's time in shared
 * preferences and then notifies the OnConfirmListener.
 */
package com.norlavio.reader.activity.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.bean.PrivacyUpdateBean;
import com.norlavio.reader.baselib.BaseDialogFragment;
import com.norlavio.reader.baselib.utils.SharedPreUtils;

import java.util.List;

public class PrivacyUpdateDialog extends BaseDialogFragment {

    AppCompatTextView titleText;
    AppCompatTextView contentText;
    AppCompatTextView confirmButton;
    AppCompatTextView rejectButton;

    OnConfirmListener onConfirmListener;
    PrivacyUpdateBean privacyUpdateBean;

    /**
     * The framework recreates the fragment through this constructor, which leaves the bean null,
     * so initView then dismisses the dialog at once.
     */
    public PrivacyUpdateDialog(){

    }

    /**
     * A missing bean dismisses the dialog and returns before any view is filled, so the returned
     * view stays blank until it closes.
     */
    private void initView() {
        if (privacyUpdateBean == null){
            dismissAllowingStateLoss();
            return;
        }
        titleText.setText(privacyUpdateBean.getTitle());
        String content = privacyUpdateBean.getContent();
        List<PrivacyUpdateBean.UpdatePointBean> pointUpdates = privacyUpdateBean.getPoint();
        SpannableStringBuilder titleSpanTmp = new SpannableStringBuilder(content);
        int titleColor = getResources().getColor(R.color.color_ff2146);
        // A null point list shows the content as plain text with no links.
        if (pointUpdates != null){
            for (int i = 0; i < pointUpdates.size(); i++) {
                PrivacyUpdateBean.UpdatePointBean updatePointBean = pointUpdates.get(i);
                String title = updatePointBean.getTitle();
                String url = updatePointBean.getUrl();
                // Only the first occurrence of each title is linked. For content "See Privacy
                // Policy now" and title "Privacy Policy", start is 4 and the span covers 4 to 18.
                // A title that does not appear in the content is skipped.
                int start = content.indexOf(title);
                if (start < 0) {
                    continue;
                }
                ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(titleColor);
                titleSpanTmp.setSpan(titleColorSpan, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each span captures its own url and title. Every link therefore opens its own
                // page through the /main/WebActivity route, with the title as the page heading.
                ClickableSpan userAgreeSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouter.getInstance().
                                build("/main/WebActivity")
                                .withString("mUrl", url)
                                .withString("mTitle", title)
                                .navigation();
                    }

                    // Skipping super removes the underline and the default link color; the
                    // ForegroundColorSpan supplies the color.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                titleSpanTmp.setSpan(userAgreeSpan, start, start + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        contentText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight set just
        // above hides the tap background.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(titleSpanTmp);

        // Dismisses, stores the bean's time as a long under privacy_update_time, and then calls
        // confirm, in that order.
        confirmButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            SharedPreUtils.getInstance().putLong("privacy_update_time",privacyUpdateBean.getTime());
            if (onConfirmListener != null){
                onConfirmListener.confirm();
            }
        });

        // Rejecting stores nothing and leaves the dialog open; the listener decides what happens
        // next.
        rejectButton.setOnClickListener(v -> {
            if (onConfirmListener != null){
                onConfirmListener.cancel();
            }
        });
    }

    public OnConfirmListener getOnConfirmListener() {
        return onConfirmListener;
    }

    public PrivacyUpdateBean getPrivacyUpdateBean() {
        return privacyUpdateBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉title
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_update,container,false);
        contentText = view.findViewById(R.id.tv_content);
        confirmButton = view.findViewById(R.id.confirm_button);
        rejectButton = view.findViewById(R.id.tv_reject);
        titleText = view.findViewById(R.id.tv_title);

        initView();

        return view;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setPrivacyUpdateBean(PrivacyUpdateBean privacyUpdateBean) {
        this.privacyUpdateBean = privacyUpdateBean;
    }

    public interface OnConfirmListener {
        void confirm();

        void cancel();
    }
}
