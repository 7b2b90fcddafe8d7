/*
 * A fragment that draws nothing and, once its view exists, replaces itself with the real
 * destination named in its ProfileProxyNavigationScreen argument. If the navigator is inactive it
 * always shows prelogin help. Otherwise a survey link opens a new profile stack with the survey on
 * top, "main" opens the profile alone, "tariff" and "tax_help" replace this screen through the
 * router found in parent fragments, and anything else returns to the root of the selected stack.
 * The avatar setting picks which profile screen is used.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import android.net.Uri
import app.currency3.UiHelpers
import inv.convey.screen.Screen
import links.isDeeplink as isDeepLink
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.navigation.ProfileFaqInfoScreen
import inv.feature.profile.impl.presentation.navigation.ProfileNewScreen
import inv.feature.profile.impl.presentation.navigation.ProfilePreloginHelpScreen
import inv.feature.profile.impl.presentation.navigation.ProfileScreen
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen
import inv.feature.welsaria.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.theme.NavigationViewModel
import app.profile2.ProfileAvatarSettings
import unnamed.findConveyRouterInParents as findRouter
import unnamed.replaceScreens as replaceScreen

class ProfileNavProxyFragment : BaseScopeFragment(0) {
    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    private val viewModel by viewModel<NavigationViewModel>()

    /**
     * requireNotNull throws if the arguments lack a ProfileProxyNavigationScreen under
     * "convey_screen"; NONE skips locking, so this must be read from one thread, as it is here
     * from onViewCreated.
     */
    private val screen: ProfileProxyNavigationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ProfileProxyNavigationScreen::class.java)
        )
    }
    private val featureFlags: ProfileAvatarSettings by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ProfileAvatarSettings>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty Space is enough because the fragment only redirects and has nothing to show.
        return Space(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // While the navigator is inactive, the destination is never read and prelogin help takes
        // this fragment's place.
        if (viewModel.navigator.isActive) {
            val uri = screen.toUri()
            // Web links name the survey in the path, app-scheme links in the authority
            val isSurvey = uri != null && if (uri.isWebLink()) {
                uri.pathSegments.contains("qualificationSurvey")
            } else if (uri.isDeepLink()) {
                uri.authority == "qualificationSurvey"
            } else {
                false
            }
            // The survey check runs before the name checks, and the survey screen is passed last
            // so it sits on top of the profile.
            if (isSurvey) {
                screens(
                    105,
                    if (featureFlags.isAvatarEnabled) {
                        ProfileNewScreen
                    } else {
                        ProfileScreen
                    },
                    WelsaRiaProxyNavigationScreen(screen.surveyCode),
                )
            } else if (screen.destination == "main") {
                screens(
                    105,
                    if (featureFlags.isAvatarEnabled) {
                        ProfileNewScreen
                    } else {
                        ProfileScreen
                    }
                )
            } else if (screen.destination == "tariff") {
                findRouter().replaceScreen(
                    ProfileTariffScreen
                )
            } else if (screen.destination == "tax_help") {
                findRouter().replaceScreen(
                    ProfileFaqInfoScreen("6")
                )
            } else {
                // This also catches unknown names and links that are not surveys.
                UiHelpers.selectStackAndBackToRoot(findRouter())
            }
        } else {
            findRouter().replaceScreen(
                ProfilePreloginHelpScreen
            )
        }
    }

    /** Whether the current stack holds more than its root screen. */
    private val canPopBack: Boolean
        get() = findRouter().state.currentStack.chain.size > 1

    /** Opens the screens, the last on top, as a new stack [code] and selects it. */
    private fun screens(code: Int, vararg screens: Screen) {
        UiHelpers.newStack(this, code, arrayOf(*screens))
    }

    /** The destination as a link, or null when it is a plain destination name such as "main". */
    private fun ProfileProxyNavigationScreen.toUri(): Uri? = Uri.parse(destination).takeIf { it.scheme != null }

    /** A link to a web page rather than into the app. */
    private fun Uri.isWebLink(): Boolean = scheme == "http" || scheme == "https"
}
