package errorview

import inv.coreui.databinding.CoreuiCellErrorBinding

/**
 * Shows [error] in an included error view: the retry screen whose button calls [onRetry], or the
 * not-found screen whose button calls [onLeave].
 */
fun CoreuiCellErrorBinding.showError(error: Throwable, onRetry: () -> Unit, onLeave: () -> Unit) {
    ErrorViewUtils.showError(root, error, onRetry, onLeave)
}
