/*
 * Shows one category page of an analytic selection as a list of instrument cells followed by an
 * authors cell, all built from a screen object read from the fragment arguments. The view model is
 * taken from the parent fragment, and its events replace the instrument cells with those of the
 * category whose businessId matches this page. Tapping a stock or bond cell logs a funnel step
 * when the analytics toggle is on, then navigates to the instrument screen through the router
 * found among the parent fragments.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.fragment

import app.analytics9.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.clicks2.ViewBindingDelegate
import app.cells.BindableItem
import app.cells.HeaderedItemList
import dependency.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.analyticselection.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionCategoryPageFmtBinding
import inv.feature.infoservice.analyticselection.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionCategoryAuthorsCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionCategoryBondCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionCategoryStockCell
import inv.feature.infoservice.analyticselection.impl.presentation.model.CategoryInstrumentViewState
import inv.feature.infoservice.analyticselection.impl.presentation.model.ContentType
import inv.feature.infoservice.analyticselection.impl.presentation.navigation.RegularSelectionCategoryPageScreen
import inv.feature.infoservice.analyticselection.impl.presentation.viewmodel.RegularSelectionCategoryViewModel
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.core.os.BundleCompat as ParcelableBundles
import ru.melrano.investor.R
import app.settings2.FeatureToggles
import unnamed.CommonUtils2

internal class RegularSelectionCategoryPageFragment :
    BaseScopeFragment(R.layout.analytic_selection_category_page_fmt), DependencyProvider {
    /**
     * Read once from the arguments under "convey_screen"; requireNotNull throws if the parcelable
     * is absent, so the fragment cannot be used without it. The lazy has no locking, so it should
     * be read from one thread.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            ParcelableBundles.getParcelable(
                requireArguments(),
                "convey_screen",
                RegularSelectionCategoryPageScreen::class.java
            )
        )
    }

    private val binding: AnalyticSelectionCategoryPageFmtBinding by ViewBindingDelegate(
        AnalyticSelectionCategoryPageFmtBinding::bind
    )

    /**
     * Kept as a field so later updates change its contents in place without adding the section
     * again.
     */
    private val itemList = HeaderedItemList()
    /**
     * Both the adapter and the list live on the fragment, not the view, so they keep their cells
     * when the view is destroyed and recreated.
     */
    private val cellAdapter = CellAdapter()

    /**
     * Resolved from the scope on first use, which can be the first click.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsLogger>()
    }
    private val featureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }

    // The view model is shared with the parent fragment
    private val viewModel by viewModels<RegularSelectionCategoryViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override val dependencies = listOf(SolleVelFeatureImpl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.secondaryListView.setDetachableAdapter(cellAdapter)

        // Sections are added only while the adapter is empty; on a recreated view they already
        // exist, and adding them again would duplicate them. The instrument list goes first, so
        // instruments sit above the authors cell.
        if (cellAdapter.cellCount() == 0) {
            cellAdapter.addSection(itemList)
            cellAdapter.addSection(
                RegularSelectionCategoryAuthorsCell(
                    authorsData = screen.categoryViewState.authors,
                    allAuthorsTitle = getString(R.string.analytic_selection_disclaimer),
                    onAllAuthorsClick = {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(this),
                            InfoServiceInfoScreen.DisclaimerScreen(
                                screen.categoryViewState.disclaimerType,
                                null
                            )
                        )
                    },
                    brand = screen.categoryViewState.brand
                )
            )

            // Initial fill from the screen's own data, shown before any view model event arrives.
            itemList.update(
                items = screen.categoryViewState.instruments.toCells(),
                diffing = true
            )
        }

        // The collection runs in the view's lifecycle scope, so it stops when the view is
        // destroyed and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                // A null event, a missing matching category or null instruments leave the list
                // unchanged. For example, with categories A and B in the event and a page for B,
                // only B's instruments replace the list.
                it?.categories?.firstOrNull { category ->
                    category.businessId == screen.categoryViewState.businessId
                }?.instruments?.let { instruments ->
                    itemList.update(
                        items = instruments.toCells(),
                        diffing = true
                    )
                }
            }
        }
    }

    /**
     * The cell type comes from the page's contentType, not from each instrument. disablePartition
     * is true only for the last index: with 3 instruments only index 2 gets it, and a single
     * instrument at index 0 gets it too.
     */
    private fun List<CategoryInstrumentViewState>.toCells(): List<BindableItem<*>> {
        return mapIndexed { index, instrument ->
            val disablePartition = index == lastIndex
            when (screen.categoryViewState.contentType) {
                ContentType.STOCKS -> RegularSelectionCategoryStockCell(
                    viewState = instrument,
                    disablePartition = disablePartition
                ) {
                    // Stock clicks log a null categoryName; the bond branch passes the page's
                    // categoryName instead.
                    val businessId = screen.categoryViewState.businessId
                    if (featureToggles.isAnalyticsEnabled()) {
                        analytics.trackFunnelStep(
                            businessId = businessId,
                            isin = instrument.isin,
                            ticker = instrument.ticker,
                            categoryName = null
                        )
                    }
                    // Both branches navigate with the page's businessId as id plus the tapped
                    // instrument's isin, ticker and classCode.
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@RegularSelectionCategoryPageFragment),
                        screen = RegularNavigationInstrumentScreen(
                            id = screen.categoryViewState.businessId,
                            isin = instrument.isin,
                            ticker = instrument.ticker,
                            classCode = instrument.classCode
                        )
                    )
                }
                ContentType.BONDS -> RegularSelectionCategoryBondCell(
                    viewState = instrument,
                    disablePartition = disablePartition
                ) {
                    val businessId = screen.categoryViewState.businessId
                    val categoryName = screen.categoryViewState.categoryName
                    if (featureToggles.isAnalyticsEnabled()) {
                        analytics.trackFunnelStep(
                            businessId = businessId,
                            isin = instrument.isin,
                            ticker = instrument.ticker,
                            categoryName = categoryName
                        )
                    }
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@RegularSelectionCategoryPageFragment),
                        screen = RegularNavigationInstrumentScreen(
                            id = screen.categoryViewState.businessId,
                            isin = instrument.isin,
                            ticker = instrument.ticker,
                            classCode = instrument.classCode
                        )
                    )
                }
            }
        }
    }
}
