package couponsmapping

/**
 * The coupons screen's mapper; InstrumentDetailCouponsViewModel holds one.
 */
class CouponsMapper
