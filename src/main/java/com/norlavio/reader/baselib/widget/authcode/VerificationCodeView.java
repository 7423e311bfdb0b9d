/*
 * Lays a row of equal-width digit TextViews under a full-size EditText whose text, cursor and
 * background are hidden, so the keyboard types into the EditText while the characters appear in
 * the boxes. Its watcher copies each character into its box, compares the new length with the last
 * one to detect removals, and then notifies the listener. getInputContent, getEditText and
 * clearInputContent all act on that hidden EditText.
 */
package com.norlavio.reader.baselib.widget.authcode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Boxes for a 4-digit code: a transparent EditText over one TextView per digit. The listener hears
 * when all digits are in and when one is removed.
 */
public class VerificationCodeView extends RelativeLayout {
    private static final int CODE_LENGTH = 4;
    private final TextView[] digits = new TextView[CODE_LENGTH];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;
    /**
     * Text length at the previous change; afterTextChanged compares against it to tell a removal
     * from an addition.
     */
    private int length;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            digits[i] = new TextView(context);
            digits[i].setGravity(Gravity.CENTER);
            digits[i].setTextSize(22);
            digits[i].setTextColor(Color.parseColor("#37373B"));
            // Width 0 with weight 1 shares the row evenly among the boxes.
            boxes.addView(digits[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter refuses a fifth character, so the text never grows past CODE_LENGTH.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the current length are blanked, e.g. text "12" fills boxes 0 and
                    // 1 and empties 2 and 3.
                    digits[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                boolean deleted = s.length() < length;
                // Updated before the listener check so the next change compares against the right
                // length even when no listener is set.
                length = s.length();
                if (inputCompleteListener == null) {
                    return;
                }
                // A full code is checked first; deleteContent fires only when the text got
                // shorter, so a digit that does not complete the code notifies nothing.
                if (length == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else if (deleted) {
                    inputCompleteListener.deleteContent();
                }
            }
        });
        // Added after the boxes so it lies on top and receives the touches that bring up the
        // keyboard.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void clearInputContent() {
        // Goes through the watcher: the boxes empty and, if there was text and a listener,
        // deleteContent fires.
        editText.setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
