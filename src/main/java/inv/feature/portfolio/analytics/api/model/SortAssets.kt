package inv.feature.portfolio.analytics.api.model

/** The assets' sort order chosen in the settings; analytics map these by position. */
enum class SortAssets {
    SORT_BY_ALPHABETICALLY,
    SORT_BY_CURRENT_PRICE,
    SORT_BY_ABSOLUTE_PROFIT,
    SORT_BY_RELATIVE_PROFIT,
    SORT_BY_INITIAL_COST,
}
