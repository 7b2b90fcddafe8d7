package action.dispatch

import android.content.Intent
import androidx.fragment.app.Fragment
import app.currency3.UiHelpers
import cms.campaign.action.ShareAction
import ui.navigation.FragmentNavigator

/**
 * Handles the SHARE_LINK action of a CMS component: offers the action's address to the
 * system's share sheet.
 */
class ShareLinkActionHandler : FragmentNavigator {

    override fun openScreen(fragment: Fragment, action: UiHelpers) {
        if (action !is ShareAction || action.urlAddress.isEmpty()) return
        val context = fragment.context ?: return

        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, action.urlAddress)
        context.startActivity(Intent.createChooser(send, null))
    }
}
