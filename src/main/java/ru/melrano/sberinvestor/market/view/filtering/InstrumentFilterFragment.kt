/*
 * Builds the sorting-and-filters screen for one market: it loads the view model when the fragment
 * is created, binds a sort list and a filter list to adapters whose callbacks pass user actions to
 * the view model, and redraws from the view model's live data. Filter rows that need a choice list
 * come back through filterTypeTrigger, and filterDialog maps them to a dialog screen for this
 * screen's market. Apply, toolbar back and resetTrigger all leave the screen through the router
 * found among the parent fragments. dependencies and filterDialog both read screen, so they need
 * the fragment arguments to be set.
 */
package ru.melrano.sberinvestor.market.view.filtering

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.os.BundleCompat as BundleParcelables
import databinding.FmtInstrumentFilterBinding
import dependencies.DependencyProvider
import app.market3.MarketFilterFactory.getFilterFeatureApi
import inv.convey.screen.Dialog
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.welsaria.api.presentation.navigation.DifficultFilterHelpDialogScreen
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel
import ru.melrano.sberinvestor.market.models.domain.FilteringType
import ru.melrano.sberinvestor.market.presentation.navigation.AssetsFilterDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.BondTypeFilterDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.CountryFilterDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.CouponTypeFilterDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentFilterScreen
import ru.melrano.sberinvestor.market.presentation.navigation.IssuerTypeFilterDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.MaturityPeriodFilterDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.SectorFilterDialogScreen
import ru.melrano.sberinvestor.market.view.sorting.SortingItemsAdapter
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate

class InstrumentFilterFragment : BaseScopeFragment(R.layout.fmt_instrument_filter), DependencyProvider {

    private val binding by ViewBindingDelegate(FmtInstrumentFilterBinding::bind)

    // The screen object is passed in the fragment arguments by the navigation library
    internal val screen by lazy(LazyThreadSafetyMode.NONE) {
        // A missing or wrongly typed "convey_screen" argument throws IllegalArgumentException on
        // first access rather than giving null; NONE skips locking, and the value is computed once
        // per fragment instance.
        requireNotNull(
            BundleParcelables.getParcelable(requireArguments(), "convey_screen", InstrumentFilterScreen::class.java)
        )
    }
    internal val viewModel by viewModel<InstrumentFilterViewModel>()

    /**
     * The getter builds a new list on every read and goes through screen, so reading it before the
     * arguments are attached throws.
     */
    override val dependencies get() = listOf(getFilterFeatureApi(screen.marketScopeType))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment creation and
        // not again each time the view is recreated.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            setTitle(R.string.sort_and_filters)
            CommonUtils2.setupBackNavigation(this)
            setNavigationOnClickListener {
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@InstrumentFilterFragment))
            }
        }

        val sortingItemsAdapter = SortingItemsAdapter(viewModel::selectSorting)

        binding.rvSortingOptions.run {
            // With no animator, rows replaced by submitList redraw at once without change
            // animations.
            itemAnimator = null
            adapter = sortingItemsAdapter
        }
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is not
        // stacked again when the view is recreated.
        viewModel.sortingItems.observe(viewLifecycleOwner) { sortingItemsAdapter.submitList(it) }

        binding.sortingHeader.run {
            setActionButtonText(getString(R.string.discard))
            setActionButtonVisibility(View.VISIBLE)
            // This resets only the sorting; filters have their own discard button.
            setButtonActionOnClickListener { viewModel.discardSortingChanges() }
        }

        // The callbacks are, in order: row click, check toggle and help click, and the help click
        // opens DifficultFilterHelpDialogScreen.
        val filterItemsAdapter = FilteringItemsAdapter(
            viewModel::onFilterClicked,
            viewModel::onFilterChecked,
            {
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this), DifficultFilterHelpDialogScreen)
            },
        )
        binding.rvFilterOptions.run {
            itemAnimator = null
            adapter = filterItemsAdapter
        }

        binding.discardFilter.setOnClickListener { viewModel.discardFilterChanges() }
        viewModel.filterItems.observe(viewLifecycleOwner) { filterItemsAdapter.submitList(it) }
        // The count is shown as bare text, e.g. 42 sets the label to "42".
        viewModel.resultCount.observe(viewLifecycleOwner) { binding.btnApply.text = it.toString() }
        // 0 hides the discard button and 3 shows it.
        viewModel.selectedCount.observe(viewLifecycleOwner) { binding.discardFilter.isVisible = it > 0 }
        viewModel.filterTypeTrigger.observe(viewLifecycleOwner) {
            // Types that filterDialog maps to null, such as toggle-only rows, open nothing.
            filterDialog(it)?.let { dialog -> CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this), dialog) }
        }
        // Apply only navigates back and makes no view model call here.
        binding.btnApply.setOnClickListener { CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this)) }
        // A reset that the view model signals also closes the screen.
        viewModel.resetTrigger.observe(viewLifecycleOwner) {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        }
    }

    /** The selection dialog of a choice filter row, for this screen's market; null for other rows. */
    private fun filterDialog(type: FilteringType): Dialog? = when (type) {
        FilteringType.CURRENCY -> AssetsFilterDialogScreen(screen.marketScopeType)
        FilteringType.SECTOR -> SectorFilterDialogScreen(screen.marketScopeType)
        FilteringType.COUNTRY -> CountryFilterDialogScreen(screen.marketScopeType)
        FilteringType.BOND_TYPE -> BondTypeFilterDialogScreen(screen.marketScopeType)
        FilteringType.ISSUER -> IssuerTypeFilterDialogScreen(screen.marketScopeType)
        FilteringType.COUPON -> CouponTypeFilterDialogScreen(screen.marketScopeType)
        FilteringType.DAYS_TO_REDEMPTION -> MaturityPeriodFilterDialogScreen(screen.marketScopeType)
        else -> null
    }
}
