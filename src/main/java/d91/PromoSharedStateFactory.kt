package d91

/** PromoSharedStateFactory under the name that the first commit's imports give it. */
typealias PromoSharedStateFactory = promo.PromoSharedStateFactory
