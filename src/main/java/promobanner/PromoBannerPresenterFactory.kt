package promobanner

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the market top banner's toggle from the feature-toggle resolver on every call, in the
 * group of the other banner toggles (banners.PromoBannerFlagsImpl).
 */
class PromoBannerPresenterFactory(private val textResolver: TextResolver) : MarketPromoBannerViewModelDeps {

    override fun isAllowed(): Boolean =
        textResolver.accept(FeatureFlag("Banners marketTop", false, "1.11.0", "peldeza", "Banners marketTop"), true)
}
