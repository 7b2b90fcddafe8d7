/*
 * Builds a shimmer Modifier from optional parameters, using Kotlin's default-argument bitmask
 * convention to pick a default per parameter. When shimmering is on and a corner radius is set, an
 * extra SizeKt.h modifier is chained first. Everything else goes to a composed modifier created by
 * ShimmerModifierKt$shimmer$2.
 */
package ru.pellalor.nova.composecore.shimmer;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

public final class ShimmerKt2 {
    public static final float DEFAULT_INTENSITY = 10;

    /**
     * Each set bit in mask replaces one argument with its default: 1 shimmering to false, 2 square
     * to 1, 4 cornerRadius to NaN, 8 intensity to NaN, 16 animate to false, 32 alignment to
     * Center. Example: mask 6 keeps shimmering but uses square 1 and NaN cornerRadius.
     */
    public static Modifier shimmer(Modifier $this$shimmer, boolean shimmering, float square, float cornerRadius, float intensity, boolean animate, ShimmerAlign alignment, int mask) {
        Modifier shimmer;
        boolean shimmeringValue;
        float shimmer$default$square;
        float shimmer$default$cornerRadius;
        float shimmer$default$intensity;
        boolean shimmer$default$animate;
        ShimmerAlign shimmer$default$alignment;
        if ((mask & 1) != 0) {
            shimmeringValue = false;
        } else {
            shimmeringValue = shimmering;
        }
        if ((mask & 2) != 0) {
            shimmer$default$square = 1.0f;
        } else {
            shimmer$default$square = square;
        }
        if ((mask & 4) != 0) {
            shimmer$default$cornerRadius = Float.NaN;
        } else {
            shimmer$default$cornerRadius = cornerRadius;
        }
        if ((mask & 8) != 0) {
            shimmer$default$intensity = Float.NaN;
        } else {
            shimmer$default$intensity = intensity;
        }
        if ((mask & 16) != 0) {
            shimmer$default$animate = false;
        } else {
            shimmer$default$animate = animate;
        }
        if ((mask & 32) != 0) {
            shimmer$default$alignment = ShimmerAlign.Center;
        } else {
            shimmer$default$alignment = alignment;
        }
        // NaN marks "no corner radius"; without one, or when not shimmering, nothing is chained
        // before the composed modifier.
        if ((!Float.isNaN(shimmer$default$cornerRadius)) && shimmeringValue) {
            shimmer = SizeKt.h($this$shimmer, shimmer$default$cornerRadius);
        } else {
            shimmer = Modifier.Companion.a;
        }
        return ComposedModifierKt.composed($this$shimmer.then(shimmer), InspectableValueKt.a, new ShimmerModifierKt$shimmer$2(null, shimmeringValue, shimmer$default$cornerRadius, shimmer$default$square, shimmer$default$alignment, shimmer$default$intensity, shimmer$default$animate));
    }

    /**
     * Bit 2 picks square 1, bit 4 picks a NaN corner radius (otherwise 0), and bit 8 picks Start
     * alignment (otherwise null).
     */
    public static Modifier shimmerDefault$default(Modifier $this$shimmerDefault_u24default, boolean shimmering, float square, int mask) {
        float squareValue;
        float cornerRadius;
        ShimmerAlign alignment;
        if ((mask & 2) != 0) {
            squareValue = 1.0f;
        } else {
            squareValue = square;
        }
        if ((mask & 4) != 0) {
            cornerRadius = Float.NaN;
        } else {
            cornerRadius = 0.0f;
        }
        if ((mask & 8) != 0) {
            alignment = ShimmerAlign.Start;
        } else {
            alignment = null;
        }
        // Mask 64 sets none of bits 1 to 32, so shimmer uses every value passed here, including
        // intensity 10 and animate true.
        return shimmer($this$shimmerDefault_u24default, shimmering, squareValue, cornerRadius, DEFAULT_INTENSITY, true, alignment, 64);
    }
}
