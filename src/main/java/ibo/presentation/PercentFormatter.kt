package ibo.presentation

import app.resources.ResourceText
import localization.AppLocale
import ru.melrano.investor.R
import unnamed.CommonUtils2
import java.math.BigDecimal
import java.util.Locale

class PercentFormatter(private val resources: ResourceText) {
    /**
     * The number is localised before it goes into the resource, so the resource only adds the
     * percent wording.
     */
    fun formatPercent(value: BigDecimal, locale: Locale): String = resources.getFormattedTextWithArgs(
        R.string.ibo_percent,
        "",
        arrayOf(CommonUtils2.formatDecimalForLocale(value, locale))
    )

    companion object {
        /**
         * Formats a single percent when the lower bound is missing or equals the upper one,
         * otherwise a percent range.
         */
        fun formatPercentRange(
            formatter: PercentFormatter,
            min: BigDecimal?,
            max: BigDecimal,
        ): String = with(AppLocale.locale) {
            when {
                min == null -> formatter.formatPercent(value = max, locale = this)
                // compareTo on BigDecimal ignores scale. For example, 5.0 and
                // 5.00 are equal and are rendered as a single percent.
                min.compareTo(max) == 0 -> formatter.formatPercent(value = min, locale = this)
                else -> formatter.resources.getFormattedTextWithArgs(
                    R.string.ibo_percent_range,
                    "",
                    arrayOf(CommonUtils2.formatDecimalForLocale(min, this),
                    CommonUtils2.formatDecimalForLocale(max, this))
                )
            }
        }
    }
}
