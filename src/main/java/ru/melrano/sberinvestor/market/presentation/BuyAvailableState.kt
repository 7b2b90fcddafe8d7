package ru.melrano.sberinvestor.market.presentation

/**
 * Whether the user may buy an instrument now, only after a test or a qualification, or not at all.
 */
enum class BuyAvailableState {
    AVAILABLE,
    AVAILABLE_AFTER_TESTING,
    AVAILABLE_AFTER_QUALIFICATION,
    UNAVAILABLE,
}
