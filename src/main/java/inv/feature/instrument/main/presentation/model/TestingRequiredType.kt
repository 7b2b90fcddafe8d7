package inv.feature.instrument.main.presentation.model

/**
 * The operation that the required testing unlocks.
 */
enum class TestingRequiredType {
    BUY,
    SELL_IN_SHORT,
}
