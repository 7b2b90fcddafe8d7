package inv.feature.market.main.composite.presentation.sections.analyticsselection.regular.stocks

import app.cells.Cell
import app.cells.HeaderedItemList
import marketanalytics.MarketAnalytics

/** Puts [cell] below the section's header (the stock selections' form of insert). */
internal fun HeaderedItemList.addItem(cell: Cell, refresh: Boolean) = insert(cell, refresh)

/** Shows [items] in place of a selection's rows, diffed against the shown ones (the stock selections' form of replaceWithDiff). */
internal fun HeaderedItemList.addItems(items: List<Cell>, refresh: Boolean) = replaceWithDiff(items, refresh)

/** A click on a regular selection's category, under the stock selections' names: the selection's click event. */
internal fun MarketAnalytics.trackCategoryClick(categoryName: String?, mainType: String?, bondEmitsType: String?) =
    trackCategoryClick(categoryName, mainType, bondEmitsType)

/** A click on an instrument of a regular selection's category, under the stock selections' names: its instrument click event. */
internal fun MarketAnalytics.trackInstrumentClick(pos: Int, categoryName: String?, ticker: String?, isin: String?, bondEmitsType: String?) =
    trackSolleVelInstrumentClick(pos, categoryName, isin, ticker, bondEmitsType)
