/*
 * Builds the instrument list section of a headered list when the delegate is created. If the view
 * model's feature toggle is active, it sets a header and inserts an instrument list cell.
 * Otherwise it clears the header and the items. The view model and the MarketAnalytics instance
 * are resolved lazily from the delegate's scope on first use, which is inside onCreate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.presentation.delegate

import org.koin.androidx.viewmodel.resolveViewModel
import gd0.MarketAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.market.main.presentation.cell.HeaderCell
import inv.feature.market.main.presentation.cell.InstrumentListCell
import ru.melrano.investor.R
import app.cells.HeaderedItemList
import we0.InstrumentListViewModel

internal class InstrumentListDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: HeaderedItemList,
) : FragmentDelegate<F>(fragment) {

    // Resolved from the fragment's view model store within this delegate's scope
    private val viewModel: InstrumentListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            InstrumentListViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first read must come from a single
     * thread, as onCreate does here.
     */
    private val instrumentsProvider: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }

    override fun onCreate() {
        if (viewModel.featureToggle.isActive) {
            adapter.setHeader(HeaderCell(R.string.instrument_list_header))
            adapter.insert(InstrumentListCell(instrumentsProvider), true)
        } else {
            // Both the header and the items are cleared, so no header is left standing without the
            // section.
            adapter.clearHeader()
            adapter.clear()
        }
    }
}
