package etfbanner

import app.auth3.SessionController
import portfolios.ReadyPortfoliosChecker

/**
 * The ETF banner's rule: shown to a signed-in user while the market's banner flag is on.
 */
class EtfBannerInteractor(
    private val session: SessionController,
    private val featureFlags: ReadyPortfoliosChecker,
) {
    fun isBannerAvailable(): Boolean = session.isActive && featureFlags.isEtfBannerEnabled()
}
