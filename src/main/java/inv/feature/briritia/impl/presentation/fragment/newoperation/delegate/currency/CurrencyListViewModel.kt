/*
 * Builds the currency list state by combining the interactor's currency list with its current
 * selection. The result is null for an empty list, and otherwise holds the mapped list and a
 * selected currency. The state is exposed as LiveData collected in the view model's coroutine
 * context.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.currency

import androidx.activity.t_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import app.briritia.state.CurrencyInteractor
import inv.briritia.vo.CurrencyListVO

public class CurrencyListViewModel(
  public val repository: CurrencyInteractor,
) : ViewModel() {
  /**
   * combine emits only after both flows have emitted once, then recomputes whenever either one
   * changes.
   */
  public val currencies: LiveData<CurrencyListVO?> = combine(
    flow = repository.currencies,
    flow2 = repository.currency,
  ) { currenciesModel, currency ->
    if (currenciesModel.isEmpty()) {
      // A null state tells the delegate to clear the currency cell.
      return@combine null
    }

    val currencies = currenciesModel.map { c -> t_2.f0(c) }
    // Falls back to the first currency while none is selected.
    val selectedCurrency = t_2.f0(currency ?: currenciesModel.first())
    CurrencyListVO(
      selectedCurrency = selectedCurrency,
      currencies = currencies,
    )
  }.asLiveData(viewModelScope.coroutineContext)
}
