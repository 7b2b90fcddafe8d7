/*
 * Static helpers that turn a Lottie JSON value into animatable wrappers. Each runs
 * AnimatableParser with a per-type value parser and a scale factor, then wraps the resulting
 * keyframe list.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

import app.graphics2.PathUtils;
import app.lottie.LottieComposition;
import app.lottie.animatable.AnimatableFloat;
import app.lottie.animatable.AnimatableOpacity;
import app.lottie.animatable.AnimatablePointValue;
import app.lottie.animatable.AnimatableVector;

public final class AnimatableValueParser {

    public static AnimatableOpacity parseOpacity(com.airbnb.lottie.parser.moshi.a_2 jsonReader, LottieComposition composition) throws IOException {

        // Opacity values are read with scale 1, so they are not changed.
        List keyframes = AnimatableParser.parse(jsonReader, composition, 1f, OpacityParser.INSTANCE, false);

        AnimatableOpacity output = new AnimatableOpacity(keyframes);
        return output;
    }

    public static AnimatableFloat parseAnimatableFloat(JsonReader jsonReader, LottieComposition composition, boolean isDp) throws IOException {

        // With isDp, values are multiplied by the screen density from PathUtils, so 10 becomes 30
        // at density 3; otherwise they are kept as read.
        float scale = isDp ? PathUtils.getDensity() : 1f;

        List keyframes = AnimatableParser.parse(jsonReader, composition, scale, FloatValueParser.INSTANCE, false);

        return new AnimatableFloat(keyframes);
    }

    public static AnimatableVector parseVector(com.airbnb.lottie.parser.moshi.a_2 jsonReader, LottieComposition composition) throws IOException {

        // Vector points use scale 1, so they are not converted by density.
        List points = AnimatableParser.parse(jsonReader, composition, 1f, VectorParser.INSTANCE, false);

        AnimatableVector output = new AnimatableVector(points);
        return output;
    }

    public static AnimatablePointValue parseSplitVector(com.airbnb.lottie.parser.moshi.a_2 jsonReader, LottieComposition composition) throws IOException {

        // Only this helper always scales by density and passes true as the last argument to
        // AnimatableParser.
        List points = AnimatableParser.parse(jsonReader, composition, PathUtils.getDensity(), PointParser.INSTANCE, true);

        AnimatablePointValue output = new AnimatablePointValue(points);
        return output;
    }
}
