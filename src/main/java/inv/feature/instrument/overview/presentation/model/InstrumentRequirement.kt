package inv.feature.instrument.overview.presentation.model

/**
 * What the user needs before trading the instrument.
 */
enum class InstrumentRequirement {
    NOTHING,
    QUALIFICATION,
    QUALIFICATION_IN_PORTFOLIO,
    TESTING,
}
