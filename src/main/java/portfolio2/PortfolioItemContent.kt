package portfolio2

import app.agreement.PortfolioProfit
import app.money2.Money as Money2

/**
 * A titled item with values, profits and errors. Null from getErrors is distinct from an empty
 * list.
 */
interface PortfolioItemContent {

    fun getValues(): List<Money2>

    fun getErrors(): List<PortfolioError>?

    fun getProfits(): List<PortfolioProfit>

    val title: String

    /**
     * Only this variant carries an agreementNumber.
     */
    data class AgreementPortfolioItemContent(
        override val title: String,
        private val values: List<Money2>,
        private val profits: List<PortfolioProfit>,
        private val errors: List<PortfolioError>?,
        val agreementNumber: String
    ) : PortfolioItemContent {

        override fun getValues() = values

        override fun getErrors() = errors

        override fun getProfits() = profits
    }

    data class AggregationPortfolioItemContent(
        override val title: String,
        private val values: List<Money2>,
        private val profits: List<PortfolioProfit>,
        private val errors: List<PortfolioError>?
    ) : PortfolioItemContent {

        override fun getValues() = values

        override fun getErrors() = errors

        override fun getProfits() = profits
    }

    /**
     * Onboarding items always return empty values and profits, and return null errors rather than
     * an empty list.
     */
    data class OnboardingPortfolioItemContent(
        override val title: String
    ) : PortfolioItemContent {

        private val values = emptyList<Money2>()

        private val profits = emptyList<PortfolioProfit>()

        override fun getValues() = values

        override fun getErrors(): List<PortfolioError>? = null

        override fun getProfits() = profits
    }
}
