/*
 * Static helpers for Android text: colouring the first match of a substring or a newly appended
 * piece, picking a plural string for a long count, and swapping ASCII hyphens for the Unicode
 * minus sign.
 */
package app.text4;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import kotlin.text.StringsKt;

public final class TextFormatKt {

    public static final SpannableStringBuilder highlightText(int color, String highlight, String input) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(input);
        // Null or single-character highlights are skipped; this containment test ignores case.
        if (highlight != null && highlight.length() > 1 && StringsKt.contains(input, highlight, true)) {
            // An exact-case match is preferred; the ignore-case search runs only when none exists.
            int pos = StringsKt.indexOf(input, highlight, 0, false);
            if (pos < 0) {
                pos = StringsKt.indexOf(input, highlight, 0, true);
            }
            if (pos >= 0) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // match is not coloured.
                spannable.setSpan(new ForegroundColorSpan(color), pos, highlight.length() + pos, 33);
            }
        }
        return spannable;
    }

    public static final void appendColorSpan(SpannableStringBuilder spannable, CharSequence charSequence, int color) {
        // The start is taken before appending so the span covers exactly the new text.
        int len = spannable.length();
        spannable.append(charSequence);
        spannable.setSpan(new ForegroundColorSpan(color), len, spannable.length(), 33);
    }

    public static final String formatQuantity(Resources resources, int resId, long quantity, long arg) throws Resources.NotFoundException {
        String resValue;
        if (quantity > Integer.MAX_VALUE) {
            // Too large for int: the last two digits prefixed with 1 pick the plural form
            String str = String.valueOf(quantity);
            String last = StringsKt.takeLast(str, 2);
            // For example 12345678901 keeps "01" and becomes 101.
            int intValue = Integer.parseInt("1" + last);
            resValue = resources.getQuantityString(resId, intValue, (Long)arg);
            return resValue;
        }
        resValue = resources.getQuantityString(resId, (int)quantity, (Long)arg);
        return resValue;
    }

    public static final String replaceHyphenWithMinus(String str) {
        // 8722 is U+2212 MINUS SIGN.
        return StringsKt.replace(str, '-', (char) 8722, false);
    }
}
