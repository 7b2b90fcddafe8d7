package inv.achart.period

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The chart's period and candle-size selector. The candle sizes are listed in the order the
 * candle dialog shows them; their ordinal is what the dialog hands back under "candle".
 */
class ChartPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The chart's time spans, shortest first; lookup tables elsewhere are indexed by ordinal. */
    enum class ChartPeriod(@JvmField @StringRes val titleRes: Int, @JvmField @StringRes val descriptionRes: Int) {
        DAY(R.string.achart_period_day, R.string.achart_period_day_description),
        WEEK(R.string.achart_period_week, R.string.achart_period_week_description),
        MONTH(R.string.achart_period_month, R.string.achart_period_month_description),
        HALF_YEAR(R.string.achart_period_half_year, R.string.achart_period_half_year_description),
        YEAR(R.string.achart_period_year, R.string.achart_period_year_description),
        ALL(R.string.achart_period_all, R.string.achart_period_all_description);

        companion object {
            @JvmField
            val VALUES: Array<ChartPeriod> = values()

            /** The periods the selector offers: every span but the whole history. */
            @JvmField
            val DEFAULT_PERIODS: Array<ChartPeriod> = arrayOf(DAY, WEEK, MONTH, HALF_YEAR, YEAR)

            /** The extended selector adds the whole history. */
            @JvmField
            val EXTENDED_PERIODS: Array<ChartPeriod> = VALUES

            /** Over-the-counter candles come by day, week or month, so no intraday span. */
            @JvmField
            val otcPeriods: Array<ChartPeriod> = arrayOf(MONTH, HALF_YEAR, YEAR, ALL)
        }
    }

    /** How the prices are drawn. */
    enum class ChartType {
        LINE,
        CANDLE,
    }

    enum class CandleSize(@JvmField val buttonText: String, @JvmField @StringRes val description: Int) {
        M10("10м", R.string.achart_candle_size_m10),
        H1("1ч", R.string.achart_candle_size_h1),
        D1("1Д", R.string.achart_candle_size_d1),
        W1("1Н", R.string.achart_candle_size_w1),
        Mo1("1М", R.string.achart_candle_size_mo1);

        companion object {
            @JvmField
            val VALUES: Array<CandleSize> = values()

            /** The sizes offered in the candle dialog, one item each. */
            @JvmField
            val sizes: Array<CandleSize> = VALUES
        }
    }
}
