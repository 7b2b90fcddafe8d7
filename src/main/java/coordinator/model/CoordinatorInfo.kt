/*
 * Success variant of CoordinatorResult holding domains and an optional additional message.
 */
package coordinator.model

import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2 as Domain

data class CoordinatorInfo(
    val domains: List<Domain>,
    val additionalMessage: AdditionalMessage?,
) : CoordinatorResult()
