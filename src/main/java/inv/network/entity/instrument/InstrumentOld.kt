/*
 * Holds one trading instrument read from JSON whose snake_case keys are mapped onto the Instrument
 * interface's properties. Every property has a default, so a missing key becomes an empty string,
 * zero, false or, for surveyCode, null. companyName and logoUrlSmall have no explicit JSON name.
 * The price step is derived in two stages: getValidMinStep turns a bond's percentage step into an
 * absolute amount, and getMinFractionDigits counts the decimal places of that amount.
 */
package inv.network.entity.instrument

import com.fasterxml.jackson.annotation.JsonProperty
import inv.network.entity.enums.InstrumentType
import java.math.BigDecimal

/**
 * Старая модель Instrument
 */
data class InstrumentOld(
    @JsonProperty("accrued_interest") override val accruedInterest: BigDecimal = BigDecimal.ZERO,
    @JsonProperty("asset_id") override val assetId: String = "",
    @JsonProperty("bond_type") val bondType: String = "",
    @JsonProperty("buyback_date") val buybackDate: String = "",
    @JsonProperty("buyback_price") val buybackPrice: String = "",
    @JsonProperty("classcode") override val classcode: String = "",
    @JsonProperty("coupon_percent") override val couponPercent: BigDecimal = BigDecimal(0),
    @JsonProperty("coupon_period") override val couponPeriod: Int = 0,
    @JsonProperty("coupon_type") override val couponType: String = "",
    @JsonProperty("coupon_value") override val couponValue: BigDecimal = BigDecimal(0),
    @JsonProperty("currency") override val currency: String = "",
    @JsonProperty("days_to_redemption") override val daysToRedemption: Int = 0,
    @JsonProperty("early_repayment") val earlyRepayment: Boolean = false,
    @JsonProperty("exchange") override val exchange: String = "",
    @JsonProperty("face_unit") val faceUnit: String = "",
    @JsonProperty("face_value") override val faceValue: BigDecimal = BigDecimal(0),
    @JsonProperty("id") override val id: String = "",
    @JsonProperty("is_active") override val isActive: Boolean = false,
    @JsonProperty("is_active_for_trade") override val isActiveForTrade : Boolean = false,
    @JsonProperty("isin") override val isin: String = "",
    @JsonProperty("issue_date") val issueDate: String = "",
    @JsonProperty("issuer_id") override val issuerId: String = "",
    @JsonProperty("lot_size") override val lotSize: Int = 0,
    @JsonProperty("main_type") override val mainTypeName: String = "",
    @JsonProperty("market_code") override val marketCode: String = "",
    @JsonProperty("maturity_date") override val maturityDate: String = "",
    @JsonProperty("min_step") override val minStep: BigDecimal = BigDecimal(0),
    @JsonProperty("name") override val name: String = "",
    @JsonProperty("next_coupon") override val nextCoupon: String = "",
    @JsonProperty("offer_date") val offerDate: String = "",
    @JsonProperty("settlement_type") override val settlementType: String = "",
    @JsonProperty("tax") override val tax: BigDecimal = BigDecimal(0),
    @JsonProperty("ticker") override val ticker: String = "",
    @JsonProperty("type_name") override val typeName: String = "",
    @JsonProperty("is_qualified") override val isQualified : Boolean = false,
    @JsonProperty("surveyCode") override val surveyCode: String?=null,

    override val companyName: String = "",
    override val logoUrlSmall: String = ""
) : Instrument {

    // количество знаков после запятой у корректного шага цены
    override fun getMinFractionDigits(bondFaceValue: BigDecimal) =  getValidMinStep(bondFaceValue).stripTrailingZeros().scale()


    // у облигаций шаг цены задан в процентах от номинала - пересчитываем в абсолютное значение
    override fun getValidMinStep(bondFaceValue: BigDecimal) : BigDecimal {
        // The branch depends on instrumentType from the Instrument interface. Only BOND is
        // rescaled, and every other type returns minStep unchanged, so bondFaceValue is ignored
        // for them.
        return when (instrumentType) {
            // Dividing by 100 always gives an exact decimal, so the single-argument divide cannot
            // throw here. For example, a face value of 1000 and a minStep of 0.01 give 10.00, then
            // 0.10. getMinFractionDigits strips this to 0.1 and returns 1. A zero face value
            // yields a step of zero.
            InstrumentType.BOND -> bondFaceValue.multiply(minStep).divide(BigDecimal(100))
            else -> minStep
        }
    }
}
