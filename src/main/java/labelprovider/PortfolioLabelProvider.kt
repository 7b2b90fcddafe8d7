package labelprovider

import app.portfolio.PortfolioFormatter
import common.labels.LabelProvider

/**
 * The titles of the portfolio screen's optional sections, as the portfolio config gives them; a
 * section whose title the config leaves out has none.
 */
class PortfolioLabelProvider(
    private val formatter: PortfolioFormatter,
) : LabelProvider {

    /** The textbook section's title. */
    override fun getTitle(): String? = formatter.formatValue("microServiceSubtitle")

    /** The payments section's title. */
    override fun getSubtitle(): String? = formatter.formatValue("regularContractSubtitle")

    /** The stories section's title. */
    override fun getActionText(): String? = formatter.formatValue("masterContractSubtitle")
}
