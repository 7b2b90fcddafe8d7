package inv.feature.instrument.main.domain

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the instrument screen's switches from the feature flags on every call; each is off unless
 * the flags turn it on.
 */
class InstrumentMainFeatureTogglesImpl(private val flags: TextResolver) : InstrumentMainFeatureToggles {

    override fun isCouponsAvailable(): Boolean = isOn("instrumentCoupons")

    override fun isDividendAvailable(): Boolean = isOn("instrumentDividends")

    override fun isNewsAvailable(): Boolean = isOn("instrumentNews")

    override fun isDomAvailable(): Boolean = isOn("instrumentDom")

    override fun isOperationsHistoryAvailable(): Boolean = isOn("instrumentOperationsHistory")

    override fun isShortTradeEnabled(): Boolean = isOn("shortTrade")

    override fun isNewInstrumentScreenEnabled(): Boolean = isOn("newInstrumentScreen")

    override fun isPagerStateSaveEnabled(): Boolean = isOn("instrumentPagerStateSave")

    // The app-wide favourites flag, read as the other screens read it.
    override fun isFavoriteEnabled(): Boolean =
        flags.accept(FeatureFlag("favorite", false, "future", "Cdl", null), true)

    private fun isOn(key: String): Boolean =
        flags.accept(FeatureFlag(key, false, "1.0", GROUP, null), true)

    private companion object {
        const val GROUP = "Instrument"
    }
}
