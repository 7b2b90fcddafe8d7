package ru.melrano.sberinvestor.market.models.domain

/** Bond kind filter, in the order of its labels: bonds, eurobonds, IOS bonds. */
enum class FilterBondType {
    BOND,
    EURO_BOND,
    IOS_BOND
}
