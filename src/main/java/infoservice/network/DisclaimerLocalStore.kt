package infoservice.network

import inv.feature.infoservice.common.data.model.GetTitledDescriptionResponse
import market.models.TitledDescription

/**
 * Maps the info service's titled description response to the domain TitledDescription.
 */
class DisclaimerLocalStore {
    fun toTitledDescription(response: GetTitledDescriptionResponse): TitledDescription =
        TitledDescription(response.title, response.description)
}
