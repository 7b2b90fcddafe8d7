package inv.feature.instrument.core.domain.model

/** CouponType under the name that the first commit's imports give it. */
typealias BondCouponType = inv.network.entity.instrument.CouponType
