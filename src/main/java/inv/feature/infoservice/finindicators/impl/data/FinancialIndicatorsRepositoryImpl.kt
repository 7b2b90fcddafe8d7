/*
 * Builds a FinancialIndicator for one instrument, first from a local cache keyed by ticker and
 * classCode, otherwise from the remote API. A remote reply is checked with require and
 * requireNotNull, so a reply that is missing sections, source, indicators or chart fields throws
 * IllegalArgumentException and is not cached. Each indicator, screen section, analyst and
 * instrument in a valid reply is then mapped to a domain model. Unknown enum codes fall back to
 * UNKNOWN. The result is saved under the same key that was looked up, so later calls for that
 * ticker and classCode are served from the cache.
 */
package inv.feature.infoservice.finindicators.impl.data

import app.version.AppVersion
import com.apollographql.apollo3.api.Optional
import instrument.InstrumentId
import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource
import inv.feature.infoservice.finindicators.api.domain.model.Section
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.FinancialIndicatorRq
import inv.network.apollo.type.IndicatorSource
import inv.network.apollo.type.Platform
import java.util.Locale
import model.Analyst
import model.FinancialIndicator
import model.Indicator
import model.InstrumentIndicator
import ralverel.data.SectionData
import ralverel.analytics.IndicatorFetcher
import unnamed.CommonUtils2
import inv.feature.infoservice.elrano.impl.data.CacheKey
import inv.feature.infoservice.elrano.impl.data.ElraNoApi
import inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
import inv.feature.infoservice.elrano.impl.data.ElraNoSourceMapper

class FinancialIndicatorsRepositoryImpl(
    private val mapper: ElraNoSourceMapper,
    private val remoteDataSource: ElraNoApi,
    private val localDataSource: ElraNoDataSource,
    private val appConfig: AppVersion,
) : IndicatorFetcher {

    override suspend fun fetchFinancialIndicator(
        ticker: String,
        classCode: String,
        exchange: String,
        isin: String
    ): FinancialIndicator {
        val data = FinancialIndicatorRq(
            rqTm = ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid(),
            ticker = ticker,
            classCode = classCode,
            exchange = exchange,
            appData = Optional.Present(
                AppData(
                    appVersion = appConfig.name,
                    platform = Platform.ANDROID
                )
            )
        )

        // The cache key uses only ticker and classCode, so a cached entry is returned whatever
        // exchange or isin the caller passes.
        val indicatorCacheKey = CacheKey.FinancialIndicatorCacheKey(
            InstrumentId(
                ticker = ticker,
                classCode = classCode
            )
        )

        // A cache hit returns at once, and no request is sent.
        localDataSource.getIndicatorList(indicatorCacheKey)?.let {
            return it
        }

        // Any exception from the remote call reaches the caller, and nothing is saved.
        val projDataListResponse = remoteDataSource.getFinancialIndicator(data)

        val fin = projDataListResponse.getFinancialIndicators

        // The reply needs non-empty screenSections and a non-null source. Otherwise the call fails
        // here, before any mapping.
        require(!fin?.screenSections.isNullOrEmpty())
        val source = requireNotNull(fin?.source)

        require(!fin?.indicators.isNullOrEmpty())
        // Every non-null indicator needs chartType, priorityInSection and chartValue. One missing
        // field fails the whole reply.
        require(
            fin?.indicators?.filterNotNull()?.all {
                it.chartType != null && it.priorityInSection != null && it.chartValue != null
            } == true
        )

        val services = fin?.indicators
            ?.filterNotNull()
            ?.map { indicator ->
                val codeSection = indicator.section

                // Screen section with the same code gives the indicator's section name and order
                val screenSection = fin.screenSections?.firstOrNull { it.section == codeSection }

                // Codes are uppercased with Locale.ROOT, so the device locale cannot change the
                // letters. A code with no matching Section constant maps to UNKNOWN.
                val section = try {
                    Section.valueOf(codeSection.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    Section.UNKNOWN
                }

                // If no screen section has this code, the indicator gets an empty name and
                // priority Int.MAX_VALUE.
                val sectionData = SectionData(
                    section = section,
                    name = screenSection?.name ?: "",
                    screenSection?.displayPriority ?: Int.MAX_VALUE
                )

                val serviceSection = indicator.priorityInSection ?: Int.MAX_VALUE
                val name = indicator.indicatorName
                val description = indicator.description
                // The period is kept as given: the screens compare and sort indicators by it.
                val period = indicator.period
                val isEstimated = indicator.isEstimate
                val value = indicator.value
                val returnType = try {
                    // An unrecognised type string gives ValueType.UNKNOWN instead of an exception.
                    ValueType.valueOf(indicator.type.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    ValueType.UNKNOWN
                }

                // A chartValue that parseBigDecimalOrNull cannot read becomes a null chartValue.
                val value2 = indicator.chartValue?.let {
                    CommonUtils2.parseBigDecimalOrNull(it)
                }

                // A null chartType or an unknown chartType both end up as ValueType.UNKNOWN.
                val returnType2 = indicator.chartType?.uppercase(Locale.ROOT)?.let {
                    try {
                        ValueType.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: ValueType.UNKNOWN

                // The raw value string is kept in valueMessage next to its parsed BigDecimal. If
                // the text does not parse, the string is still shown.
                Indicator(
                    priorityInSection = serviceSection,
                    section = sectionData,
                    systemName = indicator.systemName,
                    indicatorName = name,
                    description = description,
                    period = period,
                    isEstimate = isEstimated,
                    value = CommonUtils2.parseBigDecimalOrNull(value),
                    valueMessage = value,
                    type = returnType,
                    chartValue = value2,
                    chartType = returnType2
                )
            }
            ?: emptyList()

        // Null entries are dropped, and a missing analysts list gives an empty list.
        val analysts = fin?.analysts
            ?.filterNotNull()
            ?.map {
                Analyst(
                    id = it.id,
                    name = it.name,
                    primary = it.primary
                )
            }
            ?: emptyList()

        // These are the reply's sections in their given order, with name and displayPriority
        // passed through unchanged.
        val schemeSections = fin?.screenSections?.map { schemeSection ->
            val section = try {
                Section.valueOf(schemeSection.section.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                Section.UNKNOWN
            }

            SectionData(
                section = section,
                name = schemeSection.name,
                schemeSection.displayPriority
            )
        } ?: emptyList()

        // Each recommendation is converted by the injected mapper.
        val tickers = fin?.instruments
            ?.filterNotNull()
            ?.map {
                InstrumentIndicator(
                    isin = it.isin,
                    recommendation = mapper.source.toRecommendation(it.recommendation),
                    targetPrice = it.targetPrice,
                )
            }
            ?: emptyList()

        // Here isin and ticker come from the caller's arguments, not the reply. Because the cache
        // key leaves out isin, a later hit returns the isin from the first caller.
        val ralveRel = FinancialIndicator(
            isin = isin,
            ticker = ticker,
            source = when (source) {
                // Any source other than RUDATA, including values added later, maps to SIR.
                IndicatorSource.RUDATA -> FinancialIndicatorSource.RUDATA
                else -> FinancialIndicatorSource.SIR
            },
            screenSections = schemeSections,
            analysts = analysts,
            instruments = tickers,
            indicators = services,
        )

        // The save happens only after all checks pass, so a failed or invalid reply never reaches
        // the cache.
        localDataSource.saveIndicator(indicatorCacheKey, ralveRel)

        return ralveRel
    }
}
