/*
 * Builds the instrument's price-change line: the absolute and percent gap between the last price
 * and a reference close, colored by its sign, followed by a label for the chart period, plus a
 * spoken version for TalkBack. Order of work: pick the reference price by period, scale both
 * prices unless the bond toggle applies, validate them, compute and format the diff, build the
 * colored span, append the label, then vocalize the plain text. Invalid prices or a missing
 * currency make convert throw rather than return.
 */
package inv.feature.instrument.overview.presentation.converter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.candle.Candle2
import app.decimal.DecimalUtils
import app.instrument4.InstrumentMarketData
import app.locale.AppLocale
import app.overview.format.PriceScaler
import toggles.FeatureToggles
import inv.accessibility.talkback.TalkbackHelper
import inv.accessibility.utils.InvAccessibilityText
import inv.achart.period.ChartPeriodView.ChartPeriod
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import java.math.BigDecimal
import java.math.RoundingMode
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.overview.format.formatNumber

class QuoteDiffConverter(
    private val context: Context,
    private val settings: FeatureToggles,
) {

    /**
     * Turns the finished text into spoken form for screen readers, using the currency to read
     * amounts.
     */
    private val talkback = TalkbackHelper(context.resources)

    fun convert(
        marketData: InstrumentMarketData,
        instrumentTypeFamily: InstrumentTypeFamily,
        priceScale: Int,
        chartPeriod: ChartPeriod,
        candle: Candle2,
    ): InvAccessibilityText {
        // The toggle changes behavior only for bonds; other families always go through PriceScaler
        // and show a currency symbol.
        val isBondDiffNewRound = settings.isBondDiffEnabled() && instrumentTypeFamily == InstrumentTypeFamily.BONDS
        // A null currency throws IllegalArgumentException before any text is built.
        val currency = requireNotNull(marketData.currency)

        // Bond prices are left unscaled when the new bond diff is enabled
        val currentPrice = run {
            val price = marketData.lastPrice
            when (isBondDiffNewRound) {
                true -> price
                else -> PriceScaler.scale(price, instrumentTypeFamily, marketData, priceScale)
            }
        }
        val closePrice = run {
            // The day period compares against the market close; every other period uses the close
            // of the supplied candle.
            val price = when (chartPeriod) {
                ChartPeriod.DAY -> marketData.closePrice
                else -> candle.close
            }
            when (isBondDiffNewRound) {
                true -> price
                else -> PriceScaler.scale(price, instrumentTypeFamily, marketData, priceScale)
            }
        }
        // Either price failing DecimalUtils.isValid throws IllegalArgumentException.
        require(DecimalUtils.isValid(currentPrice))
        require(DecimalUtils.isValid(closePrice))

        val diff = currentPrice.subtract(closePrice)
        // The percent is kept to two decimals with RoundingMode.DOWN, which cuts toward zero:
        // 1.239 becomes 1.23 and -1.239 becomes -1.23.
        val diffPercent = diff
            .multiply(DecimalUtils.percent)
            .divide(closePrice, 2, RoundingMode.DOWN)

        // Absolute values are formatted because the sign is written as an explicit prefix below.
        val diffUnformatted = diff.abs()
        val diffText = diffUnformatted.formatNumber(priceScale, 0)
        val diffPercentUnformatted = diffPercent.abs()
        val diffPercentText = diffPercentUnformatted.formatNumber(2, 0)

        val currencySymbol = when (isBondDiffNewRound) {
            true -> ""
            else -> currency.getSymbol(AppLocale.locale)
        }

        val text = SpannableStringBuilder()

        // BigDecimal.compareTo returns only -1, 0 or 1 and ignores scale, so 0.00 counts as no
        // change. For example, a last price of 98.5 against a close of 100 gives -1.5: a red "-"
        // followed by the formatted 1.5 and its percent.
        when (diff.compareTo(BigDecimal.ZERO)) {
            -1 -> {
                val color = context.getColor(R.color.ds_color_red_6)
                val span = ForegroundColorSpan(color)

                var start = text.length
                text.append("-").append(diffText).append(" ").append(currencySymbol)
                text.append(" (").append(diffPercentText).append("%)")
                // The span covers only the amount and percent. With SPAN_INCLUSIVE_EXCLUSIVE, text
                // appended at the end falls outside it, so the period label keeps the default
                // color.
                text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            1 -> {
                val color = context.getColor(R.color.ds_color_green_4)
                val span = ForegroundColorSpan(color)

                var start = text.length
                text.append("+").append(diffText).append(" ").append(currencySymbol)
                text.append(" (").append(diffPercentText).append("%)")
                text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            else -> {
                val color = ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)
                val span = ForegroundColorSpan(color)

                var start = text.length
                text.append(diffText).append(" ").append(currencySymbol)
                text.append(" (").append(diffPercentText).append("%)")
                text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        text.append(" ")
        // The label is looked up by the period's ordinal in periodLabelRes.
        text.append(context.getString(periodLabelRes[chartPeriod.ordinal]))

        val spannedString = SpannedString(text)

        // The spoken text uses the plain string, so the color is lost and only the words are read,
        // after a localized lead-in.
        val spokenText = buildString {
            append(context.getString(R.string.diff_content_description))
            append(": ")
            append(talkback.vocalize(spannedString.toString(), currency))
        }
        return InvAccessibilityText(spannedString, spokenText)
    }

    companion object {
        /**
         * Lookup by ordinal only works if VALUES lists the periods in declaration order. The when
         * is exhaustive, so a new period will not compile until it is given a label here.
         */
        private val periodLabelRes: IntArray = ChartPeriod.VALUES.map { period ->
            when (period) {
                ChartPeriod.DAY -> R.string.instrument_overview_quote_period_day
                ChartPeriod.WEEK -> R.string.instrument_overview_quote_period_week
                ChartPeriod.MONTH -> R.string.instrument_overview_quote_period_month
                ChartPeriod.HALF_YEAR -> R.string.instrument_overview_quote_period_half_year
                ChartPeriod.YEAR -> R.string.instrument_overview_quote_period_year
                ChartPeriod.ALL -> R.string.instrument_overview_quote_period_all
            }
        }.toIntArray()
    }
}
