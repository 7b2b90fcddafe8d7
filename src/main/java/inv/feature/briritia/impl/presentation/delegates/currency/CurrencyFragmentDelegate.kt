/*
 * Shows a currency picker cell in the shared list only when the view model offers more than one
 * currency, and clears the list otherwise. The view model is created with this delegate's
 * operation type as a Koin parameter. A tap in the cell goes to the currency holder, while the
 * selected currency shown is read at the moment a currency list arrives.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegates.currency

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.cell.CurrencyCell
import inv.feature.nontrade.impl.presentation.delegates.currency.CurrencyViewModel
import inv.library.config.api.domain.model.OperationType
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.resolveViewModel

internal class CurrencyFragmentDelegate(
    fragment: BaseScopeFragment,
    private val operationType: OperationType,
    private val adapter: HeaderedItemList
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * parametersOf hands operationType to the Koin definition when the view model is first
     * created; later accesses reuse the same instance.
     */
    private val viewModel: CurrencyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CurrencyViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope
        ) { parametersOf(this.operationType) }
    }

    override fun onViewCreated(view: View) = viewModel.currencies.observe(fragment.viewLifecycleOwner) { currencies ->
        if (currencies.size > 1) {
            // The cell is rebuilt only when currencies emits, so a selection change alone does not
            // refresh it here.
            adapter.update(
                CurrencyCell(
                    currencies = currencies,
                    selectedCurrency = viewModel.selectedCurrency.value,
                    selectedCurrencyClick = { viewModel.currencyHolder.setCurrency(it) }
                )
                , true)
        } else {
            adapter.clear()
        }

    }
}
