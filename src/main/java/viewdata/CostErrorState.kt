package viewdata

import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorType

/**
 * The cost errors of one asset row: the error of its value in the shown currency, the error of
 * its profit for the chosen period, and whether a cost can be shown at all.
 */
data class CostErrorState(
    val currencyError: ErrorType?,
    val accountError: ErrorType?,
    val isCostAvailable: Boolean,
)
