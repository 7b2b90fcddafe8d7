/*
 * Holds the inputs for laying out an annotated text: the text, its TextStyle, line limits,
 * wrapping, overflow, density, the font family resolver and the placeholder ranges for inline
 * content. The full constructor requires maxLines and minLines to be positive and minLines not
 * above maxLines, throwing IllegalStateException("Check failed.") otherwise. layoutDirection and
 * intrinsics are the only mutable fields, and neither constructor sets them, so they start as
 * null.
 */
package app.compose.text;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.text.Placeholder;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.unit.Density;

public final class ParagraphLayoutParams {

    public final AnnotatedString text;

    public final TextStyle fontResolver;

    public final int maxLines;

    public final int minLines;

    public final boolean softWrap;

    public final int overflow;

    public final Density density;

    public final FontFamily.Resolver fontFamily;

    /**
     * list of all placeholders (inline content)
     */
    public final List<AnnotatedString.Range<Placeholder>> placeholders;

    public LayoutDirection layoutDirection;

    public MultiParagraphIntrinsics intrinsics;

    public ParagraphLayoutParams(
        AnnotatedString text,
        TextStyle fontResolver,
        int maxLines,
        int minLines,
        boolean softWrap,
        int overflow,
        Density density,
        FontFamily.Resolver fontFamily
    ) {
        // With no placeholders given, an empty list is stored.
        this(
            text,
            fontResolver,
            maxLines,
            minLines,
            softWrap,
            overflow,
            density,
            fontFamily,
            CollectionsKt.emptyList()
        );
    }

    public ParagraphLayoutParams(
        AnnotatedString text,
        TextStyle fontResolver,
        int maxLines,
        int minLines,
        boolean softWrap,
        int overflow,
        Density density,
        FontFamily.Resolver fontFamily,
        List<AnnotatedString.Range<Placeholder>> placeholders
    ) {
        this.text = text;
        this.fontResolver = fontResolver;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.fontFamily = fontFamily;
        this.placeholders = placeholders;

        // The checks run after every field is assigned. For example minLines 1 and maxLines 1
        // pass, maxLines 0 fails here, and minLines 3 with maxLines 2 fails the third check.
        if (!(maxLines > 0)) {
            throw new IllegalStateException(
                "Check failed.".toString()
            );
        }
        if (!(minLines > 0)) {
            throw new IllegalStateException(
                "Check failed.".toString()
            );
        }

        if (!(minLines <= maxLines)) {
            throw new IllegalStateException(
                "Check failed.".toString()
            );
        }
    }
}
