/*
 * Builds a MarketMakerViewState from one analyst's forecast. The first target price and the first
 * recommendation among its values become the two subtitles, each a coloured SpannedString. Colours
 * are theme attributes resolved against the held context, and the forecast date is formatted as
 * day.month.year.
 */
package converters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.text.inSpans
import app.marketmaker.MarketMakerViewState
import forecast.ForecastValue
import forecast.TargetPricesForecast.TargetPrices.MarketMaker
import inv.feature.infoservice.forecast.api.domain.model.Recommendation
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import java.time.format.DateTimeFormatter

/**
 * Turns an analyst's forecast into the rows of its card: the date, the target price with its
 * potential growth, and the recommendation in its colour. Null when it has neither row.
 */
class MarketMakerConverter(private val context: Context) {

    fun convert(marketMaker: MarketMaker): MarketMakerViewState? {
        // Only the first value of each kind is used; any later ones are ignored.
        val targetPrice = marketMaker.values.filterIsInstance<ForecastValue.TargetPrice>().firstOrNull()
        val recommendation = marketMaker.values.filterIsInstance<ForecastValue.RecommendationValue>().firstOrNull()
        // A forecast with just one of the two kinds still gives a state, with the other subtitle
        // left null.
        if (targetPrice == null && recommendation == null) return null
        return MarketMakerViewState(
            name = marketMaker.marketMakerName,
            date = marketMaker.forecastDate.format(DATE_FORMAT),
            subtitleOne = targetPrice?.let { MarketMakerViewState.Subtitle(it.title, targetPriceText(it)) },
            subtitleTwo = recommendation?.let {
                // The colour comes from marketMaker.recommendation, not from the value text that
                // is shown.
                MarketMakerViewState.Subtitle(it.title, recommendationText(it.value, marketMaker.recommendation))
            },
        )
    }

    private fun targetPriceText(price: ForecastValue.TargetPrice): SpannedString {
        val text = SpannableStringBuilder(price.value)
        price.currency?.let { text.append(' ').append(it.symbol) }
        // Blank growth text is treated the same as no growth.
        val growth = price.potentialGrowth?.takeIf { it.isNotBlank() }
        if (growth != null) {
            // The sign is read from the text itself. For example, value "250" with growth "+12%"
            // gives "250 <symbol> (+12%)" with only the bracket in brand colour, while "-3%" is
            // coloured critical.
            val colorAttr = if (growth.trim().startsWith("-")) R.attr.ds_textCritical else R.attr.ds_textBrand1
            text.append(' ')
            text.inSpans(ForegroundColorSpan(ThemeAttrs.resolveColor(colorAttr, context))) { append("($growth)") }
        }
        return SpannedString(text)
    }

    private fun recommendationText(value: String, recommendation: Recommendation): SpannedString {
        // The when covers exactly the three Recommendation values: buy, hold and sell.
        val colorAttr = when (recommendation) {
            Recommendation.BUY -> R.attr.ds_textBrand1
            Recommendation.HOLD -> R.attr.ds_textWarning
            Recommendation.SELL -> R.attr.ds_textCritical
        }
        val text = SpannableStringBuilder()
        text.inSpans(ForegroundColorSpan(ThemeAttrs.resolveColor(colorAttr, context))) { append(value) }
        return SpannedString(text)
    }

    private companion object {
        /**
         * The pattern uses two-digit day and month and a four-digit year, so day 5 of month 3
         * gives "05.03." followed by the year.
         */
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
