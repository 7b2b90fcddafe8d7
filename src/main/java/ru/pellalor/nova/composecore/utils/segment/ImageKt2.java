/*
 * Maps each Image variant to what Compose needs: its accessibility text and a Painter. Both
 * functions branch on the same five subtypes and throw NoWhenBranchMatchedException for any other.
 * Every branch pairs its composer.u call with a composer.D before leaving.
 */
package ru.pellalor.nova.composecore.utils.segment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;

import res.PainterResourceKt;
import ru.pellalor.nova.composecore.utils.DrawablePainterKt;
import ui.painter.EmptyPainter;

public final class ImageKt2 {
    /**
     * Only ImageRes and ImagePainter can yield text, converted from their optional
     * contentDescription. A missing description, and every other variant, gives null.
     */
    public static final String imageText(Image image, Composer composer) {
        composer.u(758751089);
        Function3 function3 = ComposerKt.a;
        String text = null;
        if (image instanceof Image.ImageRes) {
            composer.u(965091888);
            Text.SimpleText contentDescription = ((Image.ImageRes) image).contentDescription;
            if (contentDescription != null) {
                text = TextKt2.simpleTextToString(contentDescription, composer);
            }
            composer.D();
        } else if (image instanceof Image.ImagePainter) {
            composer.u(965091957);
            Text.SimpleText contentDescription = ((Image.ImagePainter) image).contentDescription;
            if (contentDescription != null) {
                text = TextKt2.simpleTextToString(contentDescription, composer);
            }
            composer.D();
        } else if (image instanceof Image.ImageDrawable) {
            composer.u(965092027);
            ((Image.ImageDrawable) image).getClass();
            composer.D();
        } else if (image instanceof Image.Shimmer) {
            composer.u(-146917025);
            composer.D();
        } else if (image instanceof Image.ParcelableImage) {
            composer.u(-146915754);
            composer.D();
        } else {
            composer.u(965089351);
            composer.D();
            throw new NoWhenBranchMatchedException();
        }
        composer.D();
        return text;
    }

    /**
     * ImageRes loads its resource id through painterResource, and ImagePainter returns its stored
     * painter. Shimmer and ParcelableImage use EmptyPainter.EMPTY.
     */
    public static final Painter imagePainter(Image image, Composer composer) {
        composer.u(212532952);
        Function3 function3 = ComposerKt.a;
        Painter painter;
        if (image instanceof Image.ImageRes) {
            composer.u(-1827737835);
            painter = PainterResourceKt.painterResource(((Image.ImageRes) image).id, composer);
            composer.D();
        } else if (image instanceof Image.ImagePainter) {
            composer.u(-1827737767);
            composer.D();
            painter = ((Image.ImagePainter) image).painter;
        } else if (image instanceof Image.ImageDrawable) {
            composer.u(-1827737725);
            ((Image.ImageDrawable) image).getClass();
            // For ImageDrawable, the value stored through the composer is EmptyPainter.EMPTY. It
            // is written only when composer.E reports a change or composer.v returns
            // Composer.Companion.a; otherwise the stored value is reused.
            int marker = DrawablePainterKt.marker;
            composer.u(1473828895);
            composer.u(1157296644);
            boolean changed = composer.E(null);
            Object value = composer.v();
            if (changed || value == Composer.Companion.a) {
                value = EmptyPainter.EMPTY;
                composer.m(value);
            }
            composer.D();
            painter = (Painter) value;
            composer.D();
            composer.D();
        } else if (image instanceof Image.Shimmer) {
            composer.u(-1827737658);
            composer.D();
            painter = EmptyPainter.EMPTY;
        } else if (image instanceof Image.ParcelableImage) {
            composer.u(-1827737609);
            composer.D();
            painter = EmptyPainter.EMPTY;
        } else {
            composer.u(-1827739942);
            composer.D();
            throw new NoWhenBranchMatchedException();
        }
        composer.D();
        return painter;
    }
}
