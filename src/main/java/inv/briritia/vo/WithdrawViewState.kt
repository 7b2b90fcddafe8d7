package inv.briritia.vo

import androidx.annotation.StringRes
import inv.feature.briritia.api.presentation.model.OperationDetailInfo
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO

/**
 * What the withdrawal screen shows: Empty while nothing is loaded (shimmer), Content once the
 * form is to be built, Loaded when the data arrived, and the one-off states of the button
 * (Loading, Progress), the tax (Tax, null tax hides it), the result (Success), a snackbar message
 * and an error screen.
 */
sealed class WithdrawViewState {
    object Empty : WithdrawViewState()

    object Content : WithdrawViewState()

    object Loaded : WithdrawViewState()

    data class Loading(val isLoading: Boolean) : WithdrawViewState()

    data class Progress(val inProgress: Boolean) : WithdrawViewState()

    data class Tax(val tax: TaxVO?) : WithdrawViewState()

    data class Success(val info: OperationDetailInfo) : WithdrawViewState()

    data class Message(@StringRes val messageRes: Int) : WithdrawViewState()

    data class Error(val error: ErrorVO) : WithdrawViewState()
}
