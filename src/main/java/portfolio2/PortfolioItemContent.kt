/*
 * Defines the content of a portfolio item as one interface with three data class variants: per
 * agreement, aggregated, and onboarding.
 */
package portfolio2

import app.agreement.PortfolioProfit
import app.money2.Money2

interface PortfolioItemContent {

    val values: List<Money2>

    /**
     * Nullable, unlike values and profits, so callers must treat null apart from an empty list.
     */
    val errors: List<PortfolioError>?

    val profits: List<PortfolioProfit>

    val title: String

    /**
     * Only this variant carries an agreementNumber.
     */
    data class AgreementPortfolioItemContent(
        override val title: String,
        override val values: List<Money2>,
        override val profits: List<PortfolioProfit>,
        override val errors: List<PortfolioError>?,
        val agreementNumber: String
    ) : PortfolioItemContent {
    }

    data class AggregationPortfolioItemContent(
        override val title: String,
        override val values: List<Money2>,
        override val profits: List<PortfolioProfit>,
        override val errors: List<PortfolioError>?
    ) : PortfolioItemContent {
    }

    /**
     * Takes just a title: values and profits are always empty and errors always null, and because
     * these are body properties they are left out of equals, hashCode and toString.
     */
    data class OnboardingPortfolioItemContent(
        override val title: String
    ) : PortfolioItemContent {

        override val values = emptyList<Money2>()

        override val profits = emptyList<PortfolioProfit>()

        override val errors: List<PortfolioError>? = null
    }
}
