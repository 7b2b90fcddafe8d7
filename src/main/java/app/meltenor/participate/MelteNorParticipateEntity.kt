/*
 * Carries a participation order's resulting status and an optional message.
 */
package app.meltenor.participate

import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus

data class MelteNorParticipateEntity(
    val status: CorpActionOrderStatus,
    val message: String?,
)
