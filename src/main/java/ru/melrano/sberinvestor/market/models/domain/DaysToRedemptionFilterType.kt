package ru.melrano.sberinvestor.market.models.domain

/** Maturity filter of bonds, shortest first, as its labels are ordered. */
enum class DaysToRedemptionFilterType {
    UP_TO_SIX_MONTH,
    UP_TO_YEAR,
    UP_TO_3_YEAR
}
