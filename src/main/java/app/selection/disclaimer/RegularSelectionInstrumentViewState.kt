/*
 * Describes one instrument in a regular selection: its identity, an optional logo, styled text
 * blocks, a list of parameter states, and disclaimer, content and main type values.
 */
package app.selection.disclaimer

import androidx.annotation.StyleRes
import inv.design.components.icons.BadgeType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.network.entity.enums.MainType

data class RegularSelectionInstrumentViewState(
    val logoUrl: String?,
    val name: String,
    val ticker: String,
    val classCode: String,
    val isin: String,
    val badgeType: BadgeType,
    val textBlocks: List<InstrumentText>,
    val properties: List<SelectionParameterState>,
    val disclaimerType: DisclaimerType,
    val contentType: SolleVelContentType,
    val mainType: MainType
) {
    /**
     * One styled text block, where textAppearance must be a style resource id, as the StyleRes
     * annotation on its backing field requires.
     */
    data class InstrumentText(
        val text: FormattedText,
        @field:StyleRes val textAppearance: Int
    )
}
