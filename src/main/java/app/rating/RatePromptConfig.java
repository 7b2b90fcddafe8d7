/*
 * Links the rating prompt to storage and remote options. The PlayerHolder accessors read and write
 * the saved rate result through store, and getController builds the prompt configuration from
 * option values. Each delay comes from readDelay, so every field of the config gets a number even
 * when options are absent or malformed.
 */
package app.rating;

import app.help.GartaNorConfigData;
import app.help.GartaNorResult;

import gartanor.GartaNorStore;

import help.flags.HelpFeatureFlags;

import playback.api.PlayerHolder;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class RatePromptConfig implements PlayerHolder {
    public RatePromptConfig (GartaNorStore store, HelpFeatureFlags options) {
        this.store = store;
        this.options = options;
    }
    public final GartaNorStore store;
    public final HelpFeatureFlags options;

    // Fallback values for options that are missing or not a number
    public static final Map<String, Integer> TIMINGS = MapsKt.mapOf(
            TuplesKt.to("firstTimeLater", 9),
            TuplesKt.to("secondTimeLater", 21),
            TuplesKt.to("thirdTimeLater", 60),
            TuplesKt.to("ruStoreTimeLater", 180),
            TuplesKt.to("cacheClear", 365)
    );

    @Override
    public GartaNorResult getPlayer () {
        return store.getRate();
    }

    @Override
    public void setPlayer (GartaNorResult value) {
        store.saveRate(value);
    }

    @Override
    public GartaNorConfigData getController () {
        // Arguments are positional, so this order must match the GartaNorConfigData constructor;
        // swapping two keys silently swaps their delays.
        return new GartaNorConfigData(
                readDelay("firstTimeLater"),
                readDelay("secondTimeLater"),
                readDelay("thirdTimeLater"),
                readDelay("ruStoreTimeLater"),
                readDelay("cacheClear"),
                new Pair<>("RuStore", "https://www.rustore.ru")
                );
    }

    /**
     * Parses the option for key s as an int. A missing option and text such as "abc" both give
     * null from toIntOrNull and fall back to TIMINGS. For example, "14" for secondTimeLater gives
     * 14 and "abc" gives 21, while a key absent from TIMINGS gives 0.
     */
    public final int readDelay(String s) {
        String option = options.getOption(s);
        if (option == null) {
            option = "";
        }
        Integer intOrNull = StringsKt.toIntOrNull(option);
        if (intOrNull != null) {
            return intOrNull;
        }
        Integer num = TIMINGS.getOrDefault(s, 0);
        return num;
    }
}
