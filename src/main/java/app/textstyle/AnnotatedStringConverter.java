/*
 * Converts an AnnotatedString into an Android SpannableString built from its plain text, in three
 * passes over that one SpannableString. First, each style range becomes platform spans:
 * foreground, font size, bold or italic, underline or strikethrough, horizontal scale, locale and
 * background. Second, verbatim TTS annotations become TtsSpans. Third, URL annotations become
 * URLSpans. Every span is attached at its range's own start and end, so spans from later passes
 * are added alongside earlier ones on overlapping text.
 */
package app.textstyle;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.style.TextForegroundStyle;

import app.lifecycle.DateFormats;
import app.text.locale.LocaleSpans;
import app.text5.TextAnnotation;
import app.text5.TextStyleSpec;
import app.text5.UrlAnnotation;
import app.text5.VerbatimTtsAnnotation;
import app.wrappers.LocaleListSpec;

import graphics.color.ColorStyle;
import graphics.color.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import text.font.FontSlant;
import text.font.ScreenFactory;
import text.motion.ColorForegroundStyle;
import text.motion.FontFamilyRef;
import text.motion.TextScale;

import unit.Density;

public final class AnnotatedStringConverter {
    /**
     * The density is used only in the font-size step. Every span below is attached to the same
     * SpannableString, which is built once from the plain text.
     */
    public static final SpannableString toSpannableString(AnnotatedString text, Density density) {
        SpannableString spannable = new SpannableString(text.a);
        List<AnnotatedString.Range<TextStyleSpec>> spanStyles = text.b;

        // A null style list skips only this first pass; the two annotation passes still run.
        if (spanStyles != null) {
            int size = spanStyles.size();

            for (int i = 0; i < size; i++) {

                // Unlike the annotation passes below, style ranges are used with no range test
                // here. A start or end outside the text would make setSpan throw.
                AnnotatedString.Range styleRange = spanStyles.get(i);

                TextStyleSpec textStyleSpec = (TextStyleSpec) styleRange.a;
                int start = styleRange.b;
                int end = styleRange.c;
                long color = textStyleSpec.getColor();
                long fontSize = textStyleSpec.fontSize;
                TextForegroundStyle textForegroundStyle = ColorStyle.areEqual(color, textStyleSpec.getColor())
                        ? textStyleSpec.foregroundStyle
                        : (color != ColorStyle.UNSPECIFIED ? 1 : 0) != 0 ? new ColorForegroundStyle(color) : TextForegroundStyle.a_2.a;

                androidx.compose.ui.text.platform.extensions.a_2.b(spannable, textForegroundStyle.c(), start, end);
                androidx.compose.ui.text.platform.extensions.a_2.c(spannable, fontSize, density, start, end);

                ScreenFactory screenFactory = textStyleSpec.fontWeight;
                FontSlant weight = textStyleSpec.fontStyle;

                // A StyleSpan is added if either fontWeight or fontStyle is set. A missing
                // fontWeight falls back to ScreenFactory.DEFAULT and a missing fontStyle to 0. For
                // example, a weight with a null fontStyle gives toTypefaceStyle(weight, 0).
                if (screenFactory != null || weight != null) {
                    if (screenFactory == null) {
                        screenFactory = ScreenFactory.DEFAULT;
                    }
                    int style = weight != null ? weight.value : 0;
                    StyleSpan styleSpan = new StyleSpan(DateFormats.toTypefaceStyle(screenFactory, style));
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                    // the range is not covered by the span. Every setSpan in this method uses this
                    // flag.
                    spannable.setSpan(styleSpan, start, end, 33);
                }
                FontFamilyRef decoration = textStyleSpec.textDecoration;
                if (decoration != null) {
                    int mask = decoration.mask;
                    // (mask | 1) == mask holds exactly when bit 1 is set. The two checks are
                    // independent, so mask 3 adds both an UnderlineSpan and a StrikethroughSpan,
                    // and mask 0 adds neither.
                    if (((mask | 1) == mask ? 1 : 0) != 0) {
                        spannable.setSpan(new UnderlineSpan(), start, end, 33);
                    }
                    if (((mask | 2) == mask ? 1 : 0) != 0) {
                        spannable.setSpan(new StrikethroughSpan(), start, end, 33);
                    }
                }
                TextScale textScale = textStyleSpec.geometricTransform;
                if (textScale != null) {
                    // Only the scaleX value of geometricTransform is read and applied.
                    float scaleX = textScale.scaleX;
                    spannable.setSpan(new ScaleXSpan(scaleX), start, end, 33);
                }
                LocaleListSpec localeList = textStyleSpec.localeList;
                if (localeList != null) {

                    LocaleSpans locale = LocaleSpans.INSTANCE;
                    // The span is produced by LocaleSpans from the style's whole locale list.
                    spannable.setSpan(locale.createLocaleSpan(localeList), start, end, 33);
                }
                long background = textStyleSpec.background;
                // UNSPECIFIED means no background, so no span is added. Any other packed color is
                // turned by ColorUtils.toArgb into the int that BackgroundColorSpan takes.
                if ((background != ColorStyle.UNSPECIFIED ? 1 : 0) != 0) {
                    int backgroundArgb = ColorUtils.toArgb(background);
                    spannable.setSpan(new BackgroundColorSpan(backgroundArgb), start, end, 33);
                }
            }
        }

        int length = text.length();
        List annotations = text.d;
        List range;

        // This keeps only ranges whose item is a TextAnnotation and that pass b_2.c with 0 and the
        // text length. Ranges that fail are simply not added.
        if (annotations != null) {

            ArrayList arrayList = new ArrayList(annotations.size());

            int size2 = annotations.size();

            for (int i = 0; i < size2; i++) {
                Object element = annotations.get(i);
                AnnotatedString.Range candidate = (AnnotatedString.Range) element;

                boolean condition = false;
                if (candidate.a instanceof TextAnnotation) {
                    int start = candidate.b;
                    int end = candidate.c;
                    condition = androidx.compose.ui.text.b_2.c(0, length, start, end);
                }
                if (condition) {
                    arrayList.add(element);
                }
            }
            range = arrayList;
        } else {
            // A null annotation list gives an empty list, so the TTS loop below adds nothing.
            range = CollectionsKt.emptyList();
        }

        int size2 = range.size();

        for (int i = 0; i < size2; i++) {
            AnnotatedString.Range ttsRange = (AnnotatedString.Range) range.get(i);
            TextAnnotation annotation = (TextAnnotation) ttsRange.a;
            // Each kept TextAnnotation must be a VerbatimTtsAnnotation. Its verbatim string
            // becomes a TtsSpan, so text-to-speech uses that text for the range.
            if (annotation instanceof VerbatimTtsAnnotation) {
                VerbatimTtsAnnotation verbatimTtsAnnotation = (VerbatimTtsAnnotation) annotation;
                String verbatimText = (verbatimTtsAnnotation.verbatim);

                TtsSpan ttsSpanBuild = new TtsSpan.VerbatimBuilder(verbatimText).build();

                spannable.setSpan(ttsSpanBuild, ttsRange.b, ttsRange.c, 33);
            } else {
                // Any other TextAnnotation subtype stops the whole conversion with
                // NoWhenBranchMatchedException, so a new subtype needs a branch here.
                throw new NoWhenBranchMatchedException();
            }
        }

        int length3 = text.length();
        List annotations2 = text.d;
        List urlRanges;
        // This is a second scan of the same annotation list, keeping UrlAnnotation ranges that
        // pass the same b_2.c test with 0 and length3.
        if (annotations2 != null) {

            ArrayList arrayList2 = new ArrayList(annotations2.size());

            int size3 = annotations2.size();

            for (int i = 0; i < size3; i++) {
                Object element2 = annotations2.get(i);
                AnnotatedString.Range candidate = (AnnotatedString.Range) element2;

                boolean condition2 = false;
                if (candidate.a instanceof UrlAnnotation) {
                    int start = candidate.b;
                    int end = candidate.c;
                    condition2 = androidx.compose.ui.text.b_2.c(0, length3, start, end);
                }
                if (condition2) {
                    arrayList2.add(element2);
                }
            }
            urlRanges = arrayList2;
        } else {
            urlRanges = CollectionsKt.emptyList();
        }

        int size4 = urlRanges.size();

        for (int i = 0; i < size4; i++) {
            AnnotatedString.Range urlRange = (AnnotatedString.Range) urlRanges.get(i);

            UrlAnnotation urlAnnotation = (UrlAnnotation) urlRange.a;

            // Each kept URL becomes a URLSpan over its range. These spans are added after the
            // style and TTS spans.
            URLSpan urlSpan = new URLSpan(urlAnnotation.url);

            spannable.setSpan(urlSpan, urlRange.b, urlRange.c, 33);
        }
        // The result carries the spans from all three passes.
        return spannable;
    }
}
