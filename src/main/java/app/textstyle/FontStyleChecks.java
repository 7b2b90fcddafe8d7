/*
 * Decides from a text style's platform settings whether the text counts as not italic.
 */
package app.textstyle;

import app.text5.PlatformSpan;
import app.text5.PlatformStyle;
import app.text5.StyleMode;
import app.text5.TextStyle2;

public final class FontStyleChecks {
    public static final boolean isNotItalic(TextStyle2 textStyle) {

        PlatformStyle platformStyle = textStyle.platformStyle;

        StyleMode styleMode = null;
        if(platformStyle != null) {
            PlatformSpan span = platformStyle.span;
            if(span != null) {
                styleMode = new StyleMode(span.mode);
            }
        }

        // The result is false only when both platformStyle and its span are present and the
        // StyleMode built from span.mode has value 1. A missing style or span gives true.
        return !(styleMode != null && styleMode.value == 1);
    }
}
