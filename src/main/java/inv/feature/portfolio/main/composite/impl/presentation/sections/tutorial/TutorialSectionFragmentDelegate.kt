/*
 * Builds the tutorial part of a composite portfolio page. When attached, it collects the view
 * model's state into a TutorialStateCollector, which fills or clears the list this delegate puts
 * into the container, and may move the pair group's second cell into its head. The view model, the
 * analytics listener and the portfolio item are all created lazily on first use. The host must be
 * a PortfolioItemContentPageFragment and the container a SingleCellGroup, or the casts below
 * throw.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial

import app.portfolio.analytics.PortfolioAnalyticsListener
import android.view.View
import app.cells.BindableItem
import inv.requkler.cell.CellContainer
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import app.cells.PairCellGroup
import app.cells.SingleCellGroup
import inv.coreui.extensions.openUrlSafely
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.feature.tutorials.api.presentation.cell.TutorialBannerCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

internal class TutorialSectionFragmentDelegate(
    host: CompositeHost,
    container: CellContainer,
    private val section: PortfolioTutorialSection,
) : CompositeFragmentDelegate(host) {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so first access must happen on one
     * thread; here that is the banner click handler.
     */
    private val analyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get<PortfolioAnalyticsListener>() }
    /**
     * First read while the view model is being created; a host of another fragment type fails here
     * with ClassCastException.
     */
    private val portfolioItem by lazy(LazyThreadSafetyMode.NONE) { (host as PortfolioItemContentPageFragment).portfolioItem }

    // Resolved against this delegate's store and scope, with the host fragment's creation extras
    private val viewModel: TutorialSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            TutorialSectionViewModel::class,
            viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
        ) {
            parametersOf(
                portfolioItem,
                section.data,
            )
        }
    }

    /**
     * Null when the container is not a PairCellGroup, in which case the collector skips all head
     * handling.
     */
    internal val pairGroup = container as? PairCellGroup
    /**
     * The cell in the pair's second slot, which the collector sets as head while the banner is
     * shown.
     */
    internal val tutorialCell = pairGroup?.secondOrNull

    internal val sectionList = HeaderedItemList().also { list ->
        (container as SingleCellGroup).setCell(list)
        list.refreshVisibility()
        list.listener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, position: Any?) {
                // Clicks on other items are ignored; a banner click first logs help opened, then
                // opens the banner's deeplink.
                if (item is TutorialBannerCell) {
                    analyticsListener.onHelpOpened()
                    host.fragment.openUrlSafely(item.viewData.deeplink)
                }
            }
        }
    }

    override fun onAttachDelegate() {
        // Read once per attach and handed to the collector as the height of the spacer below the
        // banner.
        val margin = host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
        // Each attach starts a new collection in the delegate's coroutine scope and reuses the
        // same lazily created view model.
        requireCoroutineScope().launch {
            viewModel.state.collect(TutorialStateCollector(this@TutorialSectionFragmentDelegate, margin))
        }
    }
}
