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
    enum class ChartPeriod {
        DAY,
        WEEK,
        MONTH,
        HALF_YEAR,
        YEAR,
        ALL;

        companion object {
            @JvmField
            val VALUES: Array<ChartPeriod> = values()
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
