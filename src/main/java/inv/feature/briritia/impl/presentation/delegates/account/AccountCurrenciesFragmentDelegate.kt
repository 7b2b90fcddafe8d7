/*
 * Fills a headered list with the account's balance per currency for the replenishment operation.
 * The view model is resolved through Koin on first use, with the fragment's view model store and
 * creation extras, the delegate's scope, and the operation type as its parameter. Once the view is
 * created, each update of currencies is mapped to cells. The header is set or cleared before the
 * list is replaced with a diff.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegates.account

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.cell.BalanceByCurrencyCell
import inv.feature.briritia.impl.presentation.cell.HeaderCell
import inv.feature.nontrade.impl.presentation.delegates.account.AccountCurrenciesViewModel
import inv.library.config.api.domain.model.OperationType
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.resolveViewModel

class AccountCurrenciesFragmentDelegate(
    fragment: BaseScopeFragment,
    private val view: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    private val operationType = OperationType.REPLENISHMENT

    /**
     * The view model is created on first access in onViewCreated, so it must not be touched before
     * the fragment has a view model store.
     */
    private val viewModel: AccountCurrenciesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = fragment
        resolveViewModel(
            AccountCurrenciesViewModel::class,
            owner.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
        ) { parametersOf(operationType) }
    }

    override fun onViewCreated(view: View) {
        viewModel.currencies.observe(fragment.viewLifecycleOwner) { balanceByCurrencyVOS ->
            val list = balanceByCurrencyVOS?.map(::BalanceByCurrencyCell) ?: emptyList()

            // The setting is read again on each update, so a change to it shows at the next
            // emission. With no currencies there is never a header.
            val isHeaderShown = list.isNotEmpty() && viewModel.settings.isCurrencyDetailEnabled()

            if (isHeaderShown) {
                val headerCell = HeaderCell()
                this.view.setHeader(headerCell)
            } else {
                this.view.clearHeader()
            }

            this.view.replaceWithDiff(list, true)
        }
    }
}
