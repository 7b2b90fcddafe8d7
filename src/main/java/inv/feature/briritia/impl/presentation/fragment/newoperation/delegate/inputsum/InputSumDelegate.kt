/*
 * Shows the amount input cell while the input state is marked as shown, and sends typed amounts
 * and the "All" action to the store. A typed amount becomes an InputSum flagged as the full amount
 * when it equals the state's inputAll. The "All" action logs an analytics event and looks up the
 * account for the current agreement number. It stores that account's free sum in the selected
 * currency, flagged as full, then calls onAllClick. A hidden state clears the cell.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.inputsum

import android.view.View
import androidx.activity.t_2
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewOperationFragment
import inv.feature.briritia.impl.presentation.fragment.newoperation.cell.InputSumCell
import inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumViewModel
import inv.library.analytics.api.domain.logEvent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.briritia.state.InputSum

public class InputSumDelegate(
  private val adapter: HeaderedItemList,
  fragment: NewOperationFragment,
  private val onAllClick: () -> Unit,
) : FragmentDelegate<BaseScopeFragment>(fragment) {
  @OptIn(KoinInternalApi::class)
  private val viewModel: InputSumViewModel by lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(
      vmClass = InputSumViewModel::class,
      viewModelStore = fragment.viewModelStore,
      extras = fragment.defaultViewModelCreationExtras,
      qualifier = null,
      scope = scope,
      parameters = null,
    )
  }

  override fun onViewCreated(view: View) {
    // Every emission rebuilds the cell, so its callbacks capture that emission's inputSumVO,
    // including the inputAll used for comparison.
    viewModel.stateLiveData.observe(fragment.viewLifecycleOwner) { inputSumVO ->
      if (inputSumVO.isShown) {
        adapter.update(
          InputSumCell(
            input = inputSumVO,
            onTextChange = { value ->
              with(viewModel) {
                // A null value clears the stored sum. The flag uses compareTo == 0, so with
                // inputAll 500, typing 500 sets it to true and typing 499 sets it to false.
                store.updateInputSum(
                  inputSum = value?.let { x ->
                    InputSum(
                      sum = x,
                      x.compareTo(inputSumVO.inputAll) == 0,
                    )
                  },
                )
              }
            },
            onInputAllClick = {
              with(viewModel) {
                analytics.tracker.logEvent("WithdrawlFunds All Click", null)
                // Fills in the whole amount available on the selected account in the selected currency.
                val accounts = store.agreements.value
                val account = t_2.y(store.agreementNumber.value, accounts)
                // Without a matching account or a selected currency code, the stored sum is left
                // as it was.
                if (account != null) {
                  store.currency.value?.isoCode?.let { code ->
                    val all = account.freeSumByCurrency(code)
                    // A null free sum for the currency clears the input instead of keeping the
                    // previous amount.
                    store.updateInputSum(
                      inputSum = all?.let { x ->
                        InputSum(
                          sum = x,
                          true,
                        )
                      },
                    )
                  }
                }
              }

              onAllClick()
            },
          ),
          true,
        )
      } else {
        // A hidden state removes the input cell from the adapter.
        adapter.clear()
      }
    }
  }
}
