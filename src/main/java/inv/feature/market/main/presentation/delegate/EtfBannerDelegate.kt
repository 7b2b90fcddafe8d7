/*
 * Fills the ETF section of the market screen once, when the view is created. A feature flag
 * decides the outcome: either a header and a banner cell are added, or the section and its header
 * are emptied.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.presentation.delegate

import analytics.MarketAnalytics
import android.view.View
import app.cells.HeaderedItemList
import etfbanner.EtfBannerViewModel
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.market.main.presentation.cell.EtfBannerCell
import inv.feature.market.main.presentation.cell.HeaderCell
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Делегат для отображения баннера для ETF
 */
internal class EtfBannerDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: HeaderedItemList
) : FragmentDelegate<F>(fragment) {

    private val viewModel: EtfBannerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            EtfBannerViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val analytics: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    /**
     * Set by the first show callback, so the show event is tracked at most once per delegate
     * instance, even if the cell reports being shown again.
     */
    private var bannerShown = false

    override fun onViewCreated(view: View) {
        val isEtfVisible = viewModel.featureFlags.isEtfBannerEnabled()
        if (isEtfVisible) {
            adapter.setHeader(HeaderCell(R.string.cell_etf_header_title))
            adapter.insert(EtfBannerCell {
                if (!bannerShown) {
                    analytics.trackEtfShow()
                    bannerShown = true
                }
            },
                true)
        } else {
            // Clearing both the items and the header leaves no empty titled section when the flag
            // is off.
            with(adapter) {
                clear()
                clearHeader()
            }
        }
    }
}
