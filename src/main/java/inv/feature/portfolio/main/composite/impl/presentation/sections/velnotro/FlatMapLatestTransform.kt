package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the flag flow that fits the item: one for an aggregation, another for any other item
 */
internal suspend fun FlowCollector<Boolean>.flatMapLatestTransform(
    item: PortfolioItem,
    viewModel: PortfolioVelnoTroViewModel
) {
    val flow = if (item.type == PortfolioItemType.AGGREGATION) {
        viewModel.settingsInteractor.getAllAccountsEventsSettings()
    } else {
        viewModel.settingsInteractor.getAccountsEventsSettings()
    }
    // emitAll suspends until the chosen flow ends. transformLatest cancels it when a new item
    // arrives, which switches to that item's flow.
    emitAll(flow)
}
