package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class EffectNames {

    public static final JsonReader.a_2 EFFECT_KEYS = JsonReader.a_2.a("ef");

    public static final JsonReader.a_2 EFFECT_PROPS = JsonReader.a_2.a("ty", "v");
}
