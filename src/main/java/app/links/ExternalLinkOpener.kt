/*
 * Opens a web link or another app's launch screen from a fragment. When the link is null or empty,
 * or opening it fails, it navigates forward to EmptyLinkErrorScreen through the router found among
 * the fragment's parents, which is the shared last resort.
 */
package app.links

import android.content.ActivityNotFoundException
import android.os.Build
import androidx.fragment.app.Fragment
import inv.coreui.extensions.openInBrowser
import inv.coreui.extensions.openUrl
import inv.feature.welsaria.api.presentation.navigation.EmptyLinkErrorScreen
import java.util.Locale
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

object ExternalLinkOpener {

    /**
     * Evaluated once when the object is first used. Locale.ROOT keeps the uppercasing independent
     * of the device language, and trim drops surrounding spaces before comparing.
     */
    @JvmField
    val isHuawei: Boolean =
        Build.BRAND.uppercase(Locale.ROOT).trim() == "HUAWEI"

    fun openLinkWithFallback(
        fragment: Fragment,
        externalLink: String,
        internalLink: String?
    ) {
        // Only ActivityNotFoundException leads to internalLink, and other exceptions propagate. An
        // empty externalLink goes straight to the error screen without trying internalLink.
        try {
            if (externalLink.isNotEmpty()) {
                fragment.openUrl(externalLink)
            } else {
                fragment.findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
            }
        } catch (e: ActivityNotFoundException) {
            // A null internalLink makes the failure silent, and no screen is shown.
            internalLink?.let {
                try {
                    fragment.openUrl(it)
                } catch (e: Exception) {
                    fragment.findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
                }
            }
        }
    }

    fun openLink(
        fragment: Fragment,
        externalLink: String?
    ) {
        // Null and empty are treated alike, and any exception from the browser call also ends on
        // the error screen.
        if (externalLink.isNullOrEmpty()) {
            fragment.findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
        } else {
            try {
                fragment.requireContext().openInBrowser(externalLink)
            } catch (e: Exception) {
                fragment.findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
            }
        }
    }

    fun openAppOrFallback(fragment: Fragment, packageId: String, webUriString: String?) {
        val pm = fragment.requireContext().packageManager
        val launchIntent = pm.getLaunchIntentForPackage(packageId)

        // When a launch intent exists it is started here, and the when below matches no branch. An
        // exception from startActivity is not caught.
        launchIntent?.let(fragment::startActivity)

        val wasOpenApp = launchIntent != null
        when {
            !wasOpenApp && webUriString.isNullOrEmpty() -> {
                fragment.findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
            }

            !wasOpenApp && !webUriString.isNullOrEmpty() -> {
                try {
                    fragment.openUrl(webUriString)
                } catch (e: Exception) {
                    fragment.findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
                }
            }
        }
    }

}
