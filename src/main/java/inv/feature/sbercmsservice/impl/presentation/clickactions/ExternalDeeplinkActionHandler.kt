package inv.feature.sbercmsservice.impl.presentation.clickactions

import deeplink.isAppDeeplink
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cms.campaign.action.UrlAction
import inv.coreui.extensions.openUrl
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import ui.navigation.FragmentNavigator
import app.currency3.UiHelpers
import androidx.activity.s_2

class ExternalDeeplinkActionHandler : FragmentNavigator {

    override fun openScreen(fragment: Fragment, action: UiHelpers) {
        // Only a UrlAction whose address is not an app deeplink is handled.
        if (action !is UrlAction || isAppDeeplink(action.urlAddress)) return

        val viewModel by fragment.activityViewModels<TutorialViewModel>()

        fragment.openUrl(action.urlAddress)
        // finish() runs only if openUrl returns without throwing.
        viewModel.finish()
    }
}
