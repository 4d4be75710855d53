/*
 * Converts math text between span classes and marks symbols for styling. addOperatorSpans and
 * addRadicalSpans tag single characters with OperatorSpan or RadicalSpan: the four operator signs,
 * or the cube root sign. toAppSpans swaps platform superscript, subscript and relative-size spans
 * for the App* counterparts, and toPlatformSpans swaps them back. Both conversions leave any other
 * span in place.
 */
package com.zenrolio.aicalc.core.formatter;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import spans.OperatorSpan;
import spans.RadicalSpan;

public abstract class MathSpanFormatter {

    public static final SpannableString addOperatorSpans(SpannableString spannableString) {
        // Android's valueOf returns the same object when given a SpannableString, so the spans are
        // also set on the caller's string.
        SpannableString valueOf = SpannableString.valueOf(spannableString);
        int i9 = 0;
        int i10 = 0;
        while (i9 < valueOf.length()) {
            char charAt = valueOf.charAt(i9);
            // i10 moves in step with i9, so each span covers only the one matched character. Flag
            // 17 (SPAN_INCLUSIVE_EXCLUSIVE) lets text inserted before that character join the
            // span, but not text inserted after it.
            int i11 = i10 + 1;
            if (charAt == '+' || charAt == '×' || charAt == '÷' || charAt == '−') {
                valueOf.setSpan(new OperatorSpan(), i10, i11, 17);
            }
            i9++;
            i10 = i11;
        }
        return valueOf;
    }

    public static final SpannableString addRadicalSpans(SpannableString spannableString) {
        SpannableString valueOf = SpannableString.valueOf(spannableString);
        int length = valueOf.length();
        int i9 = 0;
        int i10 = 0;
        while (i9 < length) {
            // 8731 is the cube root sign (U+221B)
            if (valueOf.charAt(i9) == 8731) {
                valueOf.setSpan(new RadicalSpan(), i10, i10 + 1, 17);
            }
            i9++;
            i10++;
        }
        return valueOf;
    }

    public static final SpannableString toAppSpans(CharSequence charSequence) {
        SpannableString valueOf = SpannableString.valueOf(charSequence);
        int length = valueOf.length();

        // The span array is a snapshot, so replacement spans added inside the loop are not visited
        // again, and spans of other types pass through untouched.
        Object[] spans = valueOf.getSpans(0, length, Object.class);
        for (Object obj : spans) {
            // Start and end are read before removeSpan, because a removed span no longer has a
            // position. The original flags are not carried over, and every replacement uses 17.
            int start = valueOf.getSpanStart(obj);
            int end = valueOf.getSpanEnd(obj);

            if (obj instanceof SuperscriptSpan) {
                valueOf.removeSpan(obj);
                valueOf.setSpan(new AppSuperscriptSpan(), start, end, 17);
            } else if (obj instanceof SubscriptSpan) {
                valueOf.removeSpan(obj);
                valueOf.setSpan(new AppSubscriptSpan(), start, end, 17);
            } else if (obj instanceof RelativeSizeSpan) {
                valueOf.removeSpan(obj);
                valueOf.setSpan(new AppRelativeSizeSpan(), start, end, 17);
            }
        }
        return valueOf;
    }

    public static final SpannableString toPlatformSpans(SpannedString spannedString) {
        SpannableString valueOf = SpannableString.valueOf(spannedString);
        int length = valueOf.length();

        Object[] spans = valueOf.getSpans(0, length, Object.class);
        for (Object obj : spans) {
            int start = valueOf.getSpanStart(obj);
            int end = valueOf.getSpanEnd(obj);

            if (obj instanceof AppSuperscriptSpan) {
                valueOf.removeSpan(obj);
                valueOf.setSpan(new SuperscriptSpan(), start, end, 17);
            } else if (obj instanceof AppSubscriptSpan) {
                valueOf.removeSpan(obj);
                valueOf.setSpan(new SubscriptSpan(), start, end, 17);
            } else if (obj instanceof AppRelativeSizeSpan) {
                valueOf.removeSpan(obj);
                // No size is read from the AppRelativeSizeSpan here, so each one comes back at 0.8
                // of the text size; for example, 20sp text is drawn at 16sp.
                valueOf.setSpan(new RelativeSizeSpan(0.8f), start, end, 17);
            }

        }
        return valueOf;
    }
}
