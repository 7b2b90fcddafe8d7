/*
 * Implements DisclaimerInteractor by fetching a raw response from TitledDescriptionApi for the
 * given type and turning it into a domain model through the matching mapper.
 */
package inv.feature.infoservice.common.data

import infoservice.network.DisclaimerDataSource
import infoservice.network.DisclaimerLocalStore
import infoservice.network.TitledDescriptionApi
import app.retry.DisclaimerInteractor
import market.models.Disclaimer2
import market.models.TitledDescription

internal class DisclaimerRepositoryImpl(
    private val api: TitledDescriptionApi,
    private val disclaimerMapper: DisclaimerDataSource,
    private val titledDescriptionMapper: DisclaimerLocalStore,
) : DisclaimerInteractor {

    override suspend fun getTitledDescription(type: String): TitledDescription {
        // The api call runs first; if it throws, the mapper is never reached and the exception
        // reaches the suspending caller.
        return titledDescriptionMapper.toTitledDescription(api.fetchTitledDescription(type))
    }

    override suspend fun getDisclaimer(type: String): Disclaimer2 {
        return disclaimerMapper.toDisclaimer(api.fetchDisclaimer(type))
    }
}
