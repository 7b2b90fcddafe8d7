package options

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the market options from the feature-toggle resolver under the group "Market".
 */
class MarketOptionsProvider(private val resolver: TextResolver) : OptionsProvider {

    override fun getOption(key: String): String? = resolver.combine(GROUP, key)

    override fun isEnabled(): Boolean =
        resolver.accept(FeatureFlag("bondPriceInPercent", false, "1.0", GROUP, null), true)

    private companion object {
        const val GROUP = "Market"
    }
}
