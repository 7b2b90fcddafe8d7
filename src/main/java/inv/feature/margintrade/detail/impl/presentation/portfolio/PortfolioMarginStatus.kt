package inv.feature.margintrade.detail.impl.presentation.portfolio

import inv.feature.margintrade.detail.impl.presentation.cells.PortfolioMarginStatusCell
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import portfoliomargin.PortfolioObbeBexViewModel
import portfoliomodel.ObbeBexEvent

/**
 * While the delegate is attached, shows the margin status of the portfolio item on screen with the
 * section's title and description for it; nothing while the status is unknown or the section has
 * no text for it.
 */
internal fun PortfolioObbeBexSectionDelegate.showMarginStatus(viewModel: PortfolioObbeBexViewModel) {
    viewModel.status.onEach { event ->
        val status = (event as? ObbeBexEvent.Content)?.let {
            when (it) {
                is ObbeBexEvent.Content.Aggregation -> it.data
                is ObbeBexEvent.Content.Agreement2 -> it.data
            }
        }
        val text = status?.let { statusIcons[it] }
        if (status == null || text == null) {
            subscriptions.clear()
        } else {
            subscriptions.setItems(listOf(PortfolioMarginStatusCell(status, text.title, text.description)), false)
        }
    }.launchIn(lifecycleScope)
}
