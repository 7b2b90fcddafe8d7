package ipoconfigimpl

import config.MarketNewOnExchangeConfig
import ipoconfig.IpoFeatureToggles

/** The "new on exchange" section follows the IPO switch for it. */
class MarketNewOnExchangeConfigImpl(private val toggles: IpoFeatureToggles) : MarketNewOnExchangeConfig {
    override fun isEnabled(): Boolean = toggles.isNewOnExchangeEnabled()
}
