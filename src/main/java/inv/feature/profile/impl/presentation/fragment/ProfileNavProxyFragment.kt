package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import deeplinks.isDeepLink
import deeplinks.isWebLink
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.navigation.ProfileFaqInfoScreen
import inv.feature.profile.impl.presentation.navigation.ProfileNewScreen
import inv.feature.profile.impl.presentation.navigation.ProfilePreloginHelpScreen
import inv.feature.profile.impl.presentation.navigation.ProfileScreen
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import navigation.canPopBack
import navigation.screens
import navigation.selectStackAndBackToRoot
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.theme.NavigationViewModel
import app.profile2.ProfileAvatarSettings
import routing.findRouter
import routing.replaceScreen
import screenlinks.toUri

/**
 * Routing-only screen: no layout id is passed and onCreateView supplies an empty view, so nothing
 * is visible while it redirects.
 */
class ProfileNavProxyFragment : BaseScopeFragment(0) {
    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl)

    private val viewModel by viewModel<NavigationViewModel>()

    /**
     * Throws if the "convey_screen" argument is absent, so this screen must always be opened with
     * it.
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
        // An empty placeholder; this fragment has nothing of its own to show.
        return Space(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without an active navigator, every destination, the survey included, falls back to the
        // prelogin help screen.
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
            // The survey check comes before the destination checks, so a survey link wins whatever
            // the destination is.
            if (isSurvey) {
                // The profile screen sits under the survey proxy, so backing out of the survey
                // lands on the profile.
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
            } else if (!canPopBack) {
                findRouter().selectStackAndBackToRoot()
            }
        } else {
            findRouter().replaceScreen(
                ProfilePreloginHelpScreen
            )
        }
    }
}
