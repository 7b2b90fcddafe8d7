/*
 * Holds whether the aggregation screen is on, the start option, and an optional last account
 * number.
 */
package portfolio2

import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioStartFromOption

data class PortfolioSettings(
    val isAggregationScreenEnabled: Boolean,
    val startFromOption: PortfolioStartFromOption,
    val lastAccountNumber: String?
)
