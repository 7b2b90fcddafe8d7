package app.market5

/** MarketFiltersVO under the name that the first commit's imports give it. */
typealias MarketFilters = app.market5.MarketFiltersVO
