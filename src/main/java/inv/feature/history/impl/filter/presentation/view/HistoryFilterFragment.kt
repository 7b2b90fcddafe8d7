/*
 * Shows the history filter screen: a list of filter options, one selection dialog per option type,
 * and buttons to apply or discard pending choices. Filter items flow from the view model into the
 * adapter, and clicks go back through `onFilterClicked`. The view model then emits a filter type
 * on `filterTypeLiveData`, which opens the matching dialog. Applying calls `applyFilter` before
 * navigating back. Discarding and the system back button both call `revertToApplied` on the view
 * model's filter store.
 */
package inv.feature.history.impl.filter.presentation.view

import unnamed.findConveyRouterInParents
import unnamed.CommonUtils2.Companion.goBack
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import dependencies.AgreementOption
import feature.DependencyProvider
import app.feature2.FeatureFlags
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.history.api.domain.filter.HistoryFilteringType
import inv.feature.history.impl.databinding.FmtHistoryFilterBinding
import inv.feature.history.impl.filter.presentation.adapter.FilteringItemsAdapter
import inv.feature.history.impl.filter.presentation.viewmodel.HistoryFilterViewModel
import inv.feature.history.impl.presentation.navigation.HistoryFilterScreen
import lifecycle.collectWhenStartedIn
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R

class HistoryFilterFragment :
    BaseScopeFragment(R.layout.fmt_history_filter),
    DependencyProvider {

    private val binding by ViewBindingDelegate(FmtHistoryFilterBinding::bind)

    /**
     * Read from the arguments under "convey_screen", and `requireNotNull` throws if it is missing.
     * The first read happens when the view model is built.
     */
    private val screen: HistoryFilterScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                HistoryFilterScreen::class.java
            )
        ) as HistoryFilterScreen
    }

    /**
     * The screen's agreement is passed to the view model as a Koin parameter, so `screen` must
     * resolve first.
     */
    val viewModel: HistoryFilterViewModel by viewModel {
        parametersOf(screen.agreement)
    }

    /**
     * Resolved from this fragment's scope on first use, which is inside the filter-items
     * collector.
     */
    private val settings: FeatureFlags by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureFlags>()
    }

    override val dependencies: List<AgreementOption> = listOf(AgreementOption)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setTitle(R.string.filters)
            setNavigationOnClickListener { goBack(findConveyRouterInParents()) }
            inflateMenu(R.menu.menu_discard)
            setOnMenuItemClickListener {
                // Discards unapplied changes. Returning true marks the menu click as consumed.
                viewModel.repository.filterStore.revertToApplied()
                return@setOnMenuItemClickListener true
            }
        }

        val filterOptionsAdapter = FilteringItemsAdapter(viewModel::onFilterClicked)

        binding.rvFilterOptions.apply {
            // With no animator, each `setItems` update appears without change animations.
            itemAnimator = null
            adapter = filterOptionsAdapter
        }

        viewModel.filterItems.collectWhenStartedIn(viewLifecycleOwner) { filterElements ->
            filterOptionsAdapter.setItems(
                if (settings.isCommonMarketEnabled) {
                    filterElements.filter { filterItem -> filterItem.type != HistoryFilteringType.MARKET }
                } else {
                    filterElements
                }
            )
        }

        viewModel.filterTypeLiveData.observe(viewLifecycleOwner) { filterType ->
            filterType?.let {
                when (it) {
                    HistoryFilteringType.ACCOUNT -> AgreementFilterDialog()
                    HistoryFilteringType.OPERATION_TYPE -> OperationTypeFilterDialog.Factory.newInstance(false)
                    HistoryFilteringType.MARKET -> MarketFilterDialog()
                }.showNow(parentFragmentManager, it.name)
            }
        }

        binding.btnApply.setOnClickListener {
            // The filter is applied before leaving, so the screen underneath sees the new
            // selection.
            viewModel.applyFilter()
            goBack(findConveyRouterInParents())
        }

        viewModel.resetLiveData.observe(viewLifecycleOwner) {
            goBack(findConveyRouterInParents())
        }

        // The callback is bound to the view lifecycle. Back navigates away and then reverts
        // pending changes, the same as the discard menu item.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack(findConveyRouterInParents())
                viewModel.repository.filterStore.revertToApplied()
            }
        })
    }
}
