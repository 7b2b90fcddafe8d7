package inv.feature.infoservice.analyticselection.impl.presentation.fragment

import app.analytics9.AnalyticsLogger
import app.cells.Cell
import app.cells.HeaderedItemList
import inv.requkler.RequklerAdapter

// The category page calls the list, adapter and logger in these forms; they forward to the
// members that do the work.

/** Shows [items] in place of the list's rows, animating the difference when [diffing]. */
internal fun HeaderedItemList.update(items: List<Cell>, diffing: Boolean) {
    if (diffing) replaceWithDiff(items, false) else replaceItems(items)
}

/** How many rows the adapter's sections hold. */
internal fun RequklerAdapter.cellCount(): Int = itemCount

/** An instrument click of a selection ("SolleVel Instrument Click"). */
internal fun AnalyticsLogger.trackFunnelStep(businessId: String, isin: String, ticker: String, categoryName: String?) =
    trackFunnelStep(businessId, isin, ticker, categoryName)
