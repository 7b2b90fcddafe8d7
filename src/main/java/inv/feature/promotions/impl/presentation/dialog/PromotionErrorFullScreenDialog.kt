/*
 * Behaves exactly like the error dialog and adds FormatSettings answers that leave max digits,
 * zero trimming, decimal digits and currency display unset, with grouping turned off.
 */
package inv.feature.promotions.impl.presentation.dialog

import app.feature.FormatSettings

internal class PromotionErrorFullScreenDialog : PromotionErrorDialog(), FormatSettings {
    override fun getMaxDigits(): Int? = null
    override fun getTrimZeros(): Boolean? = null
    override fun getDecimalDigits(): Int? = null
    override fun getShowCurrency(): Boolean? = null
    override fun isGroupingUsed(): Boolean = false
}
