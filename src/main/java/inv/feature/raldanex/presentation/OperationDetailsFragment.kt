/*
 * Shows one payout's operation details. onCreate asks the parent-scoped view model to load the
 * data named by the screen argument. Once the view exists, four collectors on its state, live only
 * while the view is started, fill the list and title, fade the loading and error views, and act on
 * one-off events. Each event opens a bottom sheet or a deeplink through the router found in the
 * parent fragments and is then cleared from the state. Views are inflated through a cloned
 * inflater that carries the scope's factory.
 */
package inv.feature.raldanex.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.t_2
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.clicks2.ViewBindingDelegate
import app.dependency.DependencyProvider
import app.raldanex.state.LayoutInflaterFactoryHolder
import app.raldanex.state.OpenDeeplink
import app.raldanex.state.OperationDetailsViewModelParams
import app.raldanex.state.ShowBottomSheet
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corppayouts.impl.databinding.CpLayoutDistributionCardFragmentBinding
import inv.feature.raldanex.di.RaldaNexFeatureImpl
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.fadeView
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.showDialog

/**
 * Operation details of one payout: the cells of [OperationDetailsViewModel] under a toolbar, with
 * the loading and error views of the distribution card layout.
 */
internal class OperationDetailsFragment :
    BaseScopeFragment(R.layout.cp_layout_distribution_card_fragment),
    DependencyProvider {

    override val dependencies = listOf(RaldaNexFeatureImpl)

    /**
     * Held for the fragment's whole life and set on the new list in each onViewCreated, so it
     * outlives view re-creation.
     */
    private val adapter = CellAdapter()

    private val binding by ViewBindingDelegate(CpLayoutDistributionCardFragmentBinding::bind)

    /**
     * Resolved from the fragment's scope on first use, without synchronisation, so it relies on
     * being read from one thread.
     */
    private val inflaterFactory by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<LayoutInflaterFactoryHolder>()
    }

    /**
     * Fails when there is no parcelable under convey_screen: requireArguments throws when there
     * are no arguments, and requireNotNull throws when the entry is missing.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", OperationDetailsScreen::class.java),
        )
    }

    // Shared with the parent fragment, as the details bottom sheet reads it from there
    private val viewModel by viewModel<OperationDetailsViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Runs on every creation, including re-creation, so loadData is called again with the same
     * arguments even though the parent keeps the view model alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadData(
            OperationDetailsViewModelParams(screen.reference, screen.couponId, screen.agreement, screen.isin),
        )
    }

    /**
     * The clone uses the activity as its context and gets the holder's factory, so this fragment's
     * views are created through that factory without changing the activity's own inflater.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val factoryHolder = inflaterFactory
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(requireActivity())
            .also { it.factory2 = factoryHolder.factory }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view drops below STARTED and start again on return,
            // collecting the state anew.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        adapter.updateSections(state.cells, true)
                        binding.toolbar.title = state.title
                    }
                }
                launch {
                    viewModel.uiState.map { it.isLoading }.collect { binding.emptyView.root.fadeView(it) }
                }
                launch {
                    // The error view's kind and button handler are set only while there is an
                    // error; when the error clears, the view fades out and keeps the old handler.
                    viewModel.uiState.map { it.errorEvent }.collect { errorEvent ->
                        binding.errorView.fadeView(errorEvent != null)
                        if (errorEvent != null) {
                            binding.errorView.errorKind = errorEvent.errorKind
                            binding.errorView.onButtonClickListener = errorEvent.onClick
                        }
                    }
                }
                launch {
                    viewModel.uiState.mapNotNull { it.event }.collect { event ->
                        when (event) {
                            is ShowBottomSheet -> findConveyRouterInParents()
                                .showDialog(OperationDetailsDialogScreen(event.dialogKey))
                            is OpenDeeplink -> t_2.openDeeplink(findConveyRouterInParents(), event.deeplink)
                        }
                        // Cleared once handled, so a restarted collector does not repeat it
                        viewModel.mutableState.update { it.copy(event = null) }
                    }
                }
            }
        }
    }
}
