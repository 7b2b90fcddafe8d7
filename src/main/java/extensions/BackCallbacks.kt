package extensions

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Handles back presses while [owner] is started: [onBackPressed] gets the callback, so that it can
 * switch itself off and hand the press on.
 */
fun OnBackPressedDispatcher.addBackCallback(
    owner: LifecycleOwner,
    onBackPressed: (OnBackPressedCallback) -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed(this)
        }
    }
    addCallback(owner, callback)
    return callback
}
