/*
 * Turns a push screen into navigation from behind a dialog fragment that shows nothing of its own.
 * The screen read from the arguments goes to the view model, and the fragment then collects its
 * proxy events while the view is alive. Each event becomes one navigation batch that starts with
 * Back. An expired event adds an alert dialog and an actual dialog event adds a bottom sheet. A
 * redirect instead tries to start an activity from its deeplink. The fragment Koin scope, with
 * PushLibraryImpl listed as its dependency, backs the view model.
 */
package inv.library.push.impl.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.fragment.app.DialogFragment
import app.bundle.BundleCompat
import app.dependency.DependencyProvider
import inv.convey.action.Back
import inv.convey.action.Batch
import app.navstate.NavAction
import inv.convey.action.ShowDialog
import inv.di.android.fragmentScope
import inv.library.push.api.presentation.AlertDialog
import inv.library.push.api.presentation.UniversalPushProxyScreen
import inv.library.push.impl.di.PushLibraryImpl
import inv.library.push.impl.presentation.BottomSheetDialog
import inv.library.push.impl.presentation.model.ProxyEvent
import inv.library.push.impl.presentation.viewmodel.UniversalPushProxyViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import org.koin.android.scope.AndroidScopeComponent
import unnamed.findConveyRouterInParents
import kotlin.LazyThreadSafetyMode

internal class UniversalPushProxyFragment : DialogFragment(), AndroidScopeComponent, DependencyProvider {

    override val scope: Scope by fragmentScope()
    override val dependencies: List<PushLibraryImpl> = listOf(PushLibraryImpl)

    // Screen passed to this dialog through its arguments bundle
    private val args by lazy(mode = LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no arguments were set, and requireNotNull throws when the
        // bundle holds no UniversalPushProxyScreen under "convey_dialog".
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", UniversalPushProxyScreen::class.java))
    }
    private val viewModel: UniversalPushProxyViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An empty Space is enough because the dialog only relays events and draws no content.
        return Space(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets the screen before collection starts below.
        viewModel.init(args)

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.proxyEvent.collect { event ->
                val conveyRouter = findConveyRouterInParents()
                conveyRouter.getState()
                // Back sits first so it runs before any dialog added later in the same batch, and
                // a Nothing event still dispatches Back alone.
                val actions = mutableListOf<NavAction>(
                    Back
                )
                when (event) {
                    ProxyEvent.Nothing -> Unit
                    is ProxyEvent.Expired -> {
                        val alertDialog = AlertDialog(
                            event.campaignId,
                            title = event.title,
                            event.message
                        )
                        actions.add(ShowDialog(alertDialog))
                    }

                    is ProxyEvent.Actual.Dialog -> {
                        val upperButton = event.higherButton
                        val lowerButton = event.lowerButton
                        // A missing button gives nulls for all five of its fields, and isPositive
                        // is passed as "true", "false" or null.
                        val bottomSheetDialog = BottomSheetDialog(
                            event.campaignId,
                            event.title,
                            event.message,
                            upperButton?.text,
                            upperButton?.uri,
                            upperButton?.isPositive?.toString(),
                            upperButton?.action,
                            upperButton?.copyValue,
                            lowerButton?.text,
                            lowerButton?.uri,
                            lowerButton?.isPositive?.toString(),
                            lowerButton?.action,
                            lowerButton?.copyValue
                        )
                        actions.add(ShowDialog(bottomSheetDialog))
                    }

                    is ProxyEvent.Actual.Redirect -> {
                        try {
                            // Clearing component and selector stops the deeplink from naming a
                            // fixed target, so the intent resolves by its other fields.
                            val intent = Intent.parseUri(event.deeplink, Intent.URI_INTENT_SCHEME)
                            intent.component = null
                            intent.selector = null
                            // A malformed deeplink or one with no matching activity is ignored,
                            // and Back is still dispatched.
                            startActivity(intent)
                        } catch (e: java.net.URISyntaxException) {
                        } catch (e: android.content.ActivityNotFoundException) {
                        }
                    }
                }
                // One batch is dispatched for each event.
                conveyRouter.dispatch(
                    Batch(actions)
                )
            }
        }
    }
}
