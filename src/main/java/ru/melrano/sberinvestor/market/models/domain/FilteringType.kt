package ru.melrano.sberinvestor.market.models.domain

/**
 * A filter of the instrument lists. The first nine follow the order of the filter labels
 * (market.filters.ui.FilterLabels switches on the ordinal); the list screen's own filter chips
 * and the favourites entry come after them.
 */
enum class FilteringType {
    CURRENCY,
    SECTOR,
    COUNTRY,
    BOND_TYPE,
    ISSUER,
    COUPON,
    DAYS_TO_REDEMPTION,
    WITHOUT_TAX_ONLY,
    SHOW_DIFFICULT,
    FAVOURITES,
    QUANTITY_FILTER,
    EXCHANGE_FILTER,
    SECTOR_FILTER,
    BROKER_FILTER,
    CURRENCY_FILTER,
    INSTRUMENT_TYPE_FILTER,
    ORDERS_FILTER,
    RESET_ALL,
    RESET_ONLY_MY_TICKERS
}
