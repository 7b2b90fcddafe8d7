/*
 * Parses Lottie position values. parseKeyframes accepts either an array of keyframes or a single
 * static point, scaling values by density. Array keyframes are wrapped with the composition, and
 * their end frames are set once all are read. parsePosition reads an object whose "k" entry gives
 * such keyframes and whose "x" and "y" entries give separate float animations. It returns the "k"
 * result whenever that entry is present.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.animation.keyframe.Keyframe;
import app.graphics2.PathUtils;
import app.lottie.LottieComposition;
import app.lottie.animatable.AnimatableFloat;
import app.lottie.animatable.AnimatablePosition;
import app.lottie.animatable.SplitPosition;
import app.lottie.animation.KeyframeEntry;
import app.lottie.path.BundleBuilder;

public final class PositionParser {

    /**
     * Switch cases 0, 1 and 2 below match "k", "x" and "y".
     */
    public static final JsonReader.a_2 POSITION_KEYS = JsonReader.a_2.a("k", "x", "y");

    public static BundleBuilder parseKeyframes(com.airbnb.lottie.parser.moshi.a_2 jsonReader, LottieComposition composition) throws IOException {
        List keyframes = new ArrayList<>();

        if (jsonReader.o() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.a();
            while (jsonReader.hasNext()) {
                // The BEGIN_OBJECT check is passed on to KeyframeParser together with density
                // scaling.
                boolean isObject = jsonReader.o() == JsonReader.Token.BEGIN_OBJECT;
                Keyframe keyframe = KeyframeParser.parse(jsonReader, composition, PathUtils.getDensity(), PointValueParser.INSTANCE, isObject, false);
                keyframes.add(new KeyframeEntry(composition, keyframe));
            }
            jsonReader.c();
            // End frames are filled in only once the whole list is known.
            AnimatableParser.setEndFrames(keyframes);
        } else {
            // A value that is not an array is read as one density-scaled point and stored as the
            // only keyframe.
            keyframes.add(new Keyframe(PointArrayParser.parsePoint(jsonReader, PathUtils.getDensity())));
        }
        return new BundleBuilder(keyframes);
    }

    public static AnimatablePosition parsePosition(com.airbnb.lottie.parser.moshi.a_2 jsonReader, LottieComposition composition) throws IOException {

        BundleBuilder keyframes = null;
        AnimatableFloat x = null;
        AnimatableFloat y = null;
        boolean hasExpression = false;

        jsonReader.b();
        // Keys outside POSITION_KEYS fall to the default branch.
        while (jsonReader.o() != JsonReader.Token.END_OBJECT) {
            switch (jsonReader.t(POSITION_KEYS)) {
                case 0:
                    keyframes = parseKeyframes(jsonReader, composition);
                    break;
                case 1:
                    // A string here is not parsed as numbers. It only sets hasExpression and
                    // leaves x null; the "y" case below does the same.
                    if (jsonReader.o() == JsonReader.Token.STRING) {
                        jsonReader.j();
                        hasExpression = true;
                    } else {
                        x = AnimatableValueParser.parseAnimatableFloat(jsonReader, composition, true);
                    }
                    break;
                case 2:
                    if (jsonReader.o() == JsonReader.Token.STRING) {
                        jsonReader.j();
                        hasExpression = true;
                    } else {
                        y = AnimatableValueParser.parseAnimatableFloat(jsonReader, composition, true);
                    }
                    break;
                default:
                    jsonReader.u();
                    jsonReader.j();
            }
        }
        jsonReader.d();
        if (hasExpression) {
            // At most one warning is added per position, however many strings were seen.
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // When "k" was present, its keyframes are returned and any x or y results are dropped.
        // Otherwise SplitPosition receives x and y, either of which may be null.
        if (keyframes != null) {
            return keyframes;
        }

        return new SplitPosition(x, y);
    }
}
