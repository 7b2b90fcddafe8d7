/*
 * Detail item holding nullable chart bar values keyed by string, plus percent flag.
 */
package indicators

import java.math.BigDecimal

data class IndicatorChartViewState(
    val bars: Map<String, BigDecimal?>,
    val isPercent: Boolean,
) : DetailItem
