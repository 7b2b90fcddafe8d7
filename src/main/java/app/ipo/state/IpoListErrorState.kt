/*
 * Error screen content for the IPO list; action defaults to ErrorAction.REFRESH when omitted.
 */
package app.ipo.state

import inv.feature.ipo.info.impl.presentation.models.ErrorAction

data class IpoListErrorState(
    val title: String,
    val description: String,
    val drawableRes: Int,
    val buttonText: String,
    val action: ErrorAction = ErrorAction.REFRESH
)
