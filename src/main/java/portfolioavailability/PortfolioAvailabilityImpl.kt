package portfolioavailability

import banners.PortfolioAvailability
import banners.PromoBannerFlags

/**
 * Which promo banner places are on, read from the banner toggles. A place is enabled by its own
 * toggle, and available only while banners as a whole are switched on too.
 */
class PortfolioAvailabilityImpl(
    private val toggleService: PromoBannerFlags,
) : PortfolioAvailability {

    override fun isAvailable(): Boolean = toggleService.isBannersEnabled()

    override fun isRestricted(): Boolean = !toggleService.isBannersEnabled()

    override fun isInstrumentAvailable(): Boolean = isAvailable() && toggleService.isAssetDetailsEnabled()

    override fun isTopAvailable(): Boolean = isAvailable() && isTopEnabled()

    override fun isTopEnabled(): Boolean = toggleService.isPortfolioTopEnabled()

    override fun isBottomAvailable(): Boolean = isAvailable() && isBottomEnabled()

    override fun isBottomEnabled(): Boolean = toggleService.isPortfolioBottomEnabled()

    override fun isIisAvailable(): Boolean = isAvailable() && isIisEnabled()

    override fun isIisEnabled(): Boolean = toggleService.isPortfolioIisEnabled()
}
