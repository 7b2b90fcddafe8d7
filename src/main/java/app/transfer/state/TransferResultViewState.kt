/*
 * Screen states for a transfer result: an initial state before any result, and a success state
 * that carries the texts to display. The optional bottom, calendar and error texts are nullable,
 * and both icons default to drawable resources.
 */
package app.transfer.state

import androidx.annotation.DrawableRes
import ru.melrano.investor.R

/*
 *  Классы перечисляют состояние экранов
 */
sealed class TransferResultViewState {

    data class TransferResultSuccessViewState(
        val titleText: String,
        val isOperationSuccess: Boolean,
        val operationStatusText: String,
        val continueButtonText: String,
        val bottomTitle1: String?,
        val bottomTitle2: String?,
        val bottomSubtitle1: String?,
        val bottomSubtitle2: String?,
        val calendarMessage: String?,
        val errorText: String?,
        @DrawableRes
        val logo: Int = R.drawable.ic_44_transfer,
        @DrawableRes
        val calendarInfoLogo: Int = R.drawable.ic_40_info_brand,
    ) : TransferResultViewState()

    object TransferResultInitialViewState : TransferResultViewState()

}
