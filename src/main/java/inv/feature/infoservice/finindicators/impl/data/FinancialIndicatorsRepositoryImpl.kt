package inv.feature.infoservice.finindicators.impl.data

import app.version.AppVersion
import apollo.json.adapter.Optional
import instrument.InstrumentId
import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource
import inv.feature.raldanex.data.Section
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.FinancialIndicatorRq
import inv.network.apollo.type.IndicatorSource
import inv.network.apollo.type.Platform
import java.util.Locale
import model.Analyst
import ralverel.data.FinancialIndicator
import model.Indicator
import model.InstrumentIndicator
import ralverel.data.SectionData
import ralverel.analytics.IndicatorFetcher
import unnamed.CommonUtils2

class FinancialIndicatorsRepositoryImpl(
    private val mapper: ElraNoSourceMapper,
    private val remoteDataSource: ElraNoApi,
    private val localDataSource: ElraNoDataSource,
    private val appConfig: AppVersion,
) : IndicatorFetcher {

    override suspend fun fetchFinancialIndicator(
        appId: String,
        appName: String,
        sourceId: String,
        instrumentId: String
    ): FinancialIndicator {
        val data = FinancialIndicatorRq(
            rq_tm = ApolloParam.rsTm(),
            rq_uid = ApolloParam.rqUid(),
            appId = appId,
            appName = appName,
            sourceId = sourceId,
            appData = Optional.Present(
                AppData(
                    appVersion = appConfig.name,
                    platform = Platform.ANDROID
                )
            )
        )

        // The cache key uses only appId and appName, so a cached entry is returned whatever
        // sourceId or instrumentId the caller passes.
        val indicatorCacheKey = CacheKey.FinancialIndicatorCacheKey(
            InstrumentId(
                appId = appId,
                appName = appName
            )
        )

        // A cache hit returns here, before any network call, so the request built above goes
        // unused.
        localDataSource.getIndicatorList(indicatorCacheKey)?.let {
            return it
        }

        val projDataListResponse = remoteDataSource.getFinancialIndicator(rq = data)

        val fin = projDataListResponse.getFinancialIndicators

        // Each require throws IllegalArgumentException, so empty screen sections or indicators, or
        // a null source, fail the whole call and nothing is cached.
        require(!fin?.screenSections.isNullOrEmpty())
        val source = requireNotNull(fin?.source)

        require(!fin?.indicators.isNullOrEmpty())
        // Every non-null indicator must carry chartType, priorityInSection and chartValue. One
        // incomplete indicator rejects the whole response.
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

                val section = try {
                    // Locale.ROOT keeps the uppercase mapping independent of the device locale.
                    // Unknown codes become UNKNOWN instead of throwing.
                    Section.valueOf(codeSection.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    Section.UNKNOWN
                }

                // An indicator whose section code matches no screen section gets an empty name and
                // Int.MAX_VALUE order, so it sorts after the known sections.
                val sectionData = SectionData(
                    section = section,
                    name = screenSection?.name ?: "",
                    screenSection?.displayPriority ?: Int.MAX_VALUE
                )

                val serviceSection = indicator.priorityInSection ?: Int.MAX_VALUE
                val name = indicator.indicatorName
                val description = indicator.description
                // A blank period is stored as null, so "" and "  " are treated the same as absent.
                val period = indicator.period?.ifBlank { null }
                val isEstimated = indicator.isEstimate
                val value = indicator.value
                val unit = indicator.unit
                val returnType = try {
                    ValueType.valueOf(indicator.type.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    ValueType.UNKNOWN
                }

                val value2 = indicator.chartValue?.let {
                    CommonUtils2.parseBigDecimalOrNull(it)
                }

                // An unrecognised chart type falls back to UNKNOWN instead of failing the mapping.
                val returnType2 = indicator.chartType?.uppercase(Locale.ROOT)?.let {
                    try {
                        ValueType.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: ValueType.UNKNOWN

                // The value is kept both as raw text and as a parsed BigDecimal, so the text
                // survives when parsing yields null.
                Indicator(
                    serviceSection = serviceSection,
                    section = sectionData,
                    name = name,
                    description = description,
                    period = period,
                    isEstimated = isEstimated,
                    value = CommonUtils2.parseBigDecimalOrNull(value),
                    valueText = value,
                    unit = unit,
                    returnType = returnType,
                    value2 = value2,
                    returnType2 = returnType2
                )
            }
            ?: emptyList()

        val analysts = fin?.analysts
            ?.filterNotNull()
            ?.map {
                Analyst(
                    id = it.analystId,
                    name = it.analystName,
                    isPrimary = it.primary
                )
            }
            ?: emptyList()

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

        val tickers = fin?.instruments
            ?.filterNotNull()
            ?.map {
                InstrumentIndicator(
                    ticker = it.isin,
                    recommendation = mapper.recommendationMapper.toRecommendation(it.recommendation),
                    analystTargetPrice = it.targetPrice,
                )
            }
            ?: emptyList()

        val ralveRel = FinancialIndicator(
            ticker = instrumentId,
            appId = appId,
            source = when (source) {
                // Any source other than RUDATA, including future enum values, is reported as SIR.
                IndicatorSource.RUDATA -> FinancialIndicatorSource.RUDATA
                else -> FinancialIndicatorSource.SIR
            },
            schemeSections = schemeSections,
            analysts = analysts,
            instruments = tickers,
            indicators = services,
        )

        // The result is saved only after every check and mapping step has succeeded.
        localDataSource.saveIndicator(indicatorCacheKey, ralveRel)

        return ralveRel
    }
}
