/*
 * One-shot actions for the operation details screen: a snackbar, a popup alert that defaults to
 * HistoryWarnings.cancelWarning, navigation to a screen, or Idle, which carries nothing.
 */
package app.operation.details

import app.clicks2.ResourceText
import app.history.HistoryWarnings
import app.resource2.PopupAlertConfig
import inv.convey.screen.Screen

sealed class OperationDetailsAction {

    data class ShowSnackbar(val text: ResourceText) : OperationDetailsAction()

    data class ShowPopupAlert(val config: PopupAlertConfig = HistoryWarnings.cancelWarning) : OperationDetailsAction()

    data class ShowNextScreen(val screen: Screen) : OperationDetailsAction()

    object Idle : OperationDetailsAction()
}
