/*
 * Defines the actions a CyvoNiaFragment can run: showing a dialog through a router found among the
 * fragment's parents, opening a URI, or copying text. Each subclass implements execute, which
 * takes the fragment as its only context, so a caller builds an action value first and later hands
 * it a fragment. A redirect starts an activity directly for a deeplink and otherwise asks the user
 * first through an alert. A copy puts plain text on the clipboard and shows a short toast.
 */
package app.notification.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import inv.coreui.extensions.openUrlWithAlert as showOpenUrlAlert
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment
import inv.library.push.api.presentation.AlertDialog
import links.isDeeplink
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.showDialog

sealed class CyvoNiaAction {
    abstract fun execute(fragment: CyvoNiaFragment)

    data class DialogAction(val dialog: AlertDialog) : CyvoNiaAction() {
        override fun execute(fragment: CyvoNiaFragment) {
            fragment.findConveyRouterInParents().showDialog(dialog)
        }
    }

    data class RedirectAction(
        val uriString: String,
        val firstOrSecondButton: Boolean?
    ) : CyvoNiaAction() {

        /**
         * Builds a redirect from an already parsed Uri, leaving the button flag null.
         */
        constructor(uri: Uri) : this(
            uriString = uri.toString(),
            firstOrSecondButton = null
        )

        override fun execute(fragment: CyvoNiaFragment) {
            if (Uri.parse(uriString).isDeeplink()) {
                // The string is parsed with the intent URI scheme, so it must be a valid intent
                // URI or parseUri throws.
                fragment.startActivity(Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME))
            } else {
                fragment.showOpenUrlAlert(uriString, fragment.getString(R.string.nf_external_link_alert_message))
            }
        }
    }

    data class CopyAction(
        val copyValue: String,
        val firstOrSecondButton: Boolean?
    ) : CyvoNiaAction() {
        override fun execute(fragment: CyvoNiaFragment) {
            val context = fragment.requireContext()
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText(
                    context.getString(R.string.nf_clip_data_label),
                    copyValue
                )
            clipboardManager.setPrimaryClip(clipData)
            // The toast message embeds the copied value itself.
            Toast.makeText(
                context,
                context.getString(R.string.nf_copied_message, copyValue),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
