/*
 * Prebuilt JsonReader options for five rectangle keys, matched by their index.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class RectangleNames {

    public static final JsonReader.Options NAMES =
            JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
