package errorview

import inv.coreui.databinding.CoreuiCellErrorBinding
import inv.design.view.errors.DesignErrorWithButtonView
import ru.melrano.investor.R

/**
 * Shows [throwable] in an included error view: the retry screen whose button calls [onRetry], or the
 * not-found screen whose button calls [onBack].
 */
fun CoreuiCellErrorBinding.showError(throwable: Throwable, onRetry: () -> Unit, onBack: () -> Unit) {
    ErrorViewUtils.showError(root, throwable, onRetry, onBack)
}

/**
 * Shows [throwable] in an error view as the retry screen, whose button calls [onRetry].
 */
fun DesignErrorWithButtonView.showError(throwable: Throwable, onRetry: () -> Unit) {
    ErrorViewUtils.showErrorWithButton(
        this,
        R.drawable.ds_ill_256_construction_site,
        R.string.error_message_default,
        R.string.warning_try_again_message,
        R.string.core_retry,
        onRetry,
    )
}
