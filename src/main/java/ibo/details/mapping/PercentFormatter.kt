package ibo.details.mapping

import app.resources.ResourceText
import formatting.formatDecimal
import localization.AppLocale
import java.math.BigDecimal
import java.util.Locale
import ru.melrano.investor.R

internal class PercentFormatter(private val resources: ResourceText) {

    fun formatRange(lowerBound: BigDecimal?, upperBound: BigDecimal?): String {
        val locale = AppLocale.locale
        return if (lowerBound == null) {
            formatPercent(upperBound, locale)
        } else if (upperBound != null && lowerBound.compareTo(upperBound) == 0) {
            formatPercent(lowerBound, locale)
        } else {
            resources.getFormattedTextWithArgs(
                R.string.legacy_ibo_percent_range,
                "",
                arrayOf(lowerBound.formatDecimal(locale),
                upperBound.formatDecimal(locale))
            )
        }
    }

    fun formatPercent(decimal: BigDecimal?, locale: Locale): String {
        return resources.getFormattedTextWithArgs(
            R.string.legacy_ibo_percent,
            "",
            arrayOf(decimal.formatDecimal(locale))
        )
    }
}
