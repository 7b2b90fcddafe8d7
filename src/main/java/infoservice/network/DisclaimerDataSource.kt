package infoservice.network

import inv.feature.infoservice.common.data.model.GetDisclaimerResponse
import market.models.Disclaimer

/**
 * Maps the info service's disclaimer response to the domain Disclaimer.
 */
class DisclaimerDataSource {
    fun toDisclaimer(response: GetDisclaimerResponse): Disclaimer = Disclaimer(response.disclaimer)
}
