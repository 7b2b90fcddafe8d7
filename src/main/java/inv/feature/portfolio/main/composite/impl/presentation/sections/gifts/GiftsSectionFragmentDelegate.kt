/*
 * Shows the gift section inside a composite page. The adapter is placed into the given cell
 * container at construction, and on attach a coroutine loads gifts for the host page's portfolio
 * item through GiftsSectionPresenter. The host must be a PortfolioItemContentPageFragment and the
 * container a SingleCellGroup, otherwise the casts throw.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.gifts

import inv.requkler.cell.CellContainer
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel

class GiftsSectionFragmentDelegate(host: CompositeHost, cellContainer: CellContainer) :
    CompositeFragmentDelegate(host) {

    private val portfolioItem: PortfolioItem by lazy(LazyThreadSafetyMode.NONE) {
        (host as PortfolioItemContentPageFragment).portfolioItem
    }

    private val viewModel: GiftSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved through Koin from the main portfolio fragment's view model store with this
        // delegate's scope, so the view model and its expanded states outlive this delegate.
        resolveViewModel(
            GiftSectionViewModel::class,
            host.fragment.findMainPortfolioFragment.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
        )
    }

    private val adapter = HeaderedItemList()
    private val giftsSection by lazy {
        GiftsSectionPresenter(
            viewModel,
            host.fragment,
            adapter
        )
    }

    init {
        (cellContainer as SingleCellGroup).setCell(adapter)
    }

    override fun onAttachDelegate() {
        requireCoroutineScope().launch { giftsSection.loadGifts(portfolioItem) }
    }
}
