package inv.feature.help.impl.domain.model

/**
 * The banner's level from the content API and the buttons that each level shows.
 */
enum class HelpNotificationLevelType(
    @JvmField val level: Int,
    val detailedButtonVisible: Boolean,
    val openChatButtonVisible: Boolean,
    val closeButtonVisible: Boolean
) {
    INFO(1, true, false, false),
    WARNING(2, true, true, false),
    BLOCKER(3, true, true, true)
}
