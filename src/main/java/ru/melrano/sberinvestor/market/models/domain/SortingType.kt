package ru.melrano.sberinvestor.market.models.domain

/** Sort order of an instrument list; the sorting adapter's labels follow this order. */
enum class SortingType {
    BY_PRICE,
    BY_NAME,
    BY_CHANGING_PER_DAY,
    BY_VOLUME,
    BY_YIELD,
    BY_DAYS_TO_REDEMPTION
}
