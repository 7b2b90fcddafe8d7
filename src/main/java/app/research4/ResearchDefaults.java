/*
 * Holds two fixed lists built once at class load: the limits 10 and 42, and two currency code
 * strings.
 */
package app.research4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchDefaults {
    public static final List<String> currencyCodes;
    public static final List<Integer> limits;

    static {
        limits = CollectionsKt.listOf(Integer.valueOf(10), Integer.valueOf(42));
        currencyCodes = CollectionsKt.listOf("MN", "UR");
    }
}
