/*
 * View model holding one formatted text value as its content.
 */
package app.selection

import inv.feature.infoservice.core.domain.model.FormattedText

data class SelectionInstrumentView(
    val content: FormattedText
)
