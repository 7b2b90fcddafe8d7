package ru.melrano.sberinvestor.market.models.presentation.trade

/**
 * What a trade screen reports back under "operation_result": the user confirmed the order, the
 * order is still open on the form, or the user is done with it.
 */
enum class TradeOperationResult {
    CONFIRMED,
    PROGRESS,
    FINISHED,
}
