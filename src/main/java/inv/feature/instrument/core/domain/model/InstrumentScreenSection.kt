package inv.feature.instrument.core.domain.model

/**
 * The sections of the instrument screen. The order is the one its labels follow
 * (app.instrument3.SectionLabels).
 */
enum class InstrumentScreenSection {
    COUPONS,
    DOM,
    DIVIDEND,
    FINANCIAL_INDICATORS,
    NEWS,
    OPERATIONS_HISTORY,
    OVERVIEW,
}
