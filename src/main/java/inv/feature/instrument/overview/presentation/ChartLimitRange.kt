/*
 * Configures a high-low chart renderer with a fixed content width of 40 and a value range from
 * zero upward.
 */
package inv.feature.instrument.overview.presentation

import android.graphics.RectF
import chart.renderer.HighLowRenderer
import kotlin.ranges.ClosedFloatingPointRange

class ChartLimitRange: HighLowRenderer() {
    override fun calcContentWidth(rect: RectF): Float = 40f

    override fun getValueRange(): ClosedFloatingPointRange<Float> = 0f..Float.MAX_VALUE
}
