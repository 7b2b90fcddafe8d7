package inv.feature.instrument.main.domain

/**
 * The instrument screen's switches: which sections it shows and whether short selling is offered.
 */
interface InstrumentMainFeatureToggles {
    fun isCouponsAvailable(): Boolean

    fun isDividendAvailable(): Boolean

    fun isNewsAvailable(): Boolean

    fun isDomAvailable(): Boolean

    fun isOperationsHistoryAvailable(): Boolean

    fun isShortTradeEnabled(): Boolean
}
