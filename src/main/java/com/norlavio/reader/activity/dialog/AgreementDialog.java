/*
 * Shows the first-run agreement dialog: a text whose two linked phrases open the user service
 * agreement and the privacy policy in the in-app web page, plus accept and reject buttons.
 * onCreateView inflates the layout and hands it to initView, which binds the views, builds the
 * styled text and wires the buttons. The host learns of a choice only through OnConfirmListener.
 * The listener is read when a button is clicked, so it may be set any time before then.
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
import com.norlavio.reader.baselib.BaseDialogFragment;

public class AgreementDialog extends BaseDialogFragment {

    AppCompatTextView contentText;
    AppCompatTextView confirmButton;
    AppCompatTextView rejectButton;

    OnConfirmListener onConfirmListener;

    /**
     * The framework recreates the fragment through this empty constructor, and the listener is not
     * restored then, so it must be set again.
     */
    public AgreementDialog(){

    }

    public OnConfirmListener getOnConfirmListener() {
        return onConfirmListener;
    }

    public void initView(View view) {
        contentText = view.findViewById(R.id.tv_content3);
        confirmButton = view.findViewById(R.id.confirm_button);
        rejectButton = view.findViewById(R.id.tv_reject);
        String title = getString(R.string.dialog_agreement_content3);
        int titleColor = getResources().getColor(R.color.color_ff2146);
        ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(titleColor);
        ForegroundColorSpan titleColorSpan2 = new ForegroundColorSpan(titleColor);
        SpannableStringBuilder titleSpanTmp = new SpannableStringBuilder(title);
        // Both ranges are end-exclusive: 4 to 12 colors characters 4 through 11, and 13 to 19
        // colors characters 13 through 18. The resource string must therefore keep the two link
        // phrases at exactly those offsets, and character 12 between them stays plain.
        titleSpanTmp.setSpan(titleColorSpan, 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpanTmp.setSpan(titleColorSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the user service agreement through the /main/WebActivity route, passing the page
        // address as mUrl and its heading as mTitle.
        ClickableSpan userAgreeSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().
                        build("/main/WebActivity")
                        .withString("mUrl", "https://static.reader.example/user_service.html?v=1")
                        .withString("mTitle", "用户服务协议")
                        .navigation();
            }

            // Overriding updateDrawState without calling super removes the default underline and
            // link color; the separate ForegroundColorSpan supplies the color.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privateRuleSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().
                        build("/main/WebActivity")
                        .withString("mUrl", "https://static.reader.example/privacy.html")
                        .withString("mTitle", "隐私政策")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // A transparent highlight hides the background that LinkMovementMethod paints on a tapped
        // span.
        contentText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        titleSpanTmp.setSpan(userAgreeSpan, 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpanTmp.setSpan(privateRuleSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(titleSpanTmp);

        // Accepting dismisses first, then calls confirm. Allowing state loss means a dismiss after
        // onSaveInstanceState does not throw.
        confirmButton.setOnClickListener(v1 -> {
            dismissAllowingStateLoss();
            if (onConfirmListener != null){
                onConfirmListener.confirm();
            }
        });

        // Rejecting only calls cancel and leaves the dialog showing; the listener decides what
        // happens next.
        rejectButton.setOnClickListener(v1 -> {
            if (onConfirmListener != null){
                onConfirmListener.cancel();
            }
        });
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
        // Inflates against the container without attaching, as onCreateView requires, then wires
        // everything before returning the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_agreement,container,false);
        initView(view);
        return view;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void confirm();

        void cancel();
    }
}
