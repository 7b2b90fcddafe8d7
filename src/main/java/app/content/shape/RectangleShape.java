/*
 * Immutable rectangle model with a name, an animated position and size, a corner radius and a
 * hidden flag. createContent wraps the drawable, the layer and this object in a new
 * RectangleContent.
 */
package app.content.shape;

import android.graphics.PointF;

import animatable.AnimatableDataValue;
import animatable.AnimatableFloatValue;
import animatable.AnimatableValue;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.RectangleContent;

import drawable.LottieDrawable;

public final class RectangleShape implements ContentFactory {
    public final AnimatableValue<PointF, PointF> size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean isHidden;
    public final String name;
    public final AnimatableValue<PointF, PointF> position;

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableDataValue size, AnimatableFloatValue cornerRadius, boolean isHidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.isHidden = isHidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new RectangleContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        // Reports only position and size; name, cornerRadius and isHidden are left out of the
        // string.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
