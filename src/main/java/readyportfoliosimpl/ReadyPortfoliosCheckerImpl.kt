/*
 * Answers the market section's switches and texts through a single TextResolver, always under the
 * group "Market". Text values come from combine. Each true-or-false switch either parses such a
 * text or passes accept a FeatureFlag built from a key constant, a boolean, "1.0", the group and
 * null, with true as accept's second argument. The class keeps no state besides the resolver, so
 * every call asks the resolver again.
 */
package readyportfoliosimpl

import app.remote.TextResolver
import featureflags.FeatureFlag
import portfolios.ReadyPortfoliosChecker

/**
 * Reads the market section's texts from the feature-toggle resolver under the group "Market".
 */
class ReadyPortfoliosCheckerImpl(private val textResolver: TextResolver) : ReadyPortfoliosChecker {

    /**
     * Kotlin's toBoolean gives true only for text equal to "true", ignoring case. A missing value
     * (null) or any other text gives false.
     */
    override fun isWithholdingEnabled(): Boolean = getString("dividendWithholding").toBoolean()

    /**
     * Every text read, including the ones parsed as switches, goes through here with the fixed
     * group.
     */
    override fun getString(key: String): String? = textResolver.combine(GROUP, key)

    override val value: String?
        get() = getString(SETTLEMENT_TYPE)

    /**
     * Parsed like isWithholdingEnabled, so a missing or unexpected userTimeZone value gives false.
     */
    override fun isEnabled(): Boolean = getString(USER_TIME_ZONE).toBoolean()

    override fun isAvailable(): Boolean = textResolver.accept(FeatureFlag(IOS_BONDS, false, "1.0", GROUP, null), true)

    /**
     * This is the only flag built with true as FeatureFlag's second argument; all the others pass
     * false.
     */
    override fun isReady(): Boolean = textResolver.accept(FeatureFlag(MARKET_COMPOSITE, true, "1.0", GROUP, null), true)

    override fun isPreMorningSessionEnabled(): Boolean =
        textResolver.accept(FeatureFlag(PRE_MORNING_SESSION, false, "1.0", GROUP, null), true)

    override fun isEtfBannerEnabled(): Boolean =
        textResolver.accept(FeatureFlag(ETF_BANNER, false, "1.0", GROUP, null), true)

    override fun isTotalSumFromServerEnabled(): Boolean =
        textResolver.accept(FeatureFlag(TOTAL_SUM_FROM_SERVER, false, "1.0", GROUP, null), true)

    override fun isStopLossEnabled(): Boolean =
        textResolver.accept(FeatureFlag(STOP_LOSS, false, "1.0", GROUP, null), true)

    override fun isRawLabel(): Boolean =
        textResolver.accept(FeatureFlag(DAILY_REVIEW_RAW_LABEL, false, "1.0", GROUP, null), true)

    private companion object {
        const val GROUP = "Market"
        const val SETTLEMENT_TYPE = "currencySettlementType"
        const val USER_TIME_ZONE = "userTimeZone"
        const val IOS_BONDS = "iosBonds"
        const val MARKET_COMPOSITE = "marketComposite"
        const val PRE_MORNING_SESSION = "preMorningSession"
        const val ETF_BANNER = "etfBanner"
        const val TOTAL_SUM_FROM_SERVER = "totalSumFromServer"
        const val STOP_LOSS = "stopLoss"
        const val DAILY_REVIEW_RAW_LABEL = "dailyReviewRawLabel"
    }
}
