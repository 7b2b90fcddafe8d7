package ru.melrano.sberinvestor.market.models.domain

/** Direction of a list sort: ASC shows the up arrow, DESC the down arrow. */
enum class SortingDirection {
    ASC,
    DESC
}
