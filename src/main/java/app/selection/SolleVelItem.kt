package app.selection

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.network.entity.enums.MainType
import java.time.ZonedDateTime

/**
 * One analytics selection of the selections list: its card texts and image, its kind and
 * instruments, and when it was last updated (null when unknown).
 */
data class SolleVelItem(
    val id: String,
    val name: String,
    val description: String?,
    val type: SolleVelType,
    val mainType: MainType,
    val displayPriority: Int,
    val backgroundImageUrl: String?,
    val instruments: List<SelectionId>,
    val updatedAt: ZonedDateTime?,
)
