/*
 * Wraps a single formatted text item for display.
 */
package app.selection

import inv.feature.infoservice.core.domain.model.FormattedText

data class SelectionView(
    val content: FormattedText,
)
