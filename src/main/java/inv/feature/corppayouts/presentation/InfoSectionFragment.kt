/*
 * Shows a list of cells with a toolbar, a loading view and an error view, all driven by an
 * InfoSectionViewModel that belongs to the parent fragment. Loading starts once per fragment
 * instance in onCreate. While the view is at least STARTED, four coroutines collect the same
 * uiState: one fills the adapter and title, one toggles loading, one shows errors, and one handles
 * pending cell events. After a cell event is handled, it is cleared in the shared state, so
 * collecting again does not replay it. Views are inflated through a factory taken from the
 * fragment's scope.
 */
package inv.feature.corppayouts.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope as lifecycleCoroutineScope
import app.raldanex.state.ErrorEvent
import inv.feature.raldanex.presentation.InfoSectionViewModel
import inv.feature.raldanex.presentation.PayoutsAction as InfoSectionCellEvent
import dependencies.DependencyProvider
import app.raldanex.state.LayoutInflaterFactoryHolder
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corppayouts.di.RaldaNexFeatureImpl
import inv.feature.corppayouts.impl.databinding.CpLayoutInfoSectionFragmentBinding
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.fadeView
import unnamed.findConveyRouterInParents
import app.clicks2.ViewBindingDelegate

internal class InfoSectionFragment : BaseScopeFragment(R.layout.cp_layout_info_section_fragment),
    DependencyProvider {

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in onViewCreated.
     */
    private val adapter = CellAdapter()

    /**
     * Resolved on first use in onGetLayoutInflater; NONE skips locking because only the main
     * thread reads it.
     */
    private val layoutFactory by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<LayoutInflaterFactoryHolder>()
    }
    private val binding by ViewBindingDelegate(CpLayoutInfoSectionFragmentBinding::bind)

    override val dependencies = listOf(RaldaNexFeatureImpl)

    // The view model is shared with the parent fragment
    private val viewModel by viewModel<InfoSectionViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so a view rebuilt from the back stack
        // does not reload the data.
        viewModel.loadData()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val factoryHolder = layoutFactory
        val activity = requireActivity()

        // The factory is set on a clone that uses the activity as context, which leaves the
        // inflater returned by super unchanged.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(activity)
        inflater.factory2 = factoryHolder.factory

        return inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        viewLifecycleOwner.lifecycleCoroutineScope.launch {
            // The collectors are cancelled when the view drops below STARTED and are relaunched on
            // return. Each relaunch receives the current uiState again, which is why a handled
            // event must be cleared.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        adapter.updateSections(it.cells, true)
                        binding.toolbar.title = it.title
                        // The show event is sent only once per tracker
                        val tracker = viewModel.analyticsTracker
                        if (tracker.sentEvents.add("VelnoTro InfoScreen Show")) {
                            tracker.analytics.logEvent("VelnoTro InfoScreen Show", null)
                        }
                    }
                }
                launch {
                    viewModel.uiState.map { it.isLoading }.collect {
                        // True shows the loading group and false hides it, the same way
                        // handleErrorEvent shows or hides its view.
                        binding.emptyView.group.fadeView(it)
                    }
                }
                launch {
                    // Null is passed through as well, so clearing the error hides the error view.
                    viewModel.uiState.map { it.errorEvent }.collect(::handleErrorEvent)
                }
                launch {
                    // Null events are dropped, so handleCellEvent only sees pending events.
                    viewModel.uiState.mapNotNull { it.event }.collect(::handleCellEvent)
                }
            }
        }
    }

    private fun handleErrorEvent(event: ErrorEvent?) {
        with(binding.errorView) {
            fadeView(event != null)
            // When the event is null, the view fades out but keeps its last errorKind and click
            // listener.
            if (event != null) {
                errorKind = event.errorKind
                onButtonClickListener = event.onClick
            }
        }
    }

    private fun handleCellEvent(event: InfoSectionCellEvent) {
        // Only OpenDeeplink navigates and logs a click. Any other event is cleared below without
        // any effect.
        when (event) {
            is InfoSectionCellEvent.OpenDeeplink -> {
                t_2.openDeeplink(findConveyRouterInParents(), event.deeplink)
                val tracker = viewModel.analyticsTracker
                tracker.analytics.logEventPairs(
                    "VelnoTro InfoScreen Button Click",
                    "buttonName" to event.buttonName,
                )
            }
            else -> Unit
        }
        // The event is consumed once handled
        viewModel.mutableUiState.update { it.copy(event = null) }
    }
}
