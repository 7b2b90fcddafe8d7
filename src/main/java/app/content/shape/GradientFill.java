/*
 * Immutable gradient-fill model holding the gradient type, the path fill rule, start and end
 * points, colour and opacity stops, a name and a hidden flag. createContent builds a new
 * GradientFillContent from the drawable, the layer and this object.
 */
package app.content.shape;

import android.graphics.Path;

import animatable.AnimatableDataValue;
import animatable.AnimatableIntegerValue;
import animatable.AnimatablePointValue;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.GradientFillContent;

import drawable.LottieDrawable;

public final class GradientFill implements ContentFactory {
    public final AnimatableDataValue colorStops;
    public final AnimatableIntegerValue endPoint;
    public final Path.FillType fillType;
    public final GradientType gradientType;
    public final boolean isHidden;
    public final String name;
    public final AnimatableDataValue opacityStops;
    public final AnimatablePointValue startPoint;

    /**
     * Parameter order differs from field order: name comes first and isHidden last. colorStops and
     * opacityStops share one type, so swapping them at a call site still compiles but assigns each
     * to the wrong field.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, AnimatablePointValue startPoint, AnimatableIntegerValue endPoint, AnimatableDataValue colorStops, AnimatableDataValue opacityStops, boolean isHidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.colorStops = colorStops;
        this.opacityStops = opacityStops;
        this.name = name;
        this.isHidden = isHidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new GradientFillContent(lottieDrawable, layer, this);
    }
}
