package inv.network.entity.instrument

import java.math.BigDecimal

/**
 * Read-only view of one instrument. getSurveyCode is the only nullable getter; the survey-code
 * checks treat null as false.
 */
interface Instrument {
  fun getFaceValue(): BigDecimal
  fun getId(): String
  fun getCouponPercent(): BigDecimal
  fun getCouponPeriod(): Int
  fun getCouponType(): String
  fun getCouponValue(): BigDecimal
  fun getNextCoupon(): String
  fun getCurrency(): String
  fun getAccruedInterest(): BigDecimal
  fun getName(): String
  fun getCompanyName(): String
  fun getMaturityDate(): String
  fun getMinStep(): BigDecimal
  fun getExchange(): String
  fun getTicker(): String
  fun getLotSize(): Int
  fun getTypeName(): String
  fun getMainTypeName(): String
  fun getClasscode(): String
  fun getLogoUrlSmall(): String
  fun getDaysToRedemption(): Int
  fun getTax(): BigDecimal
  fun getIssuerId(): String
  /**
   * Null means no survey code. isQualificationSurveyCode and isDifficultSurveyCode then return
   * false.
   */
  fun getSurveyCode(): String?
  fun getAssetId(): String
  fun getSettlementType(): String
  fun getMarketCode(): String
  fun getIsin(): String
  fun getValidMinStep(bondFaceValue: BigDecimal): BigDecimal
  fun getMinFractionDigits(bondFaceValue: BigDecimal): Int
  fun isActiveForTrade(): Boolean
  fun isActive(): Boolean
  fun isQualified(): Boolean
}
