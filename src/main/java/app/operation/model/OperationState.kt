package app.operation.model

import android.net.Uri
import inv.feature.briritia.api.presentation.model.OperationResultInfo

/**
 * Each case is a separate state, so a when over it must cover all five.
 */
sealed interface OperationState {

    object Empty : OperationState

    data class Progress(val showProgress: Boolean) : OperationState

    data class Snackbar(val resId: Int) : OperationState

    data class Result(val data: OperationResultInfo) : OperationState

    data class StartActivity(val uri: Uri) : OperationState
}
