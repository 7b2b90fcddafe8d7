package ralverel.data

import instrument.InstrumentId

/**
 * Configuration for Financial indicators
 *
 */
data class FinancialIndicatorConfig(
    val instrumentId: InstrumentId,
    val isEnabled: Boolean,
)
