/*
 * Thin static wrappers that forward one value each to an Android platform call: elevation, bounds
 * clipping and vertical scale on a RenderNode, turning off force-dark on a View, stable insets on
 * a WindowInsets.Builder, and creating an ICU transliterator.
 */
package app.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.icu.text.Transliterator;
import android.view.View;
import android.view.WindowInsets;

public final class ApiCompatKt {

    public static void applyElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void applyClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applyScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static Transliterator createLatinTransliterator() {
        // "Any-Latin" is the ICU transliterator ID that converts text from any script into Latin
        // letters.
        return Transliterator.getInstance("Any-Latin");
    }
}
