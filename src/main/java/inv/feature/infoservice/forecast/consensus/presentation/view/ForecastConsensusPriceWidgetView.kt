package inv.feature.infoservice.forecast.consensus.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import forecast.ForecastValue

/**
 * The forecast price widget: one row per price (current, minimum, maximum, consensus), its title
 * at the start and its value with the currency sign at the end.
 */
class ForecastConsensusPriceWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setValues(values: List<ForecastValue.CurrencyValueBase>) {
        removeAllViews()
        values.forEach { price ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.addView(TextView(context).apply { text = price.title }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(context).apply {
                gravity = Gravity.END
                text = price.currency?.let { "${price.value} ${it.symbol}" } ?: price.value
            })
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
