/*
 * Turns the positions stream into a one-shot list of AccountVO, one per agreement slice, exposed
 * through accountsState as a LoadResult. Nothing loads until subscribe is called, and the state
 * stays Loading until then. The first success or failure from observePositions sets the state and
 * cancels the collecting coroutine, so later updates are ignored. selectedAccount is read during
 * mapping, so it has to be set before subscribe for the selection flag to be correct.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.money2.Money2
import app.portfolio.positions2.PositionsRepository
import app.currency3.UiHelpers
import app.result2.LoadResult
import app.util2.MiscHelpers
import account.model.AccountVO
import unnamed.CommonUtils2
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.network.entity.currency.CurrencyType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AccountsViewModel(
    private val accountsRepository: PositionsRepository,
    private val tariffInteractor: TariffInteractor
) : ViewModel() {

    internal val mutableAccountsState = CommonUtils2.createStateFlow<List<AccountVO>>(LoadResult.Loading)
    val accountsState: StateFlow<LoadResult<List<AccountVO>>> = mutableAccountsState.asStateFlow()

    internal val accountNumber = MutableLiveData<String?>(null)
    internal var selectedAccount: AccountVO? = null

    fun subscribe() {
        viewModelScope.launch {
            accountsRepository.observePositions(null)
                .collectLatest { positions ->
                    positions.onSuccess { gotPositions ->
                        val accounts = gotPositions.agreementSlices.mapTo(mutableListOf()) { it ->
                            val agreementType = it.key.agreementType
                            val accountNumber = it.key.number
                            val accountName = it.key.name
                            // Rounds to two decimal places half-up, so 10.125 becomes 10.13. A
                            // missing balance becomes BigDecimal.ZERO without the two-place scale.
                            val accountBalance = it.value.balance?.value
                                ?.setScale(2, RoundingMode.HALF_UP)
                                ?: BigDecimal.ZERO
                            // Falls back to the RUB code when the slice has no balance currency.
                            val currency = UiHelpers.getCurrencyOrThrow(
                                it.value.balance?.currency?.currencyCode ?: CurrencyType.RUB.name
                            )
                            // The last positional argument is true only for the account whose
                            // number equals selectedAccount's number.
                            AccountVO(
                                agreementType = agreementType,
                                number = accountNumber,
                                accountName,
                                balance = Money2(accountBalance, currency),
                                selectedAccount?.number == accountNumber
                            )
                        }

                        mutableAccountsState.value = LoadResult(accounts)
                        // cancel() resolves to the scope of the coroutine launched in subscribe,
                        // so collection stops after this first result. Calling subscribe again
                        // starts another one-shot collection.
                        cancel()
                    }
                    positions.onFailure { error ->
                        mutableAccountsState.value = LoadResult(LoadResult.Failure(throwable = error))
                        cancel()
                    }
                }
        }
    }
}
