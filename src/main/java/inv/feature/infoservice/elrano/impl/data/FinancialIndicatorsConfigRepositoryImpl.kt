package inv.feature.infoservice.elrano.impl.data

import apollo.json.adapter.Optional
import ralverel.data.FinancialIndicatorConfig
import app.feature.indicators.FeatureFlag
import instrument.InstrumentId
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.CheckInstrTabsContentRq
import inv.network.apollo.type.Platform
import javax.inject.Inject
import repository.FactoryRepository
import app.version.AppVersion

class FinancialIndicatorsConfigRepositoryImpl @Inject constructor(
  private val gqlService: ElraNoApi,
  private val configStore: ElraNoDataSource,
  private val appSettings: AppVersion,
  private val featureToggles: FeatureFlag
) : FactoryRepository {

  /**
   * With the flag off, returns false without touching the cache or the network.
   */
  override suspend fun isFinancialIndicatorsEnabled(instrumentId: InstrumentId) = featureToggles
    .isEnabled().let { isEnabled ->
      if (!isEnabled) return@let false
      val cacheKey = ElraNoCacheKey.ConfigCacheKey(instrumentId)
      val cached = configStore.getIndicator(cacheKey)
      // A cached answer, true or false, skips the request.
      if (cached != null) return@let cached.isEnabled
      // Any failure while building, sending or saving yields false and stores nothing, so the next
      // call asks again.
      runCatching {
        val request = CheckInstrTabsContentRq(
          rqUid = ApolloParam.rqUid(),
          rqTm = ApolloParam.rsTm(),
          instrumentId.code,
          instrumentId.market,
          Optional.Present(AppData(appSettings.name, Platform.ANDROID))
        )
        // A missing response field also yields false but is not cached.
        val result = gqlService.getFinancialIndicatorsConfig(request).checkInstrTabsContent
          ?.contentCheck?.hasElraNo ?: return@runCatching false
        configStore.saveIndicatorList(
          cacheKey,
          FinancialIndicatorConfig(
            instrumentId = instrumentId,
            isEnabled = result
          )
        )
        result
      }.getOrDefault(false)
    }
}
