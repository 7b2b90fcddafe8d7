package promotionsorting

import promotions.gift.sell.Promotion

/**
 * Client-side order of promotions when the server does not sort them: unviewed ones first, then
 * the soonest end date; promotions without an end date come last.
 */
class PromotionComparator : Comparator<Promotion> {
    override fun compare(a: Promotion, b: Promotion): Int =
        compareBy<Promotion> { it.viewed }
            .thenBy(nullsLast()) { it.endDate }
            .compare(a, b)
}
