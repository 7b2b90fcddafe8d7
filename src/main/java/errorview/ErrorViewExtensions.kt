package errorview

import inv.coreui.databinding.CoreuiCellErrorBinding

/**
 * Shows [throwable] in an included error view: the retry screen whose button calls [onRetry], or the
 * not-found screen whose button calls [onBack].
 */
fun CoreuiCellErrorBinding.showError(throwable: Throwable, onRetry: () -> Unit, onBack: () -> Unit) {
    ErrorViewUtils.showError(root, throwable, onRetry, onBack)
}
