/*
 * Shows an order-account section as one account list cell and passes the user's account choice to
 * the order view model shared with the host fragment. Once the delegate is attached, it collects
 * states from sectionState. Each state selects the first active account, converts the accounts
 * with a converter picked by direction ordinal, and adds a new cell to the cell container. The
 * top-up and description actions cancel the view model's loading jobs and notify its navigator
 * before they route through the parent router.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.tradeoperations.impl.presentation.sections.orderaccounts

import app.cells.CellContainer
import account.vo.AccountVO
import app.orderprice.ui.OrderAccountConverter
import app.orderprice.ui.OrderAccountSubtitleConverter
import inv.feature.briritia.api.presentation.model.BririTiaOperationType
import inv.feature.briritia.api.presentation.navigation.OperationScreen
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.cells.account.AccountListCell
import inv.feature.tradeoperations.impl.presentation.navigation.OrderAccountDescriptionFragmentDialog
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import state.FlowHolder
import unnamed.findConveyRouterInParents as findRouterInParents
import unnamed.navigateForward
import unnamed.showDialog

internal class OrderAccountFragmentDelegate(
    host: CompositeHost,
    private val cellHost: CellContainer,
) : CompositeFragmentDelegate(host) {

    /**
     * Lazy without synchronization, so the first access must not race across threads.
     */
    private val listMapper: OrderAccountConverter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<OrderAccountConverter>()
    }

    private val alternateMapper: OrderAccountSubtitleConverter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<OrderAccountSubtitleConverter>()
    }

    // Resolved in the host fragment's view model store, so it is shared with the host screen
    private val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            OrderViewModel::class,
            host.fragment.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override val dependencies = listOf(MelmeRoFeatureImpl.instance)

    @JvmField
    val sectionState = FlowHolder<OrderAccountSection>(3)

    /** Whether the section's renderer has attached this delegate to its host yet. */
    fun isRegistered(): Boolean = isAttached

    override fun onAttachDelegate() {

        // collectLatest cancels an unfinished block when a newer state arrives, so only the newest
        // state ends up as a cell.
        requireCoroutineScope().launch {
            sectionState.flow.collectLatest { state ->
                val section = state.content

                // For accounts [inactive, active, active] this gives 1, so setAccount(1, …) runs.
                // With no active account the result is -1 and no account is set.
                val firstActiveIndex = section.accounts.indexOfFirst { it.active }
                if (firstActiveIndex >= 0) onAccountSelected(firstActiveIndex)

                val source = section.accounts

                // Ordinal 2 uses the alternate converter, every other direction the list one
                val dest = when (section.direction.ordinal) {
                    1 -> listMapper.convertAll(source)
                    2 -> alternateMapper.convertAll(source)
                    else -> listMapper.convertAll(source)
                }

                // Gives the same index as firstActiveIndex. When no account is active, the cell
                // receives -1.
                val activeIndex = source.indexOfFirst { it.active }

                // Passing null for SELL gives the cell no plus action.
                val onPlusClick = if (section.direction != OrderDirection.SELL) ::onPlusAccountClick else null

                // Each converted item is cast to AccountVO, so any other converter output throws
                // ClassCastException here.
                val cell = AccountListCell(
                    accounts = dest.map { it as AccountVO },
                    activeAccountIndex = activeIndex,
                    onPlusClick = onPlusClick,
                    onAccountSelected = ::onAccountSelected,
                    onDescriptionClick = ::showDescription,
                )
                cellHost.add(cell, true)
            }
        }
    }

    private fun onAccountSelected(index: Int) {
        // The index must be valid for whichever section is current when the click happens.
        viewModel.setAccount(index, sectionState.value.content.accounts[index], sectionState.value.content.accounts)
    }

    private fun onPlusAccountClick(id: String) {
        val navigator = viewModel.navigator
        viewModel.cancelLoadingJobs()
        navigator.closeOrderScreen()
        // The account id from the cell becomes the second argument of the TOPUP operation screen.
        host.fragment.findRouterInParents().navigateForward(
            OperationScreen(BririTiaOperationType.TOPUP.name, id)
        )
    }

    private fun showDescription(id: String) {
        // If ids repeat, the last match's description is used. A missing account or null
        // description returns before jobs are cancelled or navigation starts.
        val description = sectionState.value.content.accounts
            .findLast { it.tradingAccountId == id }?.description
            ?: return
        val navigator = viewModel.navigator
        viewModel.cancelLoadingJobs()
        navigator.onShowDescription()
        host.fragment.findRouterInParents().showDialog(
            OrderAccountDescriptionFragmentDialog(description)
        )
    }
}
