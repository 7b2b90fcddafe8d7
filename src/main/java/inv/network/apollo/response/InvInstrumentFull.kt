/*
 * Holds one instrument's full response data and exposes it through the Instrument interface. Bond
 * and issuer values are copied once at construction from the nested bondParams and companyData
 * objects into flat properties. The price step for bonds is treated as a percentage of the face
 * value passed in, and the count of decimal places is derived from that step.
 */
package inv.network.apollo.response

import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.instrumentType
import java.math.BigDecimal

/**
 * Every parameter has a default, so an instance can be built with no arguments; as a data class,
 * equals, hashCode and copy cover only these constructor properties.
 */
data class InvInstrumentFull(
    override val id: String = "",
    override val exchange: String = "",
    override val classcode: String = "",
    override val settlementType: String = "",
    override val ticker: String = "",
    override val name: String = "",
    override val isin: String = "",
    override val lotSize: Int = 0,
    override val typeName: String = "",
    override val mainTypeName: String = "",
    override val currency: String = "",
    override val minStep: BigDecimal = BigDecimal.ZERO,
    override val faceValue: BigDecimal = BigDecimal(0),
    override val issuerId: String = "",
    override val isActiveForTrade: Boolean = false,
    override val isActive: Boolean = false,
    val asset: String = "",
    override val marketCode: String = "",
    val isPrimary: Boolean = false,
    val placementDate: String = "",
    val couponData: List<InvCouponData> = listOf(),
    val dividendData: List<DividendData> = listOf(),
    val companyData: InvCompany = InvCompany(),
    val bondParams: BondParams = BondParams(),
    override val isQualified: Boolean = false,
    override val surveyCode: String? = null
) : Instrument {

    override val assetId: String = asset

    /**
     * These body properties are filled once from bondParams; copy with new bondParams reruns the
     * constructor and refreshes them.
     */
    override val accruedInterest: BigDecimal = bondParams.accruedInt
    override val tax: BigDecimal = bondParams.tax

    override val couponType: String = bondParams.couponType
    override val couponPercent: BigDecimal = bondParams.couponPercent
    override val couponValue: BigDecimal = bondParams.couponValue
    override val couponPeriod: Int = bondParams.couponPeriod
    override val nextCoupon: String = bondParams.nextCoupon

    override val daysToRedemption: Int = bondParams.daysToRedemption
    override val maturityDate: String = bondParams.maturityDate

    /**
     * Краткое имя компании-эмитента.
     * */
    override val companyName: String = companyData.basicName
    override val logoUrlSmall: String = companyData.logoUrlSmall

    /**
     * Определить количество знаков после запятой для минимального шага изменения цены.
     * @param bondFaceValue номинал облигации
     * */
    override fun getMinFractionDigits(bondFaceValue: BigDecimal): Int {
        // A step of 0.0100 strips to 0.01, so the scale is 2; a whole step such as 10 strips to
        // 1E+1, giving -1.
        val numberOfDecimalPlaces: Int = this.getValidMinStep(bondFaceValue).stripTrailingZeros().scale()
        return numberOfDecimalPlaces
    }

    /**
     * Рассчитать корректный минимальный шаг изменения цены.
     * @param bondFaceValue номинал облигации
     * */
    override fun getValidMinStep(bondFaceValue: BigDecimal): BigDecimal {
        return if(instrumentType == InstrumentType.BOND) {
            // Face value 1000 and minStep 0.01 give 1000 × 0.01 / 100 = 0.1, one decimal place;
            // dividing by 100 always terminates, so no rounding mode is needed.
            bondFaceValue.multiply(minStep).divide(BigDecimal(100))
        } else {
            // Other types use minStep as an absolute price step and ignore bondFaceValue.
            minStep
        }
    }
}
