package app.raldanex

import ru.pellalor.nova.components.TextColor
import inv.feature.corppayouts.domain.TextSize

/**
 * Pairs a text with one TextColor value and one TextSize value.
 */
data class StyledText(
    val text: String,
    val color: TextColor,
    val size: TextSize,
)
