package profit

import app.display.DisplayText
import java.math.BigDecimal
import java.util.Currency

/**
 * The profit shown beside an asset row or a group header: a coloured income text, or none for
 * rows that carry no profit (currency positions).
 */
object Profit {

    /** The profit amount in currency with its text; hasError shows it in the neutral colour. */
    @Suppress("FunctionName")
    fun Value(currency: Currency?, amount: BigDecimal?, hasError: Boolean, text: String): DisplayText.PortfolioIncomeText =
        DisplayText.PortfolioIncomeText(currency, amount, hasError, text)

    /** No profit: nothing is shown or read out. */
    val None: DisplayText = DisplayText.EmptyText
}
