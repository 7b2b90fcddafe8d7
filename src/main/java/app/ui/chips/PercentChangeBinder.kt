/*
 * Fills a percent-change holder from an instrument diff: a signed, colored percentage text and a
 * pair of progress bars, one for negative and one for positive values. When either percent is
 * missing, the text is hidden and the change icon is shown instead.
 */
package app.ui.chips

import android.view.View
import unnamed.CommonUtils2
import app.math.DecimalUtils
import app.melrotia.InstrumentDiff
import app.ui.holder2.PercentChangeHolder
import ru.melrano.investor.R

object PercentChangeBinder {
    fun bind(holder: PercentChangeHolder, diff: InstrumentDiff) {
        val hasData = diff.diffPercent != null && diff.absolutePercent != null
        holder.valueText.visibility = if (hasData) View.VISIBLE else View.GONE
        // Icon and text are mutually exclusive; on the early return below, the text color, text
        // and bars keep whatever values they already had.
        holder.changeIcon.visibility = if (hasData) View.GONE else View.VISIBLE

        val percentDecimal = diff.diffPercent
        val progressDecimal = diff.absolutePercent

        if (percentDecimal == null || progressDecimal == null) return

        // null when the change is zero, so the text gets no sign and the neutral color
        val sign = percentDecimal.takeIf { DecimalUtils.isNonZero(it) }?.let(DecimalUtils::isPositive)
        val textColor = holder.container.context.getColor(
            when (sign) {
                true -> R.color.ds_text_color_brand0
                false -> R.color.ds_text_color_critical
                else -> R.color.ds_text_color_secondary
            },
        )

        holder.valueText.setTextColor(textColor)
        holder.valueText.text = buildString {
            sign?.let { append(if (it) "+" else "-") }
            // The sign is written by hand, so only the magnitude is formatted; e.g. a diff of -2.3
            // gives sign false, the critical color, and "-" before the formatted 2.3 and "%".
            append(CommonUtils2.formatNumber(percentDecimal.abs(), 1, 0, false))
            append("%")
        }

        val isPositiveProgress = DecimalUtils.isPositive(progressDecimal)
        val negativeBar = holder.negativeBar
        val positiveBar = holder.positiveBar

        // Only one bar is given a value and the other is reset; a zero value leaves both bars at 0
        // whichever branch runs.
        if (!isPositiveProgress) {
            positiveBar.progress = 0
            negativeBar.progress = progressDecimal.abs().toInt()
        } else {
            positiveBar.progress = progressDecimal.abs().toInt()
            negativeBar.progress = 0
        }
    }
}
