/*
 * Loads consensus and target price forecasts for an ISIN from the forecast API, maps them to
 * domain models and keeps the latest consensus forecast per ISIN in a cache. getConsensusForecast
 * fills the cache on success. getTargetPricesForecast then patches the cached entry with the
 * consensus price from its own response, so that patch only takes effect after a consensus
 * forecast for the same ISIN has been cached. getCachedConsensusForecast reads the cache without a
 * network call.
 */
package inv.feature.infoservice.forecast.impl.data

import android.accounts.NetworkErrorException
import app.forecast.mapper.ConsensusForecastConverter
import app.forecast.mapper.TargetPricesForecastConverter
import repository.ConsensusForecastCache
import repository.ForecastRepository
import forecast.ConsensusForecast
import forecast.api.ForecastApi
import forecast.ForecastValue
import forecast.TargetPricesForecast
import inv.feature.infoservice.forecast.api.domain.ForecastNotFoundException
import inv.feature.infoservice.forecast.impl.data.model.ConsensusForecastRequest
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastRequest

internal class ForecastRepositoryImpl(
    private val api: ForecastApi,
    private val consensusMapper: ConsensusForecastConverter,
    private val targetPricesMapper: TargetPricesForecastConverter,
    private val cache: ConsensusForecastCache,
) : ForecastRepository {

    override suspend fun getConsensusForecast(isin: String): ConsensusForecast {
        val consensusPriceResponse = api.fetchConsensusForecast(
            request = ConsensusForecastRequest(
                isin = isin
            )
        )

        // A successful status with a null body makes requireNotNull throw IllegalArgumentException
        // rather than a forecast exception.
        if (consensusPriceResponse.isSuccessful) {
            val consensusPrice = consensusMapper.toConsensusForecast(
                requireNotNull(consensusPriceResponse.body())
            )

            // The cache is written only after mapping succeeds, so a failed call leaves any
            // earlier entry in place.
            cache.put(isin, consensusPrice)

            return consensusPrice
        } else {
            // A 404 means no forecast exists for this ISIN; every other failure status becomes
            // NetworkErrorException.
            throw if (consensusPriceResponse.code() == 404) {
                ForecastNotFoundException()
            } else {
                NetworkErrorException()
            }
        }
    }

    override fun getCachedConsensusForecast(isin: String): ConsensusForecast? {
        return cache.get(isin)
    }

    override suspend fun getTargetPricesForecast(isin: String): TargetPricesForecast {
        val targetPricesForecastResponse = api.fetchTargetPricesForecast(
            request = TargetPricesForecastRequest(
                isin = isin
            )
        )

        // No status check is made here; the whole response goes to the mapper.
        val mapped = targetPricesMapper.toTargetPricesForecast(targetPricesForecastResponse)

        // This runs before returning, so a later getCachedConsensusForecast already sees the new
        // price.
        updateLastConsensusForecast(mapped)

        return mapped
    }

    // Carries the consensus price of a fresh target prices forecast over into the cached consensus forecast.
    suspend fun updateLastConsensusForecast(forecast: TargetPricesForecast) {
        // The method returns without touching the cache if the widget or its values are null or
        // hold no ConsensusPrice; only the first ConsensusPrice is used.
        val currentConsensusForecast = forecast.forecastPriceWidget
            ?.values
            ?.filterIsInstance<ForecastValue.ConsensusPrice>()
            ?.firstOrNull()
            ?: return

        // Without a cached consensus forecast, nothing is created from the target prices alone.
        val lastConsensusForecast = getCachedConsensusForecast(forecast.isin) ?: return

        val updatedLast = ConsensusForecast(
            title = lastConsensusForecast.title,
            recommendation = lastConsensusForecast.recommendation,
            lastConsensusForecast.recommendationValue,
            price = lastConsensusForecast.price?.let {
                ForecastValue.ConsensusPrice(
                    title = it.title,
                    value = currentConsensusForecast.value,
                    potentialGrowth = currentConsensusForecast.potentialGrowth,
                    currency = currentConsensusForecast.currency
                )
            }
        )

        cache.put(forecast.isin, updatedLast)
    }
}
