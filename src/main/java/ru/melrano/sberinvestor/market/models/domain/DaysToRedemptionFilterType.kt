package ru.melrano.sberinvestor.market.models.domain

/** Maturity filter of bonds, shortest first, as its labels are ordered. */
enum class DaysToRedemptionFilterType(val days: Int) {
    UP_TO_SIX_MONTH(183),
    UP_TO_YEAR(365),
    UP_TO_3_YEAR(1095)
}
