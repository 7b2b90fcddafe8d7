/*
 * Binds a portfolio stories section to a composite host. On attach it picks the first known place
 * from the section's place names and asks the view model to load stories for it. It then collects
 * the view model's stories flow through a chain of collectors. PlaceMapCollector fills unknown
 * places with the chosen place, PlaceFilterCollector drops other places, and ItemMapCollector
 * swaps in idle when stories are hidden for the portfolio item. StateCollector then renders the
 * result. The collectors read this delegate's internal fields, which is why those fields are
 * internal.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import app.bpi.BpiConfigSource
import app.cells.SingleCellGroup
import app.listeners.CellActionDispatcher
import inv.library.composite.ui.injectUnsafe
import inv.requkler.cell.CellContainer
import app.cells.HeaderedItemList
import app.promo.PromoFlags
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.launch

public class StoriesSectionFragmentDelegate(
    host: CompositeHost,
    internal val container: CellContainer,
    internal val section: PortfolioStoriesSection,
) : CompositeFragmentDelegate(host) {

    override val dependencies: List<PortfolioCalsaNorFeatureImpl> = listOf(PortfolioCalsaNorFeatureImpl)

    /**
     * The host must be a PortfolioItemContentPageFragment, otherwise this cast throws on first
     * read; the lazy value is not synchronised, so it is meant for single-thread access.
     */
    internal val portfolioItem by lazy(LazyThreadSafetyMode.NONE) {
        (host as PortfolioItemContentPageFragment).portfolioItem
    }
    internal val viewModel: StoriesSectionViewModel by viewModel()
    /**
     * Owned by the parent fragment, so this view model is shared with anything else scoped to the
     * same parent.
     */
    internal val calsaNorViewModel : CalsaNorViewModel by viewModel(
        ownerProducer = { host.fragment.requireParentFragment() }
    )

    internal val cachedService: BpiConfigSource by injectUnsafe()
    internal val featureToggles: PromoFlags by injectUnsafe()

    /**
     * Runs at construction, so the container must already be a SingleCellGroup or the cast throws.
     */
    internal val sectionAdapter: HeaderedItemList = HeaderedItemList().apply {
        (container as SingleCellGroup).setCell(this)
        initialize()
        addDecorator(CellActionDispatcher(this@StoriesSectionFragmentDelegate, 8))
    }

    override fun onAttachDelegate() {
        // Names that map to UNKNOWN are skipped, so for an unrecognised name followed by a valid
        // one, the valid one wins; if none is valid the result is null.
        val placeName = section.data.placeNames
            .map(Place.Companion::fromValue)
            .filterNot(Place.UNKNOWN::equals)
            .firstOrNull()

        viewModel.loadStories(placeName)

        delegateScope.launch {
            // Mapping runs before filtering so values with an UNKNOWN place get placeName and then
            // pass the filter; with a null placeName only values whose place ends up null get
            // through.
            viewModel.storiesStateFlow
                .collect(
                    PlaceMapCollector(
                        PlaceFilterCollector(
                            ItemMapCollector(
                                StateCollector(this@StoriesSectionFragmentDelegate),
                                this@StoriesSectionFragmentDelegate,
                            ),
                            placeName,
                        ),
                        placeName,
                    )
                )
        }
    }
}
