package toggles

import app.remote.TextResolver
import featureflags.FeatureFlag

/** [FeatureToggles] on the resolver; every switch is off unless the remote config turns it on. */
class MarketFeatureToggles(private val resolver: TextResolver) : FeatureToggles {

    override fun isRegularSelectionEnabled(): Boolean = isOn("regularSelection")

    override fun isThematicSelectionEnabled(): Boolean = isOn("thematicSelection")

    override fun isStockTypeQuickFilterEnabled(): Boolean = isOn("stockTypeQuickFilter")

    private fun isOn(name: String): Boolean = resolver.accept(FeatureFlag(name, false, "1.0", GROUP, null), true)

    private companion object {
        const val GROUP = "Market"
    }
}
