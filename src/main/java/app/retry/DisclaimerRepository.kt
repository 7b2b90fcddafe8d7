package app.retry

import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import market.models.Disclaimer
import market.models.TitledDescription

/**
 * Disclaimers and titled descriptions for the screens, by id, url or disclaimer type
 * (inv.feature.infoservice.common.domain.DisclaimerInteractorImpl keeps them in a cache).
 */
interface DisclaimerRepository {
    suspend fun getTitledDescription(id: String): TitledDescription

    suspend fun getNewDisclaimerByUrl(url: String): Disclaimer

    suspend fun getNewDisclaimerByType(type: DisclaimerType): Disclaimer
}
