package inv.feature.instrument.main.domain.model

/**
 * Whether the instrument can be sold from the instrument screen. The order is read by ordinal
 * (0 available, 1 and 2 short trade, 3 unavailable).
 */
enum class SellAvailableState {
    AVAILABLE,
    AVAILABLE_FOR_SHORT_TRADE,
    AVAILABLE_FOR_SHORT_TRADE_AFTER_TESTING,
    UNAVAILABLE;

    companion object {
        /** True when selling is offered, directly or after testing. */
        fun isAvailable(state: SellAvailableState): Boolean = state != UNAVAILABLE

        /**
         * True when a single promotion still leaves a choice between it and selling the asset
         * itself, i.e. whenever selling is offered.
         */
        fun requiresChoice(state: SellAvailableState): Boolean = isAvailable(state)
    }
}
