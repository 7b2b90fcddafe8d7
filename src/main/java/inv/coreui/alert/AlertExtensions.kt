package inv.coreui.alert

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Shows an [AlertDialogFragment] in [fragmentManager] with a button for each callback given (a
 * null text takes the dialog's default text) and runs the callback of the button that closed it.
 */
fun showAlert(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    title: String?,
    message: String?,
    positiveButtonText: String? = null,
    onPositiveButton: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    onNegativeButton: (() -> Unit)? = null,
    neutralButtonText: String? = null,
    onNeutralButton: (() -> Unit)? = null,
    isTitleLong: Boolean = false,
) {
    // The mask AlertDialogFragment reads: 1 - positive, 2 - negative, 4 - neutral.
    var buttons = 0
    if (onPositiveButton != null) buttons = buttons or 1
    if (onNegativeButton != null) buttons = buttons or 2
    if (onNeutralButton != null) buttons = buttons or 4
    val data = AlertData(title, message, positiveButtonText, negativeButtonText, neutralButtonText, buttons, isTitleLong)
    fragmentManager.setFragmentResultListener("requestAlert", lifecycleOwner) { _, result ->
        when (result.getInt("alertButtonClick")) {
            1 -> onPositiveButton?.invoke()
            2 -> onNegativeButton?.invoke()
            4 -> onNeutralButton?.invoke()
        }
    }
    val dialog = AlertDialogFragment()
    dialog.arguments = bundleOf("alertData" to data)
    dialog.show(fragmentManager, "AlertDialogFragment")
}

/**
 * [showAlert] in the fragment's own child fragment manager, its callbacks bound to the fragment.
 */
fun Fragment.showAlert(
    title: String?,
    message: String?,
    positiveButtonText: String? = null,
    onPositiveButton: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    onNegativeButton: (() -> Unit)? = null,
    neutralButtonText: String? = null,
    onNeutralButton: (() -> Unit)? = null,
    isTitleLong: Boolean = false,
) = showAlert(
    childFragmentManager, this, title, message, positiveButtonText, onPositiveButton,
    negativeButtonText, onNegativeButton, neutralButtonText, onNeutralButton, isTitleLong,
)
