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

    /** The screen's action buttons follow the sections' config, and pages are dropped with the view. */
    fun isNewInstrumentScreenEnabled(): Boolean

    /** The pager restores its own page; otherwise the view model's page is shown. */
    fun isPagerStateSaveEnabled(): Boolean

    /** Instruments can be added to favourites. */
    fun isFavoriteEnabled(): Boolean
}
