/*
 * Reads a scale given as two percentages, wrapped in an array or not, and returns a ScaleValue
 * divided by 100 and multiplied by scale.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import app.animation.keyframe.ScaleValue;

public final class ScaleValueParser implements ValueParser {

    public static final ScaleValueParser INSTANCE = new ScaleValueParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.o() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.a();
        }

        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        // Only the first two numbers are used; any further values are not kept.
        while (reader.hasNext()) {
            reader.j();
        }
        if (isArray) {
            reader.c();
        }

        // For example, [50, 200] with scale 1 gives 0.5 and 2.0.
        return new ScaleValue(
                sx / 100f * scale,
                sy / 100f * scale
        );
    }
}
