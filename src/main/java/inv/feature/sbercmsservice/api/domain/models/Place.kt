/*
 * Lists the content placements, each pairing a string value with three flags: whether one asset
 * serves both dark and light themes, whether its content may be cached, and whether it is
 * convertable. fromValue turns a string back into an entry by an exact, case-sensitive match on
 * value and falls back to UNKNOWN when nothing matches.
 */
package inv.feature.sbercmsservice.api.domain.models

import androidx.annotation.Keep

@Keep
enum class Place(
    val value: String,
    val isSameForDarkAndLightThemes: Boolean,
    val isCacheable: Boolean,
    val isConvertable: Boolean
) {
    PORTFOLIO_TOP("portfolioTop", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    PORTFOLIO_BOTTOM("portfolioBottom", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    PORTFOLIO_IIS("portfolioIIS", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    /**
     * Apart from UNKNOWN, this is the only placement with caching turned off.
     */
    INSTRUMENT_DETAILS("assetDetails", isSameForDarkAndLightThemes = false, isCacheable = false, isConvertable = true),
    /**
     * Apart from UNKNOWN, this is the only entry that is not convertable.
     */
    PORTFOLIO_STORY("portfolioStory", isSameForDarkAndLightThemes =  true, isCacheable = true, isConvertable = false),
    MARKET_PROMO_TOP("si2MarketPromoTop", isSameForDarkAndLightThemes =  false, isCacheable = true, isConvertable = true),
    MAIN_SCREEN_TUTORIAL("si2MainScreenTutorial", isSameForDarkAndLightThemes =  false, isCacheable = true, isConvertable = true),
    ONBOARDING("si2MainScreenOnboarding", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    SERVICE_PORTFOLIO_TOP("si2PortfolioServiceTop", isSameForDarkAndLightThemes = true, isCacheable = true, isConvertable = true),
    HELP_SCREEN_STORIES("si2HelpScreenHeaderStories", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    PORTFOLIO_OPEN_BROKERAGE("si2PortfolioOpenBrokerage", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    PORTFOLIO_OPEN_IIS("si2PortfolioOpenIis", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    MARKET_CMS_TOP("si2MarketCollectionsCMSTop", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    MARKET_CMS_BOTTOM("si2MarketCollectionsCMSBottom", isSameForDarkAndLightThemes = false, isCacheable = true, isConvertable = true),
    /**
     * Fallback entry returned by fromValue, with both the cacheable and convertable flags off.
     */
    UNKNOWN("", isSameForDarkAndLightThemes =  true, isCacheable = false, isConvertable = false);

    companion object {
        /**
         * A null argument matches no entry and yields UNKNOWN, as does any unmatched string. For
         * example, "PortfolioTop" differs in case from "portfolioTop", so it also gives UNKNOWN.
         */
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }

}
