/*
 * Prebuilt JsonReader options: one for the "ef" key and one for the "ty" and "v" keys, matched by
 * index.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class EffectNames {

    public static final JsonReader.Options EFFECT_KEYS = JsonReader.Options.of("ef");

    public static final JsonReader.Options EFFECT_PROPS = JsonReader.Options.of("ty", "v");
}
