/*
 * Forwards the view model's flows to navigation and dialogs for an entry screen shown while the
 * app is entered. Loading states go to the entry navigator, alerts become dialogs on the nearest
 * router in the parent chain, and router events either unwind stacks or open a deeplink. Every
 * collector starts in onCreate, and each reads the screen parsed from the fragment arguments.
 */
package inv.feature.entrypoint.presentation

import android.net.Uri
import android.os.Bundle
import androidx.activity.t_2
import app.bundle.BundleCompat
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import app.feature.UriOpener
import entryevents.InAppUpdateAlert
import entryevents.NotificationAlert
import entryevents.RouterEvent
import entryevents.StabilityAlert
import app.contentapi.EnterAppNavigator
import inv.convey.action.Batch
import inv.convey.action.RemoveStack
import inv.convey.action.SelectStack
import inv.coreui.extensions.showWrongLinkAlertFor
import inv.coreui.fragment.BaseScopeFragment
import inv.extensions.launchAndCollectIn
import inv.feature.entrypoint.di.EntrypointFeatureImpl
import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import inv.feature.entrypoint.presentation.navigation.MoveMainStacksToDefaultState
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.currency3.UiHelpers
import ru.melrano.investor.R
import storydeeplink.isStoryDeeplink

class EnterAppProxyFragment : BaseScopeFragment(0) {

    /**
     * Read once from the "convey_screen" argument; requireNotNull throws if it is missing, so this
     * fragment must always be created with that screen in its arguments.
     */
    private val screen: EnterAppProxyFragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", EnterAppProxyFragmentScreen::class.java)
        )
    }

    /**
     * The screen is handed to the view model through Koin parameters, so touching the view model
     * also forces the screen argument to be read.
     */
    private val viewModel: EnterAppViewModel by viewModel {
        parametersOf(screen)
    }

    /**
     * Resolved lazily from the fragment scope on first use, which happens only inside the
     * collectors started in onCreate.
     */
    private val enterAppNavigator: EnterAppNavigator by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<EnterAppNavigator>()
    }

    override val dependencies = listOf(EntrypointFeatureImpl)

    /**
     * Story links only open when the host activity implements UriOpener; otherwise nothing
     * happens, including no call to openEnterApp.
     */
    private suspend fun handleStoryDeeplink(uri: Uri) {
        // The activity is captured before suspending so the same opener receives the uri
        val opener = activity as? UriOpener
        if (opener != null) {
            enterAppNavigator.openEnterApp(this@EnterAppProxyFragment, true)
            opener.openUri(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each loading state emitted is passed straight to the navigator together with this
        // fragment.
        viewModel.loadingState.launchAndCollectIn(this) {
            enterAppNavigator.openEnterAppProxy(this, it)
        }

        viewModel.alertFlow.launchAndCollectIn(this) {
            // For StabilityAlert, a missing title or message becomes an empty string when the
            // other one is present; when both are null, both take R.string.app_stability_title.
            when (it) {
                is NotificationAlert -> findConveyRouterInParents().showDialog(
                    NotificationDialogScreen(
                        title = it.title,
                        message = it.message
                    )
                )

                is InAppUpdateAlert -> findConveyRouterInParents().showDialog(
                    InAppUpdateInfoScreen(manualUpdate = false)
                )

                is StabilityAlert -> findConveyRouterInParents().showDialog(
                    NotificationDialogScreen(
                        title = it.title ?: if (it.message != null) "" else getString(R.string.app_stability_title),
                        message = it.message ?: if (it.title != null) "" else getString(R.string.app_stability_title)
                    )
                )
            }

        }

        viewModel.screenFlow.launchAndCollectIn(this) { event ->
            when (event) {
                is RouterEvent.Back -> {
                    val router = findConveyRouterInParents()

                    val popToDestination = screen.popToDestination
                    // The stack to close is read from router.state while the list is built, before
                    // dispatch, so RemoveStack targets the stack that was current before
                    // SelectStack switches away from it.
                    if (!screen.shouldStartFromRootScreen && popToDestination != null) {
                        router.state
                        router.dispatch(
                            Batch(
                                listOf(
                                    SelectStack(popToDestination),
                                    RemoveStack(router.state.currentStackId)
                                )
                            )
                        )
                    } else {
                        router.dispatch(
                            MoveMainStacksToDefaultState
                        )
                    }

                    // Runs after both branches, so a back event always ends by calling
                    // openEnterApp with false.
                    enterAppNavigator.openEnterApp(this, false)
                }

                is RouterEvent.Deeplink -> {
                    // Any exception thrown while resolving the router, resetting stacks or opening
                    // the link is logged and turned into a wrong-link alert.
                    runCatching {
                        val router = findConveyRouterInParents()
                        UiHelpers.selectStackAndBackToRoot(router)

                        // For story links, the stack is reset first, then openEnterApp is called
                        // with true; other links call it with false and are opened through the
                        // router.
                        if (event.uri.isStoryDeeplink) {
                            handleStoryDeeplink(event.uri)
                        } else {
                            enterAppNavigator.openEnterApp(this, false)
                            t_2.openDeeplink(router, event.uri)
                        }
                    }.onFailure { error ->
                        Timber.d(error)
                        // With no attached activity, the lambda returns early and no alert is
                        // shown.
                        showWrongLinkAlertFor(activity ?: return@launchAndCollectIn)
                    }
                }
            }
        }
    }
}
