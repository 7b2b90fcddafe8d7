/*
 * Provides null-tolerant CharSequence helpers that treat null like an empty or blank value.
 */
package ui.common;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

public final class CharSequenceUtilsKt {
    @JvmStatic
    public static final String orEmptyString(CharSequence charSequence) {
        String charSequence2;
        // Both a null argument and a null toString result give "".
        if (charSequence == null || (charSequence2 = charSequence.toString()) == null) {
            return "";
        }
        return charSequence2;
    }

    @JvmStatic
    public static final boolean isNullOrEmpty(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        }
        return false;
    }

    @JvmStatic
    public static final boolean isNotBlankSafe(CharSequence charSequence) {
        boolean z;
        boolean z2;
        if (charSequence != null) {
            // Null counts as blank, so null, "" and "  " all give false and " a" gives true.
            z = StringsKt.isBlank(charSequence);
        } else {
            z = true;
        }
        if (!z) {
            z2 = true;
        } else {
            z2 = false;
        }
        return z2;
    }

    @JvmStatic
    public static final boolean isNotEmptyOrNull(CharSequence charSequence) {
        boolean z;
        boolean z2;
        // Only the length is checked here, so "  " gives true, unlike isNotBlankSafe.
        if (charSequence != null && charSequence.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            z2 = false;
        } else {
            z2 = true;
        }
        return z2;
    }
}
