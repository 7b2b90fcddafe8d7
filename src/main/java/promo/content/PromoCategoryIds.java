/*
 * Read-only list holding three promo category ids, for stock, bond and fund.
 */
package promo.content;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PromoCategoryIds {
    public static final List<String> PROMO_CATEGORY_IDS = CollectionsKt.listOf("promo-stock", "promo-bond", "promo-fund");
}
