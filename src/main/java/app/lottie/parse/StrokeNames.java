package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Reordering either list changes the indices that parsers switch on.
 */
public final class StrokeNames {

    public static final JsonReader.Options ANIMATED_KEYS = JsonReader.Options.of("a");

    public static final JsonReader.Options STROKE_KEYS =
            JsonReader.Options.of("fc", "sc", "sw", "t");
}
