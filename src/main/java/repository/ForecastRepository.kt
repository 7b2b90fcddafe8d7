package repository

import forecast.ConsensusForecast
import forecast.TargetPricesForecast

/**
 * The analysts' forecasts of an instrument, by its ISIN: the consensus forecast (fetched, or the
 * last one cached) and the target prices forecast.
 */
interface ForecastRepository {
    suspend fun getConsensusForecast(isin: String): ConsensusForecast

    fun getCachedConsensusForecast(isin: String): ConsensusForecast?

    suspend fun getTargetPricesForecast(isin: String): TargetPricesForecast
}
