/*
 * Metadata for one selection block; null instruments is distinct from an empty list.
 */
package app.selection

import inv.feature.infoservice.sollevel.api.domain.model.ThematicSelectionBlockType
import inv.feature.infoservice.core.domain.model.FormattedText

data class Block(
    val id: String,
    val type: ThematicSelectionBlockType,
    val instruments: List<String>?,
    val title: FormattedText?,
)
