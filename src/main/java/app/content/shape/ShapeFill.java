/*
 * Immutable solid-fill model: a name, an enabled flag, the path fill rule, an animated colour and
 * opacity, and a hidden flag. createContent builds a new FillContent from the drawable, the layer
 * and this object.
 */
package app.content.shape;

import android.graphics.Path;

import animatable.AnimatableColorValue;
import animatable.AnimatableIntegerValue;

import app.util2.MiscHelpers;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.FillContent;

import drawable.LottieDrawable;

public final class ShapeFill implements ContentFactory {
    public final AnimatableColorValue color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final boolean isHidden;
    public final String name;
    public final AnimatableIntegerValue opacity;

    /**
     * fillEnabled and isHidden are both boolean, so the compiler cannot catch them passed in the
     * wrong order.
     */
    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, AnimatableIntegerValue opacity, boolean isHidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.isHidden = isHidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new FillContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ShapeFill{");
        sb.append("color=, fillEnabled=");

        // Hands the builder, the fillEnabled flag and the closing brace to MiscHelpers, and
        // returns the string that helper gives back.
        return MiscHelpers.appendBooleanCharAndGet(sb, this.fillEnabled, '}');
    }
}
