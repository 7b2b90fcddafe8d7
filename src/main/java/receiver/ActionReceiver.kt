package receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Receives the broadcast that the store chooser sends once the user has picked a store, and hands
 * on the package name of the chosen store. One receiver is kept registered at a time.
 */
class ActionReceiver(
    private val onChosen: (String) -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) ?: return
        onChosen(chosen.packageName)
    }

    companion object {

        var instance: ActionReceiver? = null

        var isRegistered: Boolean = false

        fun unregister(context: Context) {
            instance?.let { context.unregisterReceiver(it) }
            instance = null
            isRegistered = false
        }
    }
}
