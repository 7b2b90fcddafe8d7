/*
 * Describes one portfolio error by its property and type, together with the currency it concerns
 * and an optional period type.
 */
package portfolio2

import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorProperty
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorType

data class PortfolioError(
    val property: PortfolioErrorProperty,
    val errorType: PortfolioErrorType,
    val periodType: String?,
    val currency: String
)
