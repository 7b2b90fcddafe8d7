package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Reordering either list changes the indices that parsers switch on.
 */
public final class StrokeNames {

    public static final JsonReader.a_2 ANIMATED_KEYS = JsonReader.a_2.a("a");

    public static final JsonReader.a_2 STROKE_KEYS =
            JsonReader.a_2.a("fc", "sc", "sw", "t");
}
