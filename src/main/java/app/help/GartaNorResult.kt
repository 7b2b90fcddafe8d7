package app.help

import inv.feature.help.impl.domain.model.HelpRateDialogResultType

/**
 * The saved outcome of the rate dialog: when it was chosen, what was chosen, and how many times in
 * a row the user put rating off.
 */
data class GartaNorResult(
    @JvmField val rateDate: Long,
    @JvmField val dialogResultType: HelpRateDialogResultType,
    @JvmField val cancelCount: Int,
)
