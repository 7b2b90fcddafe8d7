package app.retry

import market.models.Disclaimer
import market.models.TitledDescription

/**
 * The info service's disclaimer requests: each call fetches the given path and maps the response.
 */
interface DisclaimerInteractor {
    suspend fun getTitledDescription(type: String): TitledDescription

    suspend fun getDisclaimer(type: String): Disclaimer
}
