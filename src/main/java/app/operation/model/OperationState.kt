package app.operation.model

import android.net.Uri
import inv.feature.briritia.api.presentation.model.OperationResultInfo
import ru.melrano.investor.R

/**
 * Each case is a separate state, so a when over it must cover all seven.
 */
sealed interface OperationState {

    object Empty : OperationState

    data class Progress(val showProgress: Boolean) : OperationState

    data class Snackbar(val resId: Int) : OperationState

    data class Result(val data: OperationResultInfo) : OperationState

    data class StartActivity(val uri: Uri) : OperationState

    /**
     * A withdrawal result to show. The texts that may be null are left as the layout has them.
     */
    data class Content(
        val title: String,
        val isSuccess: Boolean,
        val continueButtonText: String,
        val operationStatus: String,
        val errorText: String?,
        val bottomTitle1: String?,
        val bottomSubtitle1: String?,
        val infoMsg: String?,
        val logo: Int = R.drawable.ic_44_withdraw,
        val infoLogo: Int = R.drawable.ic_40_info_brand,
    ) : OperationState

    /** The result could not be had: only the error block shows. */
    object Error : OperationState
}
