package inv.feature.sbercmsservice.impl.presentation.clickactions

import android.net.Uri
import deeplink.isAppDeeplink
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cms.campaign.action.UrlAction
import storydeeplink.isStoryDeeplink
import inv.convey.action.BackToRoot
import inv.convey.action.Batch
import inv.coreui.extensions.openUrl
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import inv.library.navigation.deeplink.DeeplinkForward
import ui.navigation.FragmentNavigator
import app.feature.UriOpener
import app.currency3.UiHelpers
import unnamed.CommonUtils2
import androidx.activity.s_2

class InternalDeeplinkActionHandler : FragmentNavigator {

    override fun openScreen(fragment: Fragment, action: UiHelpers) {
        if (action !is UrlAction) return

        val tempUrlAddress = action.urlAddress
        // Continues only for an app deeplink.
        if (isAppDeeplink(tempUrlAddress).not()) return

        // Addresses without the app scheme get it prepended
        val urlAddress = if (tempUrlAddress.startsWith("tradingapp://").not()) {
            if (tempUrlAddress.startsWith("/")) {
                "tradingapp://" + tempUrlAddress.substring(startIndex = 1)
            } else {
                "tradingapp://" + tempUrlAddress
            }
        } else tempUrlAddress

        val internalUri = Uri.parse(urlAddress)

        if (internalUri.isStoryDeeplink.not()) {
            val viewModel by fragment.activityViewModels<TutorialViewModel>()

            runCatching {
                // If finding the router or dispatching throws, the onFailure fallback below opens
                // the address, and that fallback's own errors are swallowed; finish() is then not
                // called.
                val router = CommonUtils2.findConveyRouterInParents(fragment)
                router.getState()
                // BackToRoot runs before DeeplinkForward in one Batch, so the link opens from the
                // root; finish() runs only on success.
                router.dispatch(
                    Batch(
                        arrayListOf(
                            BackToRoot,
                            DeeplinkForward(internalUri, false)
                        )
                    )
                )
            }
                .onSuccess { viewModel.finish() }
                // Falls back to opening the address directly when navigation fails
                .onFailure { runCatching { fragment.openUrl(urlAddress) } }
        } else {
            // A story deeplink is ignored when the activity is null or not a UriOpener, and
            // finish() is never called on this path.
            val activity = fragment.activity
            if (activity is UriOpener) {
                activity.openUri(internalUri)
            }
        }
    }
}
