/*
 * Rebuilds the account section with a single account cell each time the accounts flow emits. The
 * selected index comes from the view model's current accounts state and selected account, not from
 * the emitted value. The cell's callback stores the chosen account in the view model's saved state
 * under a fixed key.
 */
package inv.feature.ipo.trade.impl.presentation.view.delegate

import app.cells.HeaderedItemList
import app.result2.LoadResult
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeSectionType
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeAccountCell
import kotlinx.coroutines.flow.FlowCollector

internal class AccountCollector<T>(private val delegate: IpoTradeAccountFragmentDelegate) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The emitted value must be the accounts LoadResult, and it feeds the cell.
        val accountState = value as LoadResult<List<IpoTradeAccount>>
        with(delegate) {
            val section = fragment.getSection(IpoTradeSectionType.ACCOUNT) as HeaderedItemList
            val v = viewModel.value

            // Only a loaded state carries the account list
            val stateValue = v.accountsState.value.value
            val variant = (
                if (stateValue is LoadResult.Failure || stateValue is LoadResult.Loading) null else stateValue
                ) as List<IpoTradeAccount>?
            val selectedItem = variant?.indexOf(v.selectedAccount.value)?.takeIf { it >= 0 } ?: 0

            // This replaces the whole section, so after every emission the section holds exactly
            // one cell.
            section.replaceItems(listOf(
                IpoTradeAccountCell(accountState, selectedItem) {
                    viewModel.value.savedStateStore["ipo_trade_account"] = it
                },
            ))
        }
    }
}
