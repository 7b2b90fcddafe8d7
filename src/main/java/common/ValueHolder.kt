/*
 * Maps a numeric id to one of eight toggle implementations, each built on the same resolver.
 * Because the value is lazy, the object is built at most once per holder, on the first read. An
 * unknown id throws only then, not when the holder is created.
 */
package common

import app.remote.TextResolver
import ipoconfigimpl.IpoFeatureTogglesImpl
import navigation.MarginNavigationTarget
import options.MarketOptionsProvider
import readyportfoliosimpl.ReadyPortfoliosCheckerImpl
import stage.StagePreferencesImpl
import toggles.MarketFeatureToggles
import app.welvelio.WelveLioConfigImpl
import jalnozo.JalnoZoFeatureImpl

/**
 * Builds, on first read, the toggle object registered under [id] on the feature-toggle resolver.
 */
class ValueHolder(private val resolver: TextResolver, private val id: Int) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * object.
     */
    val value: Any by lazy {
        when (id) {
            MARKET_OPTIONS -> MarketOptionsProvider(resolver)
            COORDINATOR_STAGE -> StagePreferencesImpl(resolver)
            READY_PORTFOLIOS -> ReadyPortfoliosCheckerImpl(resolver)
            MARGIN_NAVIGATION -> MarginNavigationTarget(resolver)
            MARKET_TOGGLES -> MarketFeatureToggles(resolver)
            IPO_TOGGLES -> IpoFeatureTogglesImpl(resolver)
            WELVELIO_CONFIG -> WelveLioConfigImpl(resolver)
            JALNOZO_SECTION -> JalnoZoFeatureImpl(resolver)
            else -> throw IllegalArgumentException("No toggle under id $id")
        }
    }

    /**
     * The ids are not contiguous (2, 5 to 9, 12, 14). Any value outside this set, such as 1, 10 or
     * 13, reaches the else branch and throws.
     */
    private companion object {
        const val MARKET_OPTIONS = 14
        const val COORDINATOR_STAGE = 12
        const val READY_PORTFOLIOS = 9
        const val MARGIN_NAVIGATION = 8
        const val MARKET_TOGGLES = 7
        const val IPO_TOGGLES = 6
        const val WELVELIO_CONFIG = 5
        const val JALNOZO_SECTION = 2
    }
}
