package d91

/** PromoStoriesRepository under the name that the first commit's imports give it. */
typealias PromoStoriesRepository = promo.PromoStoriesRepository
