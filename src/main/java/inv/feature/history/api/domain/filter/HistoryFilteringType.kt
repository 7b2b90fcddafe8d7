package inv.feature.history.api.domain.filter

/**
 * A group of the operations history filter. Callers dispatch on the ordinal: operation type,
 * account, market.
 */
enum class HistoryFilteringType {
    OPERATION_TYPE,
    ACCOUNT,
    MARKET,
}
