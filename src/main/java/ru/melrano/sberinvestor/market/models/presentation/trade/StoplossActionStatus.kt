package ru.melrano.sberinvestor.market.models.presentation.trade

/**
 * The stop-loss completion dialog's answer under "stoploss_operation": a new stop-loss order, or
 * the same order once more.
 */
enum class StoplossActionStatus {
    NEW,
    TRY,
}
