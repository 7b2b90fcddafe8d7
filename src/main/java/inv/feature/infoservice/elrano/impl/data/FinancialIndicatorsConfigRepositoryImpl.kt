/*
 * Decides whether financial indicators are shown for an instrument. It checks a feature toggle
 * first, then a per-instrument cached answer, and only then a GraphQL query whose answer is
 * cached. It returns false when the toggle is off, when the response lacks the flag, or when the
 * request fails.
 */
package inv.feature.infoservice.elrano.impl.data

import com.apollographql.apollo3.api.Optional
import ralverel.data.FinancialIndicatorConfig
import app.feature.indicators.IndicatorsFeature as FeatureFlag
import instrument.InstrumentId
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.CheckInstrTabsContentRq
import inv.network.apollo.type.Platform
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import repository.FactoryRepository
import inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery
import app.version.AppVersion

class FinancialIndicatorsConfigRepositoryImpl @Inject constructor(
  private val gqlService: ElraNoApi,
  private val configStore: ElraNoDataSource,
  private val appSettings: AppVersion,
  private val featureToggles: FeatureFlag
) : FactoryRepository {

  /**
   * The toggle is checked before the cache, so turning it off hides the indicators even if true
   * was cached earlier.
   */
  override suspend fun isFinancialIndicatorsEnabled(instrumentId: InstrumentId) = featureToggles
    .isEnabled().let { isEnabled ->
      if (!isEnabled) return@let false
      val cacheKey = CacheKey.ConfigCacheKey(instrumentId)
      val cached = configStore.getIndicator(cacheKey)
      // A cached false is returned just like a cached true, so once stored it is not re-queried.
      if (cached != null) return@let cached.isEnabled
      // Any failure other than cancellation while building, sending or saving yields false and stores nothing, so the next
      // call asks again.
      runCatching {
        val request = CheckInstrTabsContentRq(
          rqUid = ApolloParam.rqUid(),
          rqTm = ApolloParam.rsTm(),
          instrumentId.ticker,
          instrumentId.classCode,
          Optional.Present(AppData(appSettings.name, Platform.ANDROID))
        )
        val result = gqlService.getFinancialIndicatorsConfig(request).checkInstrTabsContent
          ?.contentCheck?.hasElraNo ?: return@runCatching false
        configStore.saveIndicatorList(
          cacheKey,
          FinancialIndicatorConfig(
            instrumentId = instrumentId,
            isEnabled = result
          )
        )
        // The value is returned only after it has been saved, so a failure while saving also ends
        // in false.
        result
      }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
    }
}
