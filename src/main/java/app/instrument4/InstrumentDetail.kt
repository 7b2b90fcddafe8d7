package app.instrument4

import app.analytics11.InstrumentAnalyticsCommonParams
import app.instrument.InstrumentId
import app.instrument.InstrumentRef
import app.instrument.InstrumentTypeInfo
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.core.domain.model.SettlementType
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.Period

data class InstrumentDetail(
    val id: String,
    val instrumentId: InstrumentId,
    val name: String,
    val companyName: String,
    val companySmallLogoUrl: String,
    val countryIsoCode: String,
    val instrumentType: InstrumentTypeInfo,
    val isActiveForTrade: Boolean,
    val marketType: MarketType,
    val isQualified: Boolean,
    val surveyCode: String,
    val surveyCodeSuffix: Int,
    val minStep: BigDecimal?,
    val assetId: String,
    val exchange: String,
    val settlementType: SettlementType,
    val currency: String,
    val isin: String,
    val countryName: String,
    val companySector: String,
    val issuerId: String,
    val faceUnit: String,
    val faceValue: BigDecimal,
    val bondDetails: BondDetails?,
    val dividendData: List<DividendData2>,
    val coupons: List<CouponDetails>,
    val forLongTrade: Boolean,
    val forShortTrade: Boolean,
) {
    data class BondDetails(
        val accruedInt: BigDecimal = BigDecimal.ZERO,
        val couponPercent: BigDecimal = BigDecimal.ZERO,
        val couponValue: BigDecimal = BigDecimal.ZERO,
        val couponPeriod: Period = Period.ZERO,
        val nextCoupon: LocalDateTime? = null,
        val offerDate: LocalDateTime? = null,
        val maturityDate: LocalDateTime? = null,
        val couponType: String = "",
        val couponTypeName: String = "",
        val couponTypeNameSuffix: BigDecimal = BigDecimal.ZERO,
        val daysToRedemption: Period = Period.ZERO,
        val issueDate: LocalDateTime? = null,
        val buybackDate: LocalDateTime? = null,
        val bondStructuralParam: String = "",
    ) {
        override fun toString(): String =
            "BondDetails(accruedInt=$accruedInt, couponPercent=$couponPercent, couponValue=$couponValue" +
                ", couponPeriod=$couponPeriod, nextCoupon=$nextCoupon, offerDate=$offerDate" +
                ", maturityDate=$maturityDate, couponType=$couponType, couponTypeName=$couponTypeName" +
                "" + "$couponTypeNameSuffix, daysToRedemption=$daysToRedemption, issueDate=$issueDate" +
                ", buybackDate=$buybackDate, bondStructuralParam=$bondStructuralParam)"
    }

    data class CouponDetails(
        val isin: String = "",
        val beginPeriod: LocalDateTime? = null,
        val endPeriod: LocalDateTime? = null,
        val payDate: LocalDateTime? = null,
        val payPerBond: BigDecimal = BigDecimal.ZERO,
        val couponRate: BigDecimal = BigDecimal.ZERO,
    )

    val isCurrency: Boolean
        get() = instrumentType.family == InstrumentTypeFamily.CURRENCIES

    val instrumentKey: InstrumentAnalyticsCommonParams
        get() = InstrumentAnalyticsCommonParams(
            instrumentId = instrumentId,
            instrumentType = instrumentType.type,
            isin = isin,
        )

    val exchangeKey: InstrumentRef
        get() = InstrumentRef(
            id = instrumentId,
            exchange = exchange,
        )

    override fun toString(): String =
        "InstrumentDetail(id=$id, instrumentId=$instrumentId, name=$name, companyName=$companyName" +
            ", companySmallLogoUrl=$companySmallLogoUrl, countryIsoCode=$countryIsoCode" +
            ", instrumentType=$instrumentType, isActiveForTrade=$isActiveForTrade, marketType=$marketType" +
            ", isQualified=$isQualified, surveyCode=$surveyCode" + "" + "$surveyCodeSuffix, minStep=$minStep" +
            ", assetId=$assetId, exchange=$exchange, settlementType=$settlementType, currency=$currency" +
            ", isin=$isin, countryName=$countryName, companySector=$companySector, issuerId=$issuerId" +
            ", faceUnit=$faceUnit, faceValue=$faceValue, bondDetails=$bondDetails, dividendData=$dividendData" +
            ", coupons=$coupons, forLongTrade=$forLongTrade, forShortTrade=$forShortTrade)"
}
