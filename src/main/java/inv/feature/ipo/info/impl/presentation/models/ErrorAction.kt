package inv.feature.ipo.info.impl.presentation.models

/** What the error screen's button does: load again, or leave for the main screen. */
enum class ErrorAction {
    REFRESH,
    GO_TO_MAIN_SCREEN
}
