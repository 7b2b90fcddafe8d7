package instrument

import instrumentid.InstrumentId
import inv.feature.market.search.api.domain.model.InstrumentType
import java.math.BigDecimal
import java.time.Period
import java.util.Currency

data class Instrument(
    val instrumentId: InstrumentId,
    val isin: String,
    val exchange: String,
    val mainTypeName: String,
    val name: String,
    val marketData: MarketData?,
    val bondParams: BondParams?,
    val companyData: CompanyData,
    val isActiveForTrade: Boolean,
    val isQualified: Boolean?, // Признак для квалов
    val typeName: String,
    val instrumentType: InstrumentType,
    val displayTitle: String,
    val surveyCode: String
) {
    data class BondParams(
        val daysToRedemption: Period?,
    )

    data class CompanyData(
        val logoUrlSmall: String,
        val basicName: String,
        val officialName: String
    )

    data class MarketData(
        val bid: BigDecimal,
        val offer: BigDecimal,
        val lastPrice: BigDecimal,
        val closePrice: BigDecimal,
        val currency: Currency?,
        val tradingStatus: String,
        val bondData: BondData
    ) {
        data class BondData(
            val bondFaceValue: BigDecimal,
            val accruedInterest: BigDecimal?,
            val redemptionValue: BigDecimal?
        ) {
            // Only the face value is labelled; the other values follow without separators
            override fun toString(): String =
                "BondData(bondFaceValue=$bondFaceValue$accruedInterest$redemptionValue"
        }
    }

    fun withMarketData(marketData: MarketData?) = copy(marketData = marketData)
}
