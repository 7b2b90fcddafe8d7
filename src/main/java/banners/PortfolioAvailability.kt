package banners

/**
 * Which promo banner places are switched on, read by the promo repositories, interactors and the
 * market banner view model.
 */
interface PortfolioAvailability {

    fun isAvailable(): Boolean

    fun isRestricted(): Boolean

    fun isInstrumentAvailable(): Boolean

    fun isTopAvailable(): Boolean

    fun isTopEnabled(): Boolean

    fun isBottomAvailable(): Boolean

    fun isBottomEnabled(): Boolean

    fun isIisAvailable(): Boolean

    fun isIisEnabled(): Boolean
}
