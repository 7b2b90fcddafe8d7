/*
 * Pairs a kind of error with the action to run when it is clicked.
 */
package app.raldanex.state

import inv.feature.raldanex.presentation.customview.ErrorKind

data class ErrorEvent(
    val errorKind: ErrorKind,
    val onClick: () -> Unit
)
