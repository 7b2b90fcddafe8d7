/*
 * Holds one shared list of four currency code strings, built once at class load.
 */
package app.currency6;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CurrencyCodes {

    public static final List<String> codes
            = CollectionsKt.listOf("RUB", "RUR", "SUB", "SUR");
}
