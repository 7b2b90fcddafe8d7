package coordinator.model

import app.coordinator.model.AdditionalMessage
import inv.library.config.impl.data.model.Domain

/**
 * Success variant of CoordinatorResult. additionalMessage may be null.
 */
data class CoordinatorInfo(
    val domains: List<Domain>,
    val additionalMessage: AdditionalMessage?,
) : CoordinatorResult()
