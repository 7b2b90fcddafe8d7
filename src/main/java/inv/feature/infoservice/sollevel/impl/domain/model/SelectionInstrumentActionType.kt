package inv.feature.infoservice.sollevel.impl.domain.model

/** What a selection instrument's action button does: buy it, or open the instrument. */
enum class SelectionInstrumentActionType {
    BUY,
    TO_INSTRUMENT
}
