package repository

import forecast.ConsensusForecast

/**
 * The last consensus forecast of each ISIN.
 */
interface ConsensusForecastCache {
    fun get(isin: String): ConsensusForecast?

    fun put(isin: String, forecast: ConsensusForecast)
}
