package ru.melrano.sberinvestor.market.presentation

/**
 * Where the market root sends a link or a MarketRootScreen, matched by name. RootMarketFragment
 * switches on the ordinal, so the order here is the order of its branches.
 */
enum class MarketDestinationType {
    DEFAULT,
    DETAIL_STOCK,
    DETAIL_FUND,
    DETAIL_BOND,
    DETAIL_CURRENCY,
    DETAIL_INSTRUMENT,
    ALL_STOCK,
    ALL_BOND,
    ALL_FUND,
    ALL_CURRENCIES,
    BUY,
    ALL_BPIF,
    NONE,
    DIFFICULT_INSTRUMENTS,
    ALL_IOS,
    SELECTION_DETAILS_REGULAR,
    SELECTION_DETAILS_THEMATIC,
    SELECTION_INSTRUMENT_COMMENT,
    INVEST_IDEA_DETAILS,
    FAVORITES,
    SEARCH,
    SEARCH_STOCK,
    SEARCH_BOND,
    SEARCH_FUND,
    MARKET_DEPTH,
}
