/*
 * Turns an instrument-detail query result into an InstrumentDetail, taking only the first
 * instrument returned. Nested bond, dividend and coupon data go to the injected converters, and
 * the settlement type string goes to the injected mapper. Most missing scalars are replaced by
 * neutral defaults, while a few fields are required and make conversion fail.
 */
package app.instrument.convert

import app.converter.Converter
import app.instrument.domain.InstrumentId
import app.instrument.domain.InstrumentTypeInfo
import app.instrument4.InstrumentDetail
import inv.feature.instrument.core.domain.model.InstrumentMainType
import inv.feature.instrument.core.domain.model.InstrumentType
import inv.feature.instrument.core.domain.model.SettlementType
import inv.feature.instrument.data.impl.data.InstrumentDetailQuery
import inv.util.instruments.MarketType
import java.math.BigDecimal

class InstrumentDtoConverter(
    private val settlementTypeMapper: Converter<String, SettlementType>,
    private val legConverter: DividendDataConverter,
    private val limitConverter: BondParamsConverter,
    private val priceConverter: CouponDataConverter
) : Converter<InstrumentDetailQuery.Data, InstrumentDetail>() {
    /**
     * Conversion either returns a complete InstrumentDetail or throws; it never returns a partial
     * result.
     */
    override fun convert(item: InstrumentDetailQuery.Data): InstrumentDetail {
        // A null instruments list and an empty one both end here, because firstOrNull yields null
        // for an empty list.
        val instrument = item.instruments?.firstOrNull()
            ?: throw IllegalArgumentException("Failed to fetch instrument")

        // A null type name falls back to UNKNOWN, but a non-null name that matches no enum
        // constant makes valueOf throw IllegalArgumentException.
        val typeInfo = InstrumentTypeInfo(
            type = instrument.typeName?.let { InstrumentType.valueOf(it) } ?: InstrumentType.UNKNOWN,
            mainType = instrument.mainTypeName?.let { InstrumentMainType.valueOf(it) } ?: InstrumentMainType.UNKNOWN__
        )

        // Missing strings become "", flags become false, lotSize becomes 0 and faceValue becomes
        // zero. exchange, settlementType and currency use requireNotNull, so a null there throws
        // IllegalArgumentException. Null elements are dropped from the dividend and coupon lists
        // before conversion, and an absent list becomes empty. bondDetails stays null when
        // bondParams is absent.
        return InstrumentDetail(
            id = instrument.id,
            instrumentId = InstrumentId(
                ticker = instrument.ticker ?: "",
                classCode = instrument.classcode ?: ""
            ),
            name = instrument.name ?: "",
            companyName = instrument.companyData?.basicName ?: "",
            companySmallLogoUrl = instrument.companyData?.logoUrlSmall ?: "",
            countryIsoCode = instrument.companyData?.countryIsoCode ?: "",
            instrumentType = typeInfo,
            isActiveForTrade = instrument.isActiveForTrade ?: false,
            marketType = MarketType.fromCode(instrument.marketCode ?: ""),
            isQualified = instrument.isQualified ?: false,
            surveyCode = instrument.surveyCode ?: "",
            surveyCodeSuffix = instrument.lotSize ?: 0,
            minStep = instrument.minStep,
            assetId = instrument.asset ?: "",
            exchange = requireNotNull(instrument.exchange),
            settlementType = requireNotNull(instrument.settlementType)
                .let(settlementTypeMapper::convert),
            currency = requireNotNull(instrument.currency),
            isin = instrument.isin ?: "",
            countryName = instrument.companyData?.ruCountryName ?: "",
            companySector = instrument.companyData?.sectorName ?: "",
            issuerId = instrument.issuerId?.toString() ?: "",
            faceUnit = instrument.faceUnit ?: "",
            faceValue = instrument.faceValue ?: BigDecimal.ZERO,
            bondDetails = instrument.bondParams?.let(limitConverter::convert),
            dividendData = instrument.dividendData?.filterNotNull()?.let(legConverter::convertAll) ?: emptyList(),
            coupons = instrument.couponData?.filterNotNull()?.let(priceConverter::convertAll) ?: emptyList(),
            forLongTrade = instrument.forLongTrade ?: false,
            forShortTrade = instrument.forShortTrade ?: false
        )
    }
}
