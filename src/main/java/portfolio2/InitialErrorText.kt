/*
 * Pairs an error text and optional extra text with a nullable PrimaryErrorType id.
 */
package portfolio2

import inv.feature.portfolio.main.composite.impl.domain.model.PrimaryErrorType

data class InitialErrorText(
    /** Не PortfolioErrorType! */
    val errorId: PrimaryErrorType?,
    val text: String,
    val additionalText: String?
)
