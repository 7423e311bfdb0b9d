package com.brimeto.base.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text for TextViews.
 */
public class SpannableUtils {

    /**
     * Joins the parts, each in its own text size in pixels.
     */
    public static CharSequence getSpanTxt(String[] parts, int[] textSizes) {
        return getSpanTxt(parts, textSizes, null);
    }

    /**
     * Joins the parts, each in its own text size in pixels and, when colors is given, its own
     * colour.
     */
    public static CharSequence getSpanTxt(String[] parts, int[] textSizes, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            int end = builder.length();
            builder.setSpan(new AbsoluteSizeSpan(textSizes[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (colors != null) {
                builder.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Colours the first occurrence of key in text.
     */
    public static CharSequence highLightText(String text, String key, int color) {
        return highLightText(text, new String[]{key}, new int[]{color});
    }

    /**
     * Colours each key's first occurrence in text, searching on after the previous key, so
     * repeated values (for example two equal numbers) each get their own span. A key that is not
     * found is skipped.
     */
    public static CharSequence highLightText(String text, String[] keys, int[] colors) {
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        for (int i = 0; i < keys.length; i++) {
            int start = text.indexOf(keys[i], from);
            if (start < 0) {
                continue;
            }
            int end = start + keys[i].length();
            spannable.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        return spannable;
    }
}
