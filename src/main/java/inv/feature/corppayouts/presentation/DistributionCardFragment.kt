/*
 * Shows a distribution card screen from the screen arguments, using a view model shared with the
 * parent fragment. onCreate asks that view model to load data, and onViewCreated starts collectors
 * that render its uiState into the list, toolbar and loading and error overlays while the view is
 * at least STARTED. One-shot events in the state open a bottom sheet, navigate or open a deeplink,
 * then are cleared through mutableState. Card cell clicks go back to the view model as deeplink
 * events, and screen-show and banner-show analytics are de-duplicated through the tracker's
 * sentEvents.
 */
package inv.feature.corppayouts.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.raldanex.state.DistributionCardViewModelParams
import app.raldanex.state.LayoutInflaterFactoryHolder
import app.raldanex.state.NoOpIconProvider
import app.raldanex.state.OpenDeeplink
import app.raldanex.state.ShowBottomSheet
import androidx.activity.t_2
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corppayouts.di.RaldaNexFeatureImpl
import inv.feature.corppayouts.impl.databinding.CpLayoutDistributionCardFragmentBinding
import inv.feature.corppayouts.presentation.cells.CardCell
import inv.feature.corppayouts.presentation.cells.HintBannerCell
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.requkler.CellAdapter
import inv.requkler.flow.events
import inv.feature.raldanex.presentation.DistributionCardScreen
import inv.feature.raldanex.presentation.DistributionCardViewModel
import inv.feature.raldanex.presentation.OperationDetailsScreen
import inv.feature.raldanex.presentation.RaldaNexInfoDialogScreen
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.fadeView
import unnamed.goBack
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate

internal class DistributionCardFragment :
    BaseScopeFragment(R.layout.cp_layout_distribution_card_fragment),
    DependencyProvider {

    override val dependencies = listOf(RaldaNexFeatureImpl)

    private val adapter = CellAdapter()

    private val binding by ViewBindingDelegate(CpLayoutDistributionCardFragmentBinding::bind)

    /**
     * Resolved from the fragment scope on first use in onGetLayoutInflater; NONE skips locking, so
     * this is only safe to read from one thread.
     */
    private val featureComponent by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<LayoutInflaterFactoryHolder>()
    }

    /**
     * requireArguments throws when no bundle was set, and requireNotNull throws when the bundle
     * has no DistributionCardScreen under SCREEN_ARG_KEY.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), SCREEN_ARG_KEY, DistributionCardScreen::class.java),
        )
    }

    // The view model is shared with the parent fragment
    private val viewModelLazy by viewModel<DistributionCardViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation of this fragment, including recreation, while the shared view
        // model may outlive it and receive the same params again.
        viewModelLazy.loadData(
            params = DistributionCardViewModelParams(
                reference = screenData.reference,
                couponId = screenData.couponId,
                agreement = screenData.agreement,
                isin = screenData.isin,
            ),
        )
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val factoryHolder = featureComponent
        val activity = requireActivity()

        // The inflater is cloned onto the activity context and given the feature's factory2, so
        // views in this layout are created through that factory without changing the inflater that
        // super returned.
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(activity)
            .also { inflater -> inflater.factory2 = factoryHolder.factory }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter belongs to the fragment, not the view, so it is reattached each time the
        // view is recreated.
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Child collectors are cancelled on STOP and started again on START, so each restart
            // receives the current state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModelLazy.uiState.collect { state ->
                        adapter.updateSections(state.cells, true)
                        binding.toolbar.title = state.title

                        // Each analytics event is sent only once per tracker
                        val currentState = viewModelLazy.mutableState.value
                        val tracker = viewModelLazy.analytics
                        // add reports the key as new only once per tracker, so the show event is
                        // not logged again after each START or view recreation.
                        val screenShown = tracker.sentEvents.add("VelnoTro CardDetailsScreen Show")
                        val analytics = tracker.analytics
                        if (screenShown) {
                            analytics.logEventPairs(
                                "VelnoTro CardDetailsScreen Show",
                                "action_type" to currentState.title,
                            )
                        }
                        // The && short-circuits, so the banner key is recorded only after a
                        // HintBannerCell appears; a banner shown later is still logged once.
                        if (currentState.cells.any { cell -> cell is HintBannerCell } &&
                            tracker.sentEvents.add("VelnoTro CardDetailsScreen Banner Show")
                        ) {
                            analytics.logEvent("VelnoTro CardDetailsScreen Banner Show", null)
                        }
                    }
                }

                launch {
                    viewModelLazy.uiState.map { state -> state.isLoading }.collect { isLoading ->
                        binding.emptyView.root.fadeView(isLoading)
                    }
                }

                launch {
                    viewModelLazy.uiState.map { state -> state.errorEvent }.collect { errorEvent ->
                        binding.errorView.let { errorView ->
                            errorView.fadeView(errorEvent != null)

                            // When errorEvent is null the view only fades out and keeps its last
                            // errorKind and listener.
                            if (errorEvent != null) {
                                errorView.errorKind = errorEvent.errorKind
                                errorView.onButtonClickListener = errorEvent.onClick
                            }
                        }
                    }
                }

                launch {
                    // States without an event are skipped, so only pending events reach the when
                    // below.
                    viewModelLazy.uiState.mapNotNull { state -> state.event }.collect { event ->
                        when (event) {
                            is ShowBottomSheet -> findConveyRouterInParents()
                                .showDialog(RaldaNexInfoDialogScreen(dialogKey = event.dialogKey))
                            is NoOpIconProvider -> findConveyRouterInParents().navigateForward(
                                OperationDetailsScreen(
                                    reference = screenData.reference,
                                    couponId = screenData.couponId,
                                    agreement = screenData.agreement,
                                    isin = screenData.isin,
                                ),
                            )

                            is OpenDeeplink -> t_2.openDeeplink(findConveyRouterInParents(), event.deeplink)
                            else -> Unit
                        }

                        // Clearing the event after handling stops a restart on START from
                        // collecting the same state and repeating the navigation or dialog.
                        viewModelLazy.mutableState.update { state -> state.copy(event = null) }
                    }
                }

                launch {
                    // Only CardCell events are handled: the first argument is turned to text and
                    // parsed as a Uri, and an empty argument list is ignored.
                    adapter.events.collect { (cell, _, args) ->
                        if (cell is CardCell) {
                            args.firstOrNull()?.toString()?.let { deeplink ->
                                viewModelLazy.onEvent(OpenDeeplink(deeplink = Uri.parse(deeplink)))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The arguments bundle must store the DistributionCardScreen under this key, or screenData
         * throws on first use.
         */
        private const val SCREEN_ARG_KEY = "convey_screen"
    }
}
