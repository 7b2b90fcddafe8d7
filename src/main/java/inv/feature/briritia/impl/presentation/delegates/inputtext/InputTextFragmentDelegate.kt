/*
 * Shows the amount input field as a cell in the shared header list and routes the user's edits
 * back into the view model's shared currency state. Each time the view model publishes new field
 * state, a fresh cell is built and pushed into the list. Its amount callback writes typed values
 * into that state. Its subtitle tap records an analytics event and then fills the field with the
 * account's whole balance. The view model is created lazily, on its first use in onViewCreated,
 * with the operation type as its parameter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegates.inputtext

import agreement.AgreementData
import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.cell.InputFieldCell
import inv.library.config.api.domain.model.OperationType
import inv.util.format.Money
import java.math.BigDecimal
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf

class InputTextFragmentDelegate(
    fragment: BaseScopeFragment,
    private val operationType: OperationType,
    private val cellList: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    // Resolved from the delegate's Koin scope, stored in the fragment's ViewModelStore.
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips locking, so the first access has to come from one thread; here that is
        // onViewCreated.
        resolveViewModel(
            InputTextViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = { parametersOf(operationType) },
        )
    }

    override fun onViewCreated(view: View) {
        // Observing with the view lifecycle stops updates once the view is destroyed, while the
        // view model outlives it in the fragment's store.
        viewModel.fieldState.observe(fragment.viewLifecycleOwner) { data ->
            val cell = InputFieldCell(
                item = data,
                onAmountChanged = { precisionDecimal: BigDecimal ->
                    viewModel.inputState.run {
                        // The view model rebuilds the field whenever amountFlow emits, so only a
                        // changed amount is passed on to setAmount.
                        if (amountFlow.value != precisionDecimal) {
                            setAmount(precisionDecimal)
                        }
                    }
                },
                onSubtitleClick = {
                    viewModel.trackAllButtonClick()
                    viewModel.inputState.run {
                        // With no offer, or an offer without an account, the field stays as it is,
                        // but the click has already been tracked.
                        val agreementData: AgreementData = offerFlow.value ?: return@run
                        val account = agreementData.account ?: return@run
                        val balance: Money = account.calculateBalance(
                            currencyFlow.value,
                        )

                        // shouldClearData is false because the text is replaced by the formatted
                        // balance rather than wiped, and the label is recomputed for the current
                        // currency.
                        InputTextViewModel.updateAmountField(
                            inputTextModell = viewModel,
                            currencySymbol = currencyFlow.value.symbol,
                            inputText = balance.format(),
                            shouldClearData = false,
                            warningText = viewModel.buildAllAmountLabel(),
                            isWarningTextCritical = false,
                        )
                    }
                },
            )
            cellList.update(cell, true)
        }
    }
}
