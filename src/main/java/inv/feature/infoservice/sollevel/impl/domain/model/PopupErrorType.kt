package inv.feature.infoservice.sollevel.impl.domain.model

/** An error that a selection screen shows in a popup. */
enum class PopupErrorType {
    SELECTION_MARKET_DATA_ERROR
}
