/*
 * Reads a Lottie transform into TransformData. Each recognised key is routed to the matching
 * parser: anchor keyframes from a nested "k" entry, position, percentage scale, rotation from "r"
 * or "rz", and several float properties. Keys outside TRANSFORM_KEYS fall to the default branch.
 * After reading, properties that are static and equal to an identity value (a point at the origin,
 * zero rotation or skew, or scale 1 on both axes) are replaced by null.
 */
package app.lottie.parse;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

import app.animation.keyframe.Keyframe;
import app.animation.keyframe.ScaleValue;
import app.lottie.LottieComposition;
import app.lottie.animatable.AnimatableFloat;
import app.lottie.animatable.AnimatablePosition;
import app.lottie.animatable.AnimatableScale;
import app.lottie.animatable.AnimatableVector;
import app.lottie.animatable.SplitPosition;
import app.lottie.animatable.TransformData;
import app.lottie.path.BundleBuilder;

public final class TransformParser {

    /**
     * Switch cases 0 to 9 follow this key order: "a", "p", "s", "rz", "r", "o", "so", "eo", "sk",
     * "sa".
     */
    public static final JsonReader.a_2 TRANSFORM_KEYS = JsonReader.a_2.a("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    public static final JsonReader.a_2 KEYFRAME_KEYS = JsonReader.a_2.a("k");

    public static TransformData parseTransform(com.airbnb.lottie.parser.moshi.a_2 json, LottieComposition composition) throws IOException {

        BundleBuilder anchorPoints = null;
        AnimatablePosition position = null;
        AnimatableScale scale = null;
        AnimatableFloat rotation = null;
        AnimatableVector opacity = null;
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;
        AnimatableFloat skew = null;
        AnimatableFloat skewAngle = null;

        // The transform may arrive as an object or not. The matching call after the loop runs only
        // when isObject is true.
        JsonReader.Token peek = json.o();
        boolean isObject = peek == JsonReader.Token.BEGIN_OBJECT;
        if (isObject) {
            json.b();
        }
        while (json.hasNext()) {
            switch (json.t(TRANSFORM_KEYS)) {
                case 0:
                    // The anchor value is an object in which only the "k" entry is parsed, through
                    // PositionParser.parseKeyframes; other entries are not parsed.
                    json.b();
                    while (json.hasNext()) {
                        if (json.t(KEYFRAME_KEYS) != 0) {
                            json.u();
                            json.j();
                        } else {
                            anchorPoints = PositionParser.parseKeyframes(json, composition);
                        }
                    }
                    json.d();
                    break;
                case 1:
                    position = PositionParser.parsePosition(json, composition);
                    break;
                case 2:
                    // Scale uses factor 1, so ScaleValueParser only divides the percentages by
                    // 100; 100 becomes 1.0.
                    scale = new AnimatableScale(AnimatableParser.parse(json, composition, 1f, ScaleValueParser.INSTANCE, false));
                    break;
                case 3:
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // "rz" is then read as the rotation.
                case 4:
                    // Rotation is not scaled by density.
                    rotation = AnimatableValueParser.parseAnimatableFloat(json, composition, false);

                    List keyframes = (List) rotation.keyframes;
                    // An empty list, or a first keyframe without a start value, is replaced by a
                    // keyframe built from zeros and composition.endFrame. The change is made in
                    // place, so the rotation object sees it.
                    if (keyframes.isEmpty()) {
                        keyframes.add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.endFrame));
                    } else if (((Keyframe) keyframes.get(0)).startValue == null) {
                        keyframes.set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.endFrame));
                    }
                    break;
                case 5:
                    // Values under "o" are parsed as a vector with scale 1.
                    opacity = AnimatableValueParser.parseVector(json, composition);
                    break;
                case 6:
                    startOpacity = AnimatableValueParser.parseAnimatableFloat(json, composition, false);
                    break;
                case 7:
                    endOpacity = AnimatableValueParser.parseAnimatableFloat(json, composition, false);
                    break;
                case 8:
                    skew = AnimatableValueParser.parseAnimatableFloat(json, composition, false);
                    break;
                case 9:
                    skewAngle = AnimatableValueParser.parseAnimatableFloat(json, composition, false);
                    break;
                default:
                    json.u();
                    json.j();
            }
        }
        if (isObject) {
            json.d();
        }

        // Static default values are treated as absent.
        if (anchorPoints != null) {
            // A static anchor at (0,0) becomes null; an animated anchor or a nonzero point is
            // kept.
            if (anchorPoints.isStatic()
                    && ((PointF) ((Keyframe) ((List) anchorPoints.keyframes).get(0)).startValue).equals(0f, 0f)) {
                anchorPoints = null;
            }
        }
        if (position != null) {
            // A SplitPosition is always kept. Only a static keyframed position at (0,0) becomes
            // null.
            if (!(position instanceof SplitPosition) && position.isStatic()
                    && ((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
                position = null;
            }
        }
        if (rotation != null) {
            // A static rotation of exactly 0 becomes null. After the replacement step above,
            // rotation always has at least one keyframe to check.
            if (rotation.isStatic()
                    && ((Float) ((Keyframe) ((List) rotation.keyframes).get(0)).startValue).floatValue() == 0f) {
                rotation = null;
            }
        }
        if (scale != null) {
            if (scale.isStatic()) {
                ScaleValue startScale = (ScaleValue) ((Keyframe) ((List) scale.keyframes).get(0)).startValue;
                // Scale becomes null only when it is static at 1.0 on both axes, which is 100
                // percent in the JSON.
                if (startScale.scaleX == 1f && startScale.scaleY == 1f) {
                    scale = null;
                }
            }
        }
        if (skew != null) {
            // A skew that is static and exactly 0 becomes null.
            if (skew.isStatic()
                    && ((Float) ((Keyframe) ((List) skew.keyframes).get(0)).startValue).floatValue() == 0f) {
                skew = null;
            }
        }
        if (skewAngle != null) {
            // Same rule as skew: a static value of exactly 0 becomes null.
            if (skewAngle.isStatic()
                    && ((Float) ((Keyframe) ((List) skewAngle.keyframes).get(0)).startValue).floatValue() == 0f) {
                skewAngle = null;
            }
        }
        // Opacity and the start and end opacity values are not checked this way. Each is null when
        // its key was absent.
        return new TransformData(anchorPoints, position, scale, rotation, opacity,
                startOpacity, endOpacity, skew, skewAngle);
    }
}
