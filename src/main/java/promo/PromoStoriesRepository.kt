package promo

/**
 * Tells the story screens whether promo stories are on; they pass the answer on when they load a
 * story group, to pick the new story set.
 */
interface PromoStoriesRepository {
    fun isPromoAvailable(): Boolean
}
