package inv.feature.promotions.impl.presentation.dialog

import app.feature.FormatSettings

/**
 * Adds only FormatSettings: every option unset and grouping off; layout and behaviour are
 * inherited.
 */
internal class PromotionErrorFullScreenDialog : PromotionErrorDialog(), FormatSettings {
    override val maxDigits: Int? = null
    override val trimZeros: Boolean? = null
    override val decimalDigits: Int? = null
    override val showCurrency: Boolean? = null
    override val groupingUsed: Boolean = false
}
