package errors

import androidx.core.view.isVisible
import errorview.ErrorViewUtils

/**
 * Shows [error] in the included error view, or hides the view when there is none: the retry screen
 * whose button calls [retry], or the not-found screen whose button calls [back].
 */
fun bind(binding: ErrorBinding, error: Throwable?, retry: () -> Unit, back: () -> Unit) {
    if (error == null) {
        binding.root.isVisible = false
    } else {
        ErrorViewUtils.showError(binding.root, error, retry, back)
    }
}
