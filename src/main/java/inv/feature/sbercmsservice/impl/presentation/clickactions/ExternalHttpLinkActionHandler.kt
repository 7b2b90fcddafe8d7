/*
 * Opens a UrlAction's http or https address in the browser, then calls finish() on the
 * activity-scoped TutorialViewModel; other actions and addresses are left alone.
 */
package inv.feature.sbercmsservice.impl.presentation.clickactions

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cms.campaign.action.UrlAction
import inv.coreui.extensions.openInBrowser
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import ui.navigation.FragmentNavigator
import app.currency3.UiHelpers

class ExternalHttpLinkActionHandler : FragmentNavigator {

    override fun openScreen(fragment: Fragment, action: UiHelpers) {
        if (action !is UrlAction) return

        val addressLowerCase = action.urlAddress.lowercase()

        if (addressLowerCase.isEmpty()) return
        if (
            addressLowerCase.startsWith("http://").not() &&
            addressLowerCase.startsWith("https://").not()
        ) return

        // A detached fragment returns early, since requireContext() below would throw.
        if (fragment.context == null) return
        val viewModel by fragment.activityViewModels<TutorialViewModel>()

        fragment.requireContext().openInBrowser(action.urlAddress)
        viewModel.finish()
    }
}
