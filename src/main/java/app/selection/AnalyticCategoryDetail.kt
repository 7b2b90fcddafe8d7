/*
 * Analytic detail for one instrument: a title, an ordered list of subtitle and body text blocks,
 * and the publication brand.
 */
package app.selection

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand

data class AnalyticCategoryDetail(
    val instrument: SolleVelInstrument,
    val title: String,
    val textBlocks: List<TextBlock>,
    val brandType: PublicationBrand,
) {
    /**
     * Both fields are required, so a block cannot lack a subtitle.
     */
    data class TextBlock(
        val subtitle: FormattedText,
        val body: FormattedText,
    )
}
