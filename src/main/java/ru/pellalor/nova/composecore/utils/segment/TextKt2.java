/*
 * Turns Text values into strings and AnnotatedString-based SegmentedText for Compose.
 * simpleTextToString and textResToString call each other recursively, so resource format arguments
 * may be Text values too. textToAnnotated builds the annotated text and a content description for
 * each variant. Every path pairs composer.u with composer.D.
 */
package ru.pellalor.nova.composecore.utils.segment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.AnnotatedString;

import app.compose.text.ComposableTextEntry;
import app.currency3.UiHelpers;
import app.text5.InlineTextPlaceholder;
import app.text5.TextStyleSpec;
import lifecycle.LifecycleScopes;
import lambda.ComposableLambdas;
import text.SegmentedText;
import text.motion.FontFamilyRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public final class TextKt2 {
    /**
     * Dispatches on the SimpleText subtype; an unknown implementation throws IllegalStateException
     * rather than returning a default.
     */
    public static final String simpleTextToString(Text.SimpleText simpleText, Composer composer) {
        composer.u(1985559984);
        Function3 function3 = ComposerKt.a;
        String result;
        if (simpleText instanceof Text.TextRes) {
            result = textResToString((Text.TextRes) simpleText, composer);
        } else if (simpleText instanceof Text.TextString) {
            result = ((Text.TextString) simpleText).text;
        } else if (simpleText instanceof Text.Shimmer) {
            // A single space, not empty, so shimmer text still has one character.
            result = " ";
        } else if (simpleText instanceof Text.SimpleText.Companion) {
            result = "";
        } else {
            throw new IllegalStateException("Это не SimpleText".toString());
        }
        composer.D();
        return result;
    }

    public static final String textResToString(Text.TextRes textRes, Composer composer) {
        composer.u(1203987992);
        Function3 function3 = ComposerKt.a;
        String T;
        // Without format args, the string comes straight from stringResource and nothing is
        // formatted.
        if (textRes.formatArgs.isEmpty()) {
            composer.u(-1937631396);
            T = LifecycleScopes.stringResource(textRes.id, composer);
            composer.D();
        } else {
            composer.u(-1937631359);
            Iterable<Text.SimpleText> iterable = textRes.formatArgs;
            // Each argument is converted recursively before formatting. Example: args [TextString
            // "5"] become the String array ["5"], passed to getString(id, "5").
            ArrayList arrayList = new ArrayList<>(CollectionsKt.h(iterable));
            Iterator<Text.SimpleText> it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(simpleTextToString(it.next(), composer));
            }
            Object[] array = arrayList.toArray(new String[0]);
            Object[] copyOf = Arrays.copyOf(array, array.length);
            Function3 function32 = ComposerKt.a;
            T = UiHelpers.currentResources(composer).getString(textRes.id, Arrays.copyOf(copyOf, copyOf.length));
            composer.D();
        }
        composer.D();
        return T;
    }

    /**
     * Builds a SegmentedText from any Text variant. Plain, resource and styled text become an
     * AnnotatedString plus a description. The description falls back to the visible text when
     * contentDescription is null. Image segments also carry a map of inline content entries.
     */
    public static final SegmentedText textToAnnotated(Text text, Composer composer) {
        String contentDescription;
        String contentDescription2;
        SegmentedText segmentedText;
        composer.u(332892875);
        Function3 function3 = ComposerKt.a;
        if (text instanceof Text.TextRes) {
            composer.u(792579866);
            Object empty = SegmentedText.EMPTY;
            Text.TextRes textRes = (Text.TextRes) text;
            AnnotatedString annotated = new AnnotatedString(textResToString(textRes, composer));
            composer.u(792579987);
            Text.SimpleText simpleText = textRes.contentDescription;
            if (simpleText == null) {
                contentDescription2 = null;
            } else {
                contentDescription2 = simpleTextToString(simpleText, composer);
            }
            composer.D();
            // The fallback is the unformatted resource string from stringResource, not the
            // formatted text above.
            if (contentDescription2 == null) {
                contentDescription2 = LifecycleScopes.stringResource(textRes.id, composer);
            }
            segmentedText = new SegmentedText(annotated, contentDescription2);
            composer.D();
        } else if (text instanceof Text.TextString) {
            composer.u(792580066);
            Object empty = SegmentedText.EMPTY;
            Text.TextString textString = (Text.TextString) text;
            AnnotatedString annotated = new AnnotatedString(textString.text);
            Text.SimpleText simpleText2 = textString.contentDescription;
            if (simpleText2 == null) {
                contentDescription = null;
            } else {
                contentDescription = simpleTextToString(simpleText2, composer);
            }
            // Falls back to the raw text, so the description and the visible text match by
            // default.
            if (contentDescription == null) {
                contentDescription = textString.text;
            }
            segmentedText = new SegmentedText(annotated, contentDescription);
            composer.D();
        } else if (text instanceof Text.TextSegment) {
            composer.u(792580237);
            composer.u(792580271);
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            Text.TextSegment textSegment = (Text.TextSegment) text;
            // The segment's color is resolved through UiHelpers and becomes the color of the
            // single style range covering the whole segment text.
            long color = UiHelpers.resolveColor(textSegment.color.value, composer);
            FontFamilyRef textDecoration = textSegment.textDecoration;
            TextStyleSpec textStyleSpec = new TextStyleSpec(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, textDecoration, null, 12286);
            // Push the style range by hand, append the text, then pop it
            StringBuilder textBuilder = builder.a;
            int length = textBuilder.length();
            AnnotatedString.Builder.MutableRange range = new AnnotatedString.Builder.MutableRange<>(textStyleSpec, length, 0, null,
                    12);
            ArrayList ranges = builder.e;
            ranges.add(range);
            builder.b.add(range);
            int index = ranges.size() - 1;
            try {
                textBuilder.append(simpleTextToString(((Text.TextSegment) text).text, composer));
                Unit unit = Unit.INSTANCE;
            } finally {
                // Runs in finally, so the range opened above is closed even if converting the text
                // throws.
                builder.b(index);
            }
            AnnotatedString annotated = builder.c();
            composer.D();
            composer.u(792580615);
            Text.SimpleText simpleText3 = textSegment.contentDescription;
            if (simpleText3 == null) {
                contentDescription = null;
            } else {
                contentDescription = simpleTextToString(simpleText3, composer);
            }
            composer.D();
            if (contentDescription == null) {
                // Without its own description, the segment text is converted a second time for the
                // description.
                contentDescription = simpleTextToString(textSegment.text, composer);
            }
            segmentedText = new SegmentedText(annotated, contentDescription);
            composer.D();
        } else if (text instanceof Text.ImageSegment) {
            composer.u(792580688);
            Map<String, ComposableTextEntry> linkedHashMap = new LinkedHashMap<>();
            composer.u(792580813);
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            Text.ImageSegment imageSegment = (Text.ImageSegment) text;
            imageSegment.getClass();
            Painter painter = ImageKt2.imagePainter(null, composer);
            InlineTextPlaceholder placeholder = new InlineTextPlaceholder();
            ComposableLambdaImpl content = ComposableLambdas.create(true, 619335657, new TextKt$getImageInlineContent$1(imageSegment, painter));
            linkedHashMap.put(null, new ComposableTextEntry(placeholder, content));
            String alternateText = simpleTextToString(null, composer);
            // An empty alternate text is rejected, because the inline-content annotation needs at
            // least one character to span.
            if (alternateText.length() <= 0) {
                throw new IllegalArgumentException("alternateText can't be an empty string.");
            }
            // Inline content annotation around the alternate text
            StringBuilder textBuilder = builder.a;
            int length = textBuilder.length();
            AnnotatedString.Builder.MutableRange range = new AnnotatedString.Builder.MutableRange<>(null, length, 0,
                    "androidx.compose.foundation.text.inlineContent", 4);
            ArrayList ranges = builder.e;
            ranges.add(range);
            builder.d.add(range);
            ranges.size();
            textBuilder.append(alternateText);
            builder.a();
            AnnotatedString annotated = builder.c();
            composer.D();
            Object empty = SegmentedText.EMPTY;
            String description = simpleTextToString(null, composer);
            // The three-argument SegmentedText carries the map linking the annotation to its
            // placeholder and content.
            segmentedText = new SegmentedText(annotated, description, linkedHashMap);
            composer.D();
        } else if (text instanceof Text.TextList) {
            composer.u(792581310);
            ((Text.TextList) text).getClass();
            SegmentedText empty = SegmentedText.EMPTY;
            throw null;
        } else if (text instanceof Text.EmptyText) {
            composer.u(792581796);
            composer.D();
            segmentedText = SegmentedText.EMPTY;
        } else if (text instanceof Text.Shimmer) {
            composer.u(792581829);
            composer.D();
            Object empty = SegmentedText.EMPTY;
            // Matches simpleTextToString for Shimmer: one space shown, with an empty description.
            segmentedText = new SegmentedText(new AnnotatedString(" "), "");
        } else if (text instanceof Text.SimpleText.Companion) {
            composer.u(792581923);
            composer.D();
            segmentedText = SegmentedText.EMPTY;
        } else if (text instanceof Text.SimpleText) {
            composer.u(792581959);
            composer.D();
            throw new IllegalStateException("Похоже на инстанс маркерного интерфейса. Передавайте TextString или TextRes".toString());
        } else {
            composer.u(792575471);
            composer.D();
            throw new NoWhenBranchMatchedException();
        }
        composer.D();
        return segmentedText;
    }
}
