package inv.feature.history.api.presentation.model

/**
 * Where the history root opens, by its name in a history screen's destination: the history of
 * the main agreement (the default), of another agreement, or one operation's details.
 */
enum class HistoryDestinationType {
    DEFAULT,
    MAIN_AGREEMENT,
    ALT_AGREEMENT,
    DETAIL_OPERATION,
}
