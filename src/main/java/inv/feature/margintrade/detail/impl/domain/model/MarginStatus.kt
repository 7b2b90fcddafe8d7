package inv.feature.margintrade.detail.impl.domain.model

/**
 * Margin state of one agreement: REQUIREMENT and CLOSE are the margin-call states.
 */
enum class MarginStatus {
    NORMAL,
    REQUIREMENT,
    CLOSE,
    UNKNOWN,
}
