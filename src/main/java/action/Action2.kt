/*
 * Action2 is a closed set of UI actions: showing a dialog fragment, starting an activity for a
 * result, and checking dangerous permissions.
 */
package action

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment

sealed interface Action2 {
    data class OpenDialogFragment(
        val fragment: DialogFragment, val tag: String
    ) : Action2

    data class StartActivityForResult(
        val lazyIntent: Lazy<Intent>,
        val requestCode: Int,
    ) : Action2 {
        /**
         * Reads the lazy value, so the intent is built on the first call and the same instance is
         * returned on later calls.
         */
        fun createIntent(context: Context): Intent = lazyIntent.value
    }

    data class CheckAndQueryPermissions(
        private val dangerousPermissions: Set<DangerousPermission>,
        private val requestCode: Int,
    ) : Action2 {
        /**
         * Computed anew on every read, mapping each permission in the set to its permission
         * string, in the set's iteration order.
         */
        val permissionsToCheckResId: Array<String>
            get() = dangerousPermissions.map { it.permission }.toTypedArray()
    }
}
