package inv.feature.market.search.api.domain.model

/**
 * What picking an instrument in a list does.
 */
enum class SelectionMode {
    OPEN_DETAILS,
    RETURN_DETAILS,
    SELECTION,
    NAVIGATE_TO_CARD,
    INFORMATION,
}
