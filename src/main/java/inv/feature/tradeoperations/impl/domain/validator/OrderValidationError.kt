package inv.feature.tradeoperations.impl.domain.validator

/**
 * What an order validator found missing or wrong in an order request.
 */
enum class OrderValidationError {
    INSTRUMENT_ERROR,
    PRICE_PER_LOT_ABSENT,
    STOP_PRICE_ABSENT,
}
