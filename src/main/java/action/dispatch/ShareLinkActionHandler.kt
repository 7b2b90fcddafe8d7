package action.dispatch

import android.content.Intent
import androidx.fragment.app.Fragment
import app.currency3.UiHelpers
import cms.campaign.action.ShareAction
import ui.navigation.FragmentNavigator

/**
 * Handles a CMS share action: opens the system chooser with the action's link as plain text.
 */
class ShareLinkActionHandler : FragmentNavigator {

    override fun openScreen(fragment: Fragment, action: UiHelpers) {
        if (action !is ShareAction) return
        if (action.urlAddress.isEmpty()) return
        // Returns while the fragment has no context, since requireContext would throw.
        if (fragment.context == null) return

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, action.urlAddress)
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
