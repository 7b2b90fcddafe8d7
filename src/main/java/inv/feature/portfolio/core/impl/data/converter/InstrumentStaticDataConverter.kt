/*
 * Converts a static-data query result into instruments. Each raw entry is classified by its type
 * name, falling back to its main type name, and gets a display name, resolved logo paths and
 * converted payouts. convert does this synchronously. convertSuspend runs convert and then, for
 * fund instruments only, swaps in a name looked up from the BPIF repository by ticker and class
 * code, so callers wanting corrected fund names must use it.
 */
package inv.feature.portfolio.core.impl.data.converter

import app.portfolio.data.BpifRepository2
import converter.Converter
import app.currency3.UiHelpers
import instrument.InstrumentId
import instrument.Instrument2 as Instrument
import inv.feature.portfolio.core.api.domain.model.AssetType.BONDS
import inv.feature.portfolio.core.api.domain.model.AssetType.CURRENCIES
import inv.feature.portfolio.core.api.domain.model.AssetType.FUNDS
import inv.feature.portfolio.core.api.domain.model.AssetType.STOCKS
import inv.feature.portfolio.core.api.domain.model.AssetType.UNKNOWN
import inv.util.instruments.MarketType
import java.util.Locale
import app.format3.PathResolver
import portfolio.agreement.PayoutConverter
import app.positions.config.PositionsConfig
import app.bond.model.InstrumentStaticDataQuery

class InstrumentStaticDataConverter(
    private val suffixProvider: PositionsConfig,
    private val bpifRepository: BpifRepository2,
    private val stringMapper: PathResolver,
    private val payoutConverter: PayoutConverter,
) : Converter<InstrumentStaticDataQuery.Data, List<Instrument>>() {

    override fun convert(data: InstrumentStaticDataQuery.Data): List<Instrument> {
        // A null instruments list yields an empty result; null entries and entries lacking a class
        // code or ticker are skipped below.
        val rawInstruments = data.instruments ?: return emptyList()
        val instruments = mutableListOf<Instrument>()
        for (rawInstrument in rawInstruments) {
            rawInstrument ?: continue
            val classCode = rawInstrument.classcode ?: continue
            val ticker = rawInstrument.ticker ?: continue
            // Uppercasing with Locale.ROOT lets lowercase names match, e.g. "etf" becomes FUNDS; a
            // null type name yields UNKNOWN.
            val assetType = when (rawInstrument.typeName?.uppercase(Locale.ROOT)) {
                "IOS_BOND", "GOV_BOND", "BOND", "NOTE", "EUR_BOND", "CB_BOND", "CORP_BOND", "REG_BOND" -> BONDS
                "COMMON_STOCK", "PREF_STOCK", "DR", "STOCK" -> STOCKS
                "ETF", "PPIF" -> FUNDS
                "CURRENCY" -> CURRENCIES
                else -> UNKNOWN
            }
            // An unrecognised type name falls back to the main type name
            val finalizedAssetType = when {
                // When the main type name is null too, the instrument stays UNKNOWN.
                assetType == UNKNOWN && rawInstrument.mainTypeName != null -> {
                    when (rawInstrument.mainTypeName?.uppercase(Locale.ROOT)) {
                        "FOREIGN_STOCK", "STOCK_AND_DR" -> STOCKS
                        "BOND", "NOTES", "EUR_BOND" -> BONDS
                        "FUNDS" -> FUNDS
                        "CURRENCY" -> CURRENCIES
                        else -> UNKNOWN
                    }
                }
                else -> assetType
            }
            val backupName = rawInstrument.name
            val companyData = rawInstrument.companyData
            // Stocks take the company basic name, with a suffix for preferred stock and depositary
            // receipts, e.g. basic name "X" with type "DR" gives "X " plus the receipts suffix.
            // Other types use the raw name. A null or blank result falls back to the raw name, and
            // if that is also null or blank the instrument is dropped.
            val frontName = when (finalizedAssetType) {
                STOCKS -> companyData?.basicName?.let { basicName ->
                    when (rawInstrument.typeName?.uppercase(Locale.ROOT)) {
                        "PREF_STOCK" -> basicName + " " + suffixProvider.getPrefStockName()
                        "DR" -> basicName + " " + suffixProvider.getDepositaryReceiptsName()
                        else -> basicName
                    }
                }
                UNKNOWN, BONDS, FUNDS, CURRENCIES -> backupName
            }?.takeUnless { it.isBlank() } ?: backupName?.takeUnless { it.isBlank() } ?: continue
            // Market type needs an exact enum-name match, otherwise UNKNOWN; null trade and
            // qualification flags become false.
            instruments += Instrument(
                id = InstrumentId(ticker = ticker, classCode = classCode),
                type = finalizedAssetType,
                marketType = MarketType.values().firstOrNull { it.name == (rawInstrument.marketCode ?: "") }
                    ?: MarketType.UNKNOWN,
                currency = UiHelpers.findCurrency(rawInstrument.currency),
                isActiveForTrade = rawInstrument.isActiveForTrade ?: false,
                isQualified = rawInstrument.isQualified ?: false,
                companyData = Instrument.CompanyData(
                    ruCountryName = companyData?.ruCountryName,
                    logoUrl = companyData?.logoUrl?.let(stringMapper::resolve),
                    logoUrlSmall = companyData?.logoUrlSmall?.let(stringMapper::resolve),
                    url = companyData?.url,
                    name = frontName,
                ),
                payouts = payoutConverter.convert(rawInstrument)
            )
        }
        return instruments
    }

    suspend fun convertSuspend(data: InstrumentStaticDataQuery.Data): List<Instrument> {
        // Fund corrections run one after another, in list order.
        return convert(data).map { correctFundsDisplayName(it) }
    }

    /**
     * Non-fund instruments come back unchanged. Each fund triggers its own fetchBpifs call; a null
     * result or no ticker and class code match keeps the existing name.
     */
    suspend fun correctFundsDisplayName(it: Instrument): Instrument {
        return when (it.type) {
            UNKNOWN, BONDS, STOCKS, CURRENCIES -> it
            FUNDS -> {
                val realName = bpifRepository.fetchBpifs()?.find { dto ->
                    dto.classCode == it.id.classCode && dto.ticker == it.id.ticker
                }?.name

                it.copy(companyData = it.companyData.copy(name = realName ?: it.companyData.name))
            }
        }
    }
}
