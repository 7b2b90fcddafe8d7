package handlers

import android.content.Intent
import fragment.callbacks.ActivityCallbacks
import fragment.callbacks.DialogResultListener

/**
 * The state machine's actions delegate until a step's widget scope hands in its own: results,
 * intents and permissions that arrive before then are redirected nowhere.
 */
class NoRedirectActionsDelegate : ActivityCallbacks {
    override fun attachDialogListener(dialogListener: DialogResultListener?) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onDetach() = Unit

    override fun onNewIntent(intent: Intent?, tag: String?) = Unit

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) = Unit

    override fun onStop() = Unit
}
