/*
 * Prebuilt JsonReader options for five fill keys, matched by their index.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class FillNames {

    public static final JsonReader.Options NAMES =
            JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
