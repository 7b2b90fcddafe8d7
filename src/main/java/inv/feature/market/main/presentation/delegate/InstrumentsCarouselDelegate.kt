/*
 * Inserts one instrument carousel cell into the headered list when the delegate is created. The
 * cell gets an enabled flag and a MarketAnalytics instance, both resolved lazily from the
 * delegate's scope on first use in onCreate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.presentation.delegate

import org.koin.androidx.viewmodel.resolveViewModel
import gd0.MarketAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell
import app.cells.HeaderedItemList
import we0.AgreementSlices

internal class InstrumentsCarouselDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: HeaderedItemList,
) : FragmentDelegate<F>(fragment) {

    // Resolved from the fragment's view model store within this delegate's scope
    private val viewModel: AgreementSlices by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            AgreementSlices::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    private val instrumentsProvider: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }

    override fun onCreate() {
        // Unlike the list delegate, this one inserts the cell in every case and leaves the on/off
        // state to the cell. Because of &&, a disabled carousel preference gives false without the
        // feature toggle being read.
        val cell = InstrumentCarouselCell(
            viewModel.preferences.isCarouselEnabled() && viewModel.featureToggle.isActive,
            instrumentsProvider,
        )
        adapter.insert(cell, true)
    }
}
