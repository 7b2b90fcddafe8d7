/*
 * Describes one published selection: its identity, display fields, optional structured content and
 * its instruments.
 */
package app.selection

import inv.feature.infoservice.core.domain.model.enums.PublicationBrand

/**
 * Content may be null, while instruments is always a non-null list that can be empty.
 */
data class Selection(
    val id: Long,
    val businessId: String,
    val name: String,
    val description: String?,
    val instrumentMainType: String,
    val isDividend: Boolean?,
    val brandType: PublicationBrand,
    val backgroundImageUrl: String?,
    val publishedAt: String,
    val content: SelectionContent?,
    val instruments: List<SelectionAnalyticInstrument>
)
