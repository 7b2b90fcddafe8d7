/*
 * Turns each loaded list of invest-idea view states into list cells for a market screen section.
 * On a successful result, the delegate's shared item list gets a carousel cell backed by the
 * delegate's cell adapter, a header cell and a click listener that opens the full idea list; the
 * adapter is then filled with one cell per idea. Any emission that is not a loading state signals
 * the delegate's waitable.
 */
package inv.feature.market.main.composite.presentation.sections.marketinvestidea

import app.cells.ClickListener
import inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioListScreen
import inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioNavigationDetailScreen
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioCarouselCell
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioCell
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioHeaderCell
import app.welvelio.state.MarketWelveLioViewState
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class CellListCollector(
    private val delegate: MarketWelveLioFragmentDelegate
) : FlowCollector<LoadResult<List<MarketWelveLioViewState>>> {

    override suspend fun emit(value: LoadResult<List<MarketWelveLioViewState>>) {
        // Only successful results build cells; other results leave the list untouched and go
        // straight to the signal check.
        if (value.isSuccess) {
            val viewStateList =
                value.value as List<MarketWelveLioViewState>
            with(delegate) {
                // The carousel cell wraps the same adapter that is filled at the end of this
                // block, so the idea cells appear inside the carousel.
                itemList.insert(MarketWelveLioCarouselCell(cellAdapter), true)
                itemList.setHeader(
                    MarketWelveLioHeaderCell(
                        host.fragment.getString(R.string.market_invest_idea_header),
                        host.fragment.getText(R.string.market_invest_action_button)
                    )
                )
                // Only clicks whose adapter is the header cell react, logging a launch event and
                // opening the full list screen; other clicks do nothing here.
                itemList.listener = ClickListener { adapter, view, item ->
                    if (adapter is MarketWelveLioHeaderCell) {
                        analyticsTracker.onLaunch()
                        host.fragment.findConveyRouterInParents()
                            .navigateForward(WelveLioListScreen)
                    }
                }

                // Each view state becomes one cell whose click reports the idea's id, isin, ticker
                // and author, then opens its detail screen by id, isin and ticker.
                val cells = viewStateList.map { state ->
                    MarketWelveLioCell(state) { idea ->
                        analyticsTracker.trackTiming(
                            idea.id,
                            idea.isin,
                            idea.ticker,
                            idea.authorName
                        )
                        host.fragment.findConveyRouterInParents()
                            .navigateForward(
                                WelveLioNavigationDetailScreen(
                                    idea.id,
                                    idea.isin,
                                    idea.ticker
                                )
                            )
                    }
                }
                cellAdapter.updateSections(cells, true)
            }
        }
        // Any result other than loading releases those waiting on this section
        if (value.value !is LoadResult.Loading) {
            delegate.waitable.signal()
        }
    }
}
