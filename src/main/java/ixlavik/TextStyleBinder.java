/*
 * Applies a TextStyle to a TextView: a color from the style's color string, a size in sp, and one
 * of four SB Sans faces picked from a numeric font weight. The size defaults to 15 and is never
 * below 12. Color, size and typeface are set together at the end, after the face is chosen.
 */
package ixlavik;

import android.util.TypedValue;
import android.widget.TextView;

import inv.feature.peldeza.api.domain.model.TextStyle;
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.SberCmsServiceUtilsKt;

import kotlin.NoWhenBranchMatchedException;

import ru.pellalor.nova.core.utils.FontEnum;

import ui.common.FontLoader;

public final class TextStyleBinder {
    public static void applyStyle(TextView textView, TextStyle style) {
        FontEnum font;
        int color = SberCmsServiceUtilsKt.toColor(style.getTextColor(), "#000000");

        Integer fontSize = style.getFontSize();
        // Example: a size of 10 becomes 12, no size becomes 15, and 18 stays 18.
        float sptSize = Float.max(fontSize != null ? fontSize.intValue() : 15, 12.0F);

        String fontWeight = style.getFontWeight();
        if (fontWeight == null) {
            font = FontEnum.SB_SANS_REGULAR;
        } else {
            // weights 100 to 900 are matched by their hundreds
            int ordinal;
            try {
                // Integer division: 400 gives 3, 550 gives 4 and 900 gives 8; values under 100
                // give -1 and reach the default.
                ordinal = Integer.parseInt(fontWeight.trim()) / 100 - 1;
            } catch (NumberFormatException e) {
                // A weight that is not a number, such as "bold", also falls to the default.
                ordinal = -1;
            }
            switch (ordinal) {
                case 0:
                case 1:
                case 2:
                case 3:
                    font = FontEnum.SB_SANS_REGULAR;
                    break;
                case 4:
                    font = FontEnum.SB_SANS_MEDIUM;
                    break;
                case 5:
                case 6:
                    font = FontEnum.SB_SANS_SEMI_BOLD;
                    break;
                case 7:
                case 8:
                    font = FontEnum.SB_SANS_DISPLAY_BOLD;
                    break;
                default:
                    // Any other or unparsable weight uses the regular face.
                    font = FontEnum.SB_SANS_REGULAR;
                    break;
            }
        }

        textView.setTextColor(color);
        // Sp units make the size follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sptSize);
        textView.setTypeface(FontLoader.loadFont(textView.getContext(), font));
    }
}
