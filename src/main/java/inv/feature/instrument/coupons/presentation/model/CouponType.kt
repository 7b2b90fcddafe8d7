package inv.feature.instrument.coupons.presentation.model

/** CouponType under the name that the first commit's imports give it. */
typealias CouponType = inv.network.entity.instrument.CouponType
