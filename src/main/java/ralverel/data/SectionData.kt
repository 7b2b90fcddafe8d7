/*
 * Gives a section its display name and display priority.
 */
package ralverel.data

import inv.feature.infoservice.finindicators.api.domain.model.Section

data class SectionData(
    val section: Section,
    val name: String,
    val displayPriority: Int,
)
