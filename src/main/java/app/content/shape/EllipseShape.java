/*
 * Immutable description of an ellipse: a name, an animated position and size, and hidden and
 * reversed flags. createContent hands the drawable, the layer and this object to a new
 * EllipseContent, which can then read the geometry from these final fields. Each call builds a
 * fresh content object, so one model can back several layers.
 */
package app.content.shape;

import android.graphics.PointF;

import animatable.AnimatableDataValue;
import animatable.AnimatableValue;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.EllipseContent;

import drawable.LottieDrawable;

public final class EllipseShape implements ContentFactory {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableDataValue size;
    public final boolean isHidden;
    public final boolean isReversed;

    public EllipseShape(String name, AnimatableValue<PointF, PointF> position, AnimatableDataValue size, boolean isHidden, boolean isReversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.isHidden = isHidden;
        this.isReversed = isReversed;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new EllipseContent(lottieDrawable, layer, this);
    }
}
