/*
 * Read-only list of four promo content type names, ranging from profit lists to tables.
 */
package promo.content;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PromoListTypes {
    public static final List<String> PROMO_CONTENT_TYPES = CollectionsKt.listOf("promo-profitList", "promo-bulletList", "promo-counterList", "promo-table");
}
