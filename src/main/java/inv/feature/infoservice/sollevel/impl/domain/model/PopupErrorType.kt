package inv.feature.infoservice.sollevel.impl.domain.model

/** An error that a selection screen shows in a popup, with the tag its popup alert is shown under. */
enum class PopupErrorType(val tag: String) {
    SELECTION_MARKET_DATA_ERROR("selection_market_data_error_tag")
}
