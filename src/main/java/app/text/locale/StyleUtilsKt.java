/*
 * Returns true when a text style spec sets at least one of its primary, secondary or tertiary
 * options.
 */
package app.text.locale;

import app.text5.TextStyleSpec;

public final class StyleUtilsKt {
    public static boolean hasOptionalStyle(TextStyleSpec textStyleSpec) {
        return textStyleSpec.primaryOption != null || textStyleSpec.secondaryOption != null || textStyleSpec.tertiaryOption != null;
    }
}
