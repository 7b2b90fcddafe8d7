/*
 * Shows a currency picker cell in the new-operation list and writes the chosen currency back to
 * the currency interactor. The view model is resolved lazily from the fragment's view-model store
 * and scope, and its combined currency state is observed once the view exists. Each state is
 * applied only after the view has been laid out. A null state removes the cell, while a list with
 * exactly one currency selects it automatically and removes the cell too.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.currency

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewOperationFragment
import inv.feature.briritia.impl.presentation.fragment.newoperation.cell.CurrencyListCell
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import inv.briritia.vo.CurrencyListVO

public class CurrencyListDelegate(
  fragment: NewOperationFragment,
  private val adapter: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {
  @OptIn(KoinInternalApi::class)
  private val viewModel: CurrencyListViewModel by lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(
      vmClass = CurrencyListViewModel::class,
      viewModelStore = fragment.viewModelStore,
      extras = fragment.defaultViewModelCreationExtras,
      qualifier = null,
      scope = scope,
      parameters = null,
    )
  }

  override fun onViewCreated(view: View) {
    viewModel.currencies.observe(fragment.viewLifecycleOwner) { c ->
      if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        update(c)
      } else {
        view.doOnLayout { update(c) }
      }
    }
  }

  private fun update(c: CurrencyListVO?) {
    if (c == null) {
      adapter.clear()
      return
    }

    val currencies = c.currencies
    val selectedCurrency = c.selectedCurrency
    // A single currency is selected automatically and no list is shown.
    if (currencies.size == 1) {
      with(viewModel) {
        val code = selectedCurrency.name
        // Writes only when the interactor's current code differs, so a selection that already
        // matches triggers no update.
        if (repository.currency.value?.isoCode != code) {
          repository.updateCurrency(code)
        }
      }

      adapter.clear()
      return
    }

    // With two or more currencies the list cell replaces whatever the adapter held, and tapping a
    // currency applies the same only-if-changed check as the single-currency branch.
    adapter.update(
      CurrencyListCell(
        selectedCurrency = selectedCurrency,
        currencies = currencies,
        onCurrencySelected = { code ->
          with(viewModel) {
            if (repository.currency.value?.isoCode != code) {
              repository.updateCurrency(code)
            }
          }
        },
      ),
      true,
    )
  }
}
