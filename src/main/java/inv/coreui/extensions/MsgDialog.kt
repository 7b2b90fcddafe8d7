package inv.coreui.extensions

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a two-button message dialog over the fragment: the positive button runs [positiveAction],
 * the cancel button runs [cancelAction]; either closes the dialog.
 */
fun Fragment.showMsgDialog(
    title: String,
    message: String,
    positiveActionTitle: String,
    positiveAction: () -> Unit,
    cancelActionTitle: String,
    cancelAction: () -> Unit,
) {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveActionTitle) { _, _ -> positiveAction() }
        .setNegativeButton(cancelActionTitle) { _, _ -> cancelAction() }
        .show()
}
