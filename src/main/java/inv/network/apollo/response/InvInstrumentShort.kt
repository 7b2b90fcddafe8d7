/*
 * Holds the short description of one trading instrument as read from an API response, with a
 * default for every field so partial data still builds an object. It implements `Instrument` by
 * copying values out of the nested `companyData` and `bondParams` into flat properties when the
 * object is built. The minimal price step and its decimal precision are derived from `minStep`;
 * for bonds the face value passed in is also used.
 */
package inv.network.apollo.response

import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.instrumentType
import java.math.BigDecimal

data class InvInstrumentShort(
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
    override val minStep: BigDecimal = 0.toBigDecimal(),
    override val faceValue: BigDecimal = 0.toBigDecimal(),
    override val issuerId: String = "",
    override val isActiveForTrade: Boolean = false,
    override val isActive: Boolean = false,
    val asset: String = "",
    override val marketCode: String = "",
    val isPrimary: Boolean = false,
    val placementDate: String = "",
    val companyData: InvCompany = InvCompany(),
    override val isQualified: Boolean = false,
    val bondParams: BondParams = BondParams(),
    override val surveyCode: String? = null,
) : Instrument {
    /**
     * These values are read once in the constructor, so a `copy` with new `companyData` or
     * `bondParams` sets them again.
     */
    override val assetId = asset
    override val companyName: String = companyData.basicName
    override val logoUrlSmall: String = companyData.logoUrlSmall
    override val couponType: String = bondParams.couponType
    override val couponPercent: BigDecimal = bondParams.couponPercent
    override val couponValue: BigDecimal = bondParams.couponValue
    override val couponPeriod: Int = bondParams.couponPeriod
    override val nextCoupon: String = bondParams.nextCoupon
    override val accruedInterest: BigDecimal = bondParams.accruedInt
    override val tax: BigDecimal = bondParams.tax
    override val daysToRedemption: Int = bondParams.daysToRedemption
    override val maturityDate: String = bondParams.maturityDate

    /**
     * Counts decimal places after dropping trailing zeros: a step of 0.10 gives 1, and a whole
     * step such as 10 becomes 1E+1 with scale -1.
     */
    override fun getMinFractionDigits(bondFaceValue: BigDecimal): Int =
        getValidMinStep(bondFaceValue).stripTrailingZeros().scale()

    // For bonds the minimal step is given as a percentage of the face value.
    override fun getValidMinStep(bondFaceValue: BigDecimal): BigDecimal =
        if (instrumentType == InstrumentType.BOND) {
            // Example: face value 1000 and `minStep` 0.01 give 10.00 / 100 = 0.10; division by 100
            // always ends, so no rounding mode is needed.
            bondFaceValue!!.multiply(minStep).divide(BigDecimal(100))
        } else {
            minStep
        }
}
