/*
 * Streams agreements of one type into two observable states, a list and an error. Each successful
 * emission clears the error and publishes the data. A failed emission sets the list to null and
 * publishes an error mapped from the exception.
 */
package inv.feature.nontrade.impl.domain.loader

import briritia.BririTiaAgreement
import feature.agreements.domain.AgreementsInteractor
import android.accounts.NetworkErrorException
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class AgreementsLoader(
    private val agreementsApi: AgreementsInteractor,
) {
    /**
     * Starts as an empty list; null means the latest emission failed.
     */
    private val agreementsState = MutableStateFlow<List<BririTiaAgreement>?>(emptyList())
    val agreements = agreementsState

    private val errorState = MutableStateFlow<ErrorVO?>(null)
    val error = errorState

    suspend fun collectAgreements(filter: AgreementType) {
        // Suspends the caller until the source flow ends, so it needs its own coroutine.
        agreementsApi.getAgreements(filter).collectLatest { state ->
            val error = state.exceptionOrNull()
            if (error != null) {
                agreementsState.value = null
                // A NetworkErrorException maps to the connection error; any other failure maps to
                // the default one.
                val errorVO = if (error is NetworkErrorException) {
                    ErrorVO.INTERNET_CONNECTION_ERROR
                } else ErrorVO.DEFAULT_ERR0R
                errorState.value = errorVO
            }
            if (state.isSuccess) {
                val data = state.getOrNull()
                errorState.value = null
                agreementsState.value = data
            }
        }
    }
}
