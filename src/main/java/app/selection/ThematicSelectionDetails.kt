/*
 * Full details of a thematic selection: publication data, the instruments it covers and optional
 * structured content.
 */
package app.selection

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAnalyst
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand

import java.time.ZonedDateTime

data class ThematicSelectionDetails(
    val id: String,
    val name: String,
    val description: String?,
    val brand: PublicationBrand,
    val backgroundImageUrl: String?,
    val publishedAt: ZonedDateTime,
    val updatedAt: ZonedDateTime?,
    val content: Content?,
    val instruments: List<SolleVelInstrument>
) {
    /**
     * The nested Chapter and Block pair each flat metadata record with its children, a chapter
     * with its blocks and a block with its formatted views. The nested names shadow the top-level
     * app.selection types, so the metadata fields must use fully qualified names.
     */
    data class Content(
        val analysts: List<SolleVelAnalyst>?,
        val chapter: Chapter
    ) {
        data class Chapter(
            val metadata: app.selection.Chapter,
            val blocks: List<Block>
        ) {
            data class Block(
                val metadata: app.selection.Block,
                val views: List<FormattedText>
            )
        }
    }
}
