package app.help

import inv.feature.help.impl.domain.model.HelpNotificationLevelType

/**
 * The help screen banner as the content API sends it; the level decides which buttons it shows.
 */
data class HelpNotificationItem(
    val type: HelpNotificationLevelType,
    val header: String,
    val text: String,
    val fullHeader: String,
    val fullText: String
)
