package inv.feature.margintrade.detail.impl.domain.model

/**
 * Margin state of one agreement: REQUIREMENT and CLOSE are the margin-call states. The agreement
 * card picks its style by ordinal (CLOSE critical, REQUIREMENT warning), so the order stays.
 */
enum class MarginStatus {
    CLOSE,
    NORMAL,
    REQUIREMENT,
    UNKNOWN,
}
