package errors

import inv.design.view.errors.DesignErrorWithButtonView
import ui.state.ErrorStateViews

/** Shows the no-internet state in this error view; the button calls [onUpdateClick]. */
fun DesignErrorWithButtonView.showNoInternetError(onUpdateClick: () -> Unit) =
    ErrorStateViews.showNoInternetError(this, onUpdateClick)

/** Shows the not-found state in this error view; the button calls [onAgainClick]. */
fun DesignErrorWithButtonView.showNotFoundError(onAgainClick: () -> Unit) =
    ErrorStateViews.showNotFoundError(this, onAgainClick)
