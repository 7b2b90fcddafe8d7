/*
 * Binds the generic BaseChartView to OhlcCandle data drawn by HighLowRenderer, with zero as its
 * third constructor argument.
 */
package inv.achart

import android.content.Context
import android.util.AttributeSet
import chart.model2.OhlcCandle
import chart.renderer.HighLowRenderer

class CandleChartView(context: Context, attrs: AttributeSet) :
    BaseChartView<OhlcCandle, HighLowRenderer>(context, attrs, 0)
