/*
 * Routes from an invisible fragment to the subscription destination stored in its arguments. The
 * screen is read lazily from the "convey_screen" argument, and the ordinal of its destination
 * selects which view-model event to fire. Observers of those events do the actual navigation.
 * Ordinal 0 sends creation params, which replace this screen with a SubscriptionScreen. Ordinal 1
 * posts an empty event that goes to a ProfileEntranceConnectionHandler built with this fragment
 * and 1.
 */
package inv.feature.subscription.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceConnectionHandler
import inv.feature.subscription.api.presentation.navigation.MainSubscriptionScreen
import inv.feature.subscription.impl.presentation.navigation.SubscriptionScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.subscription.SubscriptionEventsViewModel
import di.reports.modules.ReportsModule
import unnamed.findConveyRouterInParents
import unnamed.replaceScreens

internal class RootSubscriptionFragment : BaseScopeFragment(0) {

    override val dependencies = listOf(ReportsModule)

    /**
     * Unsynchronized lazy is enough because the value is only read in onViewCreated. It throws if
     * the arguments are missing or hold no screen under that key.
     */
    private val screen: MainSubscriptionScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", MainSubscriptionScreen::class.java)
        ) as MainSubscriptionScreen
    }

    private val viewModel by viewModel<SubscriptionEventsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Empty placeholder view: this fragment shows nothing and only routes to the next screen.
        return View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the destination event fires below.
        // The list destination's event puts the alerts list in this screen's place.
        viewModel.mutableVoidEvent.observe(viewLifecycleOwner, ProfileEntranceConnectionHandler(this, 1))
        viewModel.mutableCreateParamsEvent.observe(viewLifecycleOwner) {
            val nextStep = SubscriptionScreen(it)
            findConveyRouterInParents()
                .replaceScreens(nextStep)
        }
        val destination = screen.destination
        val params = screen.params
        // The first destination needs the creation params, the second one opens the list
        when (destination.ordinal) {
            // If params is null, requireNotNull throws IllegalArgumentException with the given
            // message, and no navigation happens.
            0 -> viewModel.mutableCreateParamsEvent.setValue(
                requireNotNull(params) {
                    "\u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u044e\u0442 \u0438\u0441\u0445\u043e\u0434\u043d\u044b\u0435 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u044b \u0434\u043b\u044f \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438"
                }
            )
            // postValue hands the value to the main thread, and the fresh Any() serves only to
            // trigger the observer. Any other ordinal fires no event.
            1 -> viewModel.mutableVoidEvent.postValue(Any())
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
