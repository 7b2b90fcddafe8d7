/*
 * Lists the events of the new transfer screen: argument-free objects for navigation, cancelling,
 * confirming and retrying, and data classes that carry detail info to show.
 */
package inv.feature.briritia.impl.presentation.fragment.newtransfer

import inv.feature.briritia.api.presentation.model.AgreementDetailInfo
import inv.feature.briritia.api.presentation.model.OperationDetailInfo

sealed interface NewTransferAction {
    object Back : NewTransferAction
    object Close: NewTransferAction
    object Cancel : NewTransferAction
    object Confirm : NewTransferAction
    object Retry: NewTransferAction

    data class ShowTransferResult(val info: OperationDetailInfo) : NewTransferAction
    data class ShowAgreementInfo(val info: AgreementDetailInfo) : NewTransferAction
}
