/*
 * Holds the label, value and optional tooltip of one summary row. The text style and vertical
 * margin fall back to resource defaults.
 */
package summary

import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import ru.melrano.investor.R

data class SummaryRowVo(
        val text: String,
        val valueText: String,
        val toolTipText: String? = null,
        @StyleRes val style: Int = R.style.TextAppearance_DS_Caption_Secondary,
        @DimenRes val marginVerticalResId: Int = R.dimen.ds_margin_xxxsmall
)
