package inv.feature.portfolio.settings.api.domain.assetsSection

/**
 * What the assets are sorted by; the settings cells take their titles and subtitles by this order.
 */
enum class SortItemId {
    SORT_BY_ALPHABETICALLY,
    SORT_BY_CURRENT_PRICE,
    SORT_BY_ABSOLUTE_PROFIT,
    SORT_BY_RELATIVE_PROFIT,
    SORT_BY_INITIAL_COST,
}
