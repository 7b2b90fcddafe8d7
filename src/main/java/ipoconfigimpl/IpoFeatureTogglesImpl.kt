/*
 * Maps each IPO switch to its own named flag in the Ipo group. Every flag is declared with false
 * and a null last argument, and every accept call passes true.
 */
package ipoconfigimpl

import app.remote.TextResolver
import featureflags.FeatureFlag
import ipoconfig.IpoFeatureToggles

/**
 * Reads the IPO feature's switches from the feature flags on every call; each is off unless the
 * flags turn it on.
 */
class IpoFeatureTogglesImpl(private val flags: TextResolver) : IpoFeatureToggles {

    override fun isIpoV11Enabled(): Boolean =
        flags.accept(FeatureFlag("ipoV11", false, "future", GROUP, null), true)

    override fun isIpoV11Forced(): Boolean =
        flags.accept(FeatureFlag("ipoV11Forced", false, "future", GROUP, null), true)

    override fun isIisEnabled(): Boolean =
        flags.accept(FeatureFlag("ipoIis", false, "future", GROUP, null), true)

    override fun isNewOnExchangeEnabled(): Boolean =
        flags.accept(FeatureFlag("marketNewOnExchangeIpo", false, "future", GROUP, null), true)

    override fun isNewIpoListEnabled(): Boolean =
        flags.accept(FeatureFlag("ipoListNew", false, "future", GROUP, null), true)

    /**
     * The only flag that carries "1.0" where the rest carry "future".
     */
    override fun isOfertaEnabled(): Boolean =
        flags.accept(FeatureFlag("ipoOferta", false, "1.0", GROUP, null), true)

    /**
     * Though a property, its getter queries the flags again on each access.
     */
    override val isRisksEnabled: Boolean
        get() = flags.accept(FeatureFlag("ipoRisks", false, "future", GROUP, null), true)

    private companion object {
        // The group name shared by all seven flags.
        const val GROUP = "Ipo"
    }
}
