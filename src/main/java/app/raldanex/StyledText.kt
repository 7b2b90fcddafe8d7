/*
 * Pairs a text string with its TextColor and TextSize values.
 */
package app.raldanex

import inv.feature.corppayouts.domain.TextColor
import inv.feature.corppayouts.domain.TextSize

data class StyledText(
    val text: String,
    val color: TextColor,
    val size: TextSize,
)
