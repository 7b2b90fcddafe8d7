/*
 * Page key combining a chart period with an actual page key.
 */
package app.chart3

import inv.achart.period.ChartPeriodView
import page.ActualPageKey
import page.PageKey

data class CandlesFixedPageKey(
    val period: ChartPeriodView.ChartPeriod,
    val actualKey: ActualPageKey,
) : PageKey
