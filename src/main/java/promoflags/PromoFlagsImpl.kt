package promoflags

/** PromoFlagsImpl under the name that the first commit's imports give it. */
typealias PromoFlagsImpl = app.promo.PromoFlagsImpl
