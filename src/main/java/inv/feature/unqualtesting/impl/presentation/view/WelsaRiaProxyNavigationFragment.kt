/*
 * Routes a user entering the unqualified-testing flow to the right first screen, showing a
 * progress layout while it decides. onCreate reads the parcelable screen arguments and takes one
 * of four paths. It can ask the view model to resolve a survey code whose target is unknown,
 * navigate straight to a known screen, leave the flow for tutorials when a qualified user arrives
 * by deep link, or fall back to the profile screen. A resolved link arrives later through the view
 * model's linkScreen, which onViewCreated observes and maps back onto navigate or loadTutorials.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.tutorials.navigation.TutorialsScreenMapper
import deeplink.deepLinkUri
import inv.convey.action.SelectStack
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaAttemptsDialogScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaProfileScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaStartScreen
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel.LinkScreen
import navigation.FragmentNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2

internal class WelsaRiaProxyNavigationFragment: BaseScopeFragment(R.layout.operation_progress_layout) {

    override val dependencies = listOf(WelsaRiaUIFeatureImpl)

    /**
     * Arguments are read once, on first access. requireNotNull turns a missing or mistyped
     * "convey_screen" argument into an exception instead of a null screen. NONE skips
     * synchronization, so this is only touched from the lifecycle callbacks below.
     */
    private val screen: WelsaRiaProxyNavigationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                WelsaRiaProxyNavigationScreen::class.java
            )
        )
    }

    private val viewModel: WelsaRiaProxyNavigationViewModel by viewModel()

    /**
     * Each branch looks up the parent router and replaces the current screens. interviewId
     * defaults to empty, and the UNKNOWN branch ignores it entirely.
     */
    fun navigate(screen: UnqualTestingScreen, interviewId: String = "", isNext: Boolean = false) {
        when (screen) {
            UnqualTestingScreen.UNKNOWN -> CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(this), WelsaRiaProfileScreen)
            UnqualTestingScreen.TEST -> {
                // With isNext, the profile screen is passed ahead of the start screen; otherwise
                // the start screen is passed alone. The start screen's home id, nav screen and
                // screen type are all copied from the incoming arguments.
                if (isNext) CommonUtils2.replaceScreens(
                    CommonUtils2.findConveyRouterInParents(this),
                    WelsaRiaProfileScreen,
                    WelsaRiaStartScreen(
                        interviewId,
                        this@WelsaRiaProxyNavigationFragment.screen.homeScreenId,
                        this@WelsaRiaProxyNavigationFragment.screen.navScreen,
                        this@WelsaRiaProxyNavigationFragment.screen.screenType
                    )
                )
                else CommonUtils2.replaceScreens(
                    CommonUtils2.findConveyRouterInParents(this),
                    WelsaRiaStartScreen(
                        interviewId,
                        this@WelsaRiaProxyNavigationFragment.screen.homeScreenId,
                        this@WelsaRiaProxyNavigationFragment.screen.navScreen,
                        this@WelsaRiaProxyNavigationFragment.screen.screenType
                    )
                )
            }

            // The profile replaces the current screens first, and only then is the attempts dialog
            // for this interview shown through the same router.
            UnqualTestingScreen.DIALOG -> {
                CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(this), WelsaRiaProfileScreen)
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this), WelsaRiaAttemptsDialogScreen(interviewId))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink = screen.deepLinkUri
        // True only when a deep link exists and one of its path segments equals "welsaria"
        // exactly; a null link or null segments give false.
        val isOpenViaDeepLink =
            deepLink?.pathSegments?.contains("welsaria") ?: false
        // Branch order matters: a survey code always wins over the deep-link check. An UNKNOWN
        // target with a code needs a lookup whose outcome reaches the observer in onViewCreated.
        // Example: code "abc" with screen TEST calls navigate(TEST, "abc"), and isNext stays
        // false, so the start screen opens alone.
        if (screen.surveyCode != null && screen.screen == UnqualTestingScreen.UNKNOWN) {
            viewModel.resolveLinkScreen(screen.surveyCode ?: "")
        }
        else if (screen.surveyCode != null) navigate(screen.screen, screen.surveyCode ?: "")
        else if (isOpenViaDeepLink && viewModel.testingUseCase.isQualified()) {
            // Already qualified users opened via deep link go straight to the tutorials
            FragmentNavigation.exitFlow(this)
            FragmentNavigation.openScreen(this, TutorialsScreen.TutorialsMainScreen)
        }
        else navigate(UnqualTestingScreen.UNKNOWN, "", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime. Every outcome
        // reuses the arguments' survey code as the interview id.
        viewModel.linkScreen.observe(viewLifecycleOwner) {
            when (it) {
                // A live interview opens the test with isNext, so the profile screen is supplied
                // ahead of the start screen.
                LinkScreen.UNQUAL_INTERVIEW -> navigate(
                    UnqualTestingScreen.TEST,
                    interviewId = screen.surveyCode ?: "",
                    isNext = true
                )

                LinkScreen.UNQUAL_EXPIRED -> navigate(
                    UnqualTestingScreen.UNKNOWN,
                    interviewId = screen.surveyCode ?: "",
                    isNext = false
                )

                LinkScreen.UNQUAL_ATTEMPTS_EXPIRED -> navigate(
                    UnqualTestingScreen.DIALOG,
                    interviewId = screen.surveyCode ?: "",
                    isNext = false
                )

                LinkScreen.UNQUAL_TEST_PASS -> loadTutorials()

                // No resolved value yet, so nothing happens.
                null -> Unit
            }
        }
    }

    /**
     * Selects a stack, clears it back to its root, then replaces that root with the tutorials
     * product screen. Replacing before selecting would act on whichever stack was current.
     */
    private fun loadTutorials() {
        val router = CommonUtils2.findConveyRouterInParents(this)
        router.dispatch(SelectStack(105))
        CommonUtils2.backToRoot(router)
        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            TutorialsScreenMapper.toScreen(TutorialsScreen.ProductScreen(9))
        )
    }

}
