/*
 * Pairs a subtitle string with formatted main text for one detail block.
 */
package app.selection.disclaimer

import inv.feature.infoservice.core.domain.model.FormattedText

data class DetailBlockTextViewState(
    val subtitle: String,
    val mainText: FormattedText
)
