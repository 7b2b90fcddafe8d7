/*
 * Declares the read-only contract for a tradable instrument: identity (ticker, exchange,
 * classcode, ISIN, asset and issuer ids), bond terms such as face value, coupon and maturity, and
 * trading flags. Most values are raw strings that the extensions in InstrumentKt turn into typed
 * values on each access.
 */
package inv.network.entity.instrument

import java.math.BigDecimal

interface Instrument {
  val faceValue: BigDecimal
  val id: String
  val couponPercent: BigDecimal
  val couponPeriod: Int
  val couponType: String
  val couponValue: BigDecimal
  val nextCoupon: String
  val currency: String
  val accruedInterest: BigDecimal
  val name: String
  val companyName: String
  val maturityDate: String
  val minStep: BigDecimal
  val exchange: String
  val ticker: String
  val lotSize: Int
  val typeName: String
  val mainTypeName: String
  val classcode: String
  val logoUrlSmall: String
  val daysToRedemption: Int
  val tax: BigDecimal
  val issuerId: String
  /**
   * This is the only nullable property, and the survey-code checks in InstrumentKt treat null as
   * false.
   */
  val surveyCode: String?
  val assetId: String
  val settlementType: String
  val marketCode: String
  val isin: String
  fun getValidMinStep(bondFaceValue: BigDecimal): BigDecimal
  fun getMinFractionDigits(bondFaceValue: BigDecimal): Int
  val isActiveForTrade: Boolean
  val isActive: Boolean
  val isQualified: Boolean
}
