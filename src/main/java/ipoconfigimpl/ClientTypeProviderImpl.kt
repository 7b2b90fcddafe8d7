package ipoconfigimpl

import ipoconfig.ClientTypeProvider
import ipoconfig.IpoFeatureToggles

/** IIS orders are open when the IPO switches allow them. */
class ClientTypeProviderImpl(private val toggles: IpoFeatureToggles) : ClientTypeProvider {
    override fun isIisAvailable(): Boolean = toggles.isIisEnabled()
}
