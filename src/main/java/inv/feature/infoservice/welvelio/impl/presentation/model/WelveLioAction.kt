package inv.feature.infoservice.welvelio.impl.presentation.model

/** What the idea screen's button can do with the idea's instrument. */
enum class WelveLioAction {
    BUY,
    UNKNOWN
}
