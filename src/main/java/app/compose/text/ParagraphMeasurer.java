/*
 * Lays a string out in an AndroidParagraph under the given style, font resolver, density and line
 * limit, and reports two pixel sizes as one long.
 */
package app.compose.text;

import androidx.activity.t_2;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.font.FontFamily;

import app.text.identity.DensityUtils;
import app.text5.TextStyle2;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unit.ConstraintsFactory;
import unit.Density;

/**
 * Measures texts using [AndroidParagraph]
 */
public final class ParagraphMeasurer {

    public static final String probeText = StringsKt.B("H", 10);

    /**
     * measures a text using [AndroidParagraph] and returns the packed width and height
     */
    public static long measureHeight(
        TextStyle2 fontResolver,
        Density density,
        FontFamily.Resolver fontFamily,
        String text,
        int maxLines
    ) {
        androidx.compose.ui.text.platform.a_2 paragraphInfo =
            new androidx.compose.ui.text.platform.a_2(fontResolver, fontFamily, density, text, CollectionsKt.emptyList(), CollectionsKt.emptyList());

        // maxLines limits the laid-out lines; the constraints come from
        // ConstraintsFactory.create(0, 0, 15).
        AndroidParagraph paragraph = new AndroidParagraph(
            paragraphInfo,
            maxLines,
            false,
            ConstraintsFactory.create(0, 0, 15)
        );

        // The first value is taken from paragraphInfo and the second is the paragraph height, each
        // rounded to whole pixels by DensityUtils.toIntPx before they are combined.
        return t_2.g(
            DensityUtils.toIntPx(paragraphInfo.c()),
            DensityUtils.toIntPx(paragraph.getHeight())
        );
    }
}
