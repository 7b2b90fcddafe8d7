/*
 * Shows a warning banner in the participation form's banner section whenever the view model's
 * result-banner message is non-blank. The delegate resolves the view model lazily from the
 * fragment's view-model store and routes cell clicks to the fragment. From onViewCreated it
 * observes the message for the view's lifecycle and replaces the section's items on every change.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View

import app.cells.HeaderedItemList
import app.cells.ItemClickListener

import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaDividerCell
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel

import org.koin.androidx.viewmodel.resolveViewModel

import ru.melrano.investor.R

/**
 * Делегат баннера в разделе с формой участия в первичном размещении.
 */
internal class IpoTradeOfertaErrorBannerSectionFragmentDelegate(
    fragment: IpoTradeOfertaParticipationFragment,
    private val adapter: HeaderedItemList,
) : FragmentDelegate<IpoTradeOfertaParticipationFragment>(fragment) {
    // ViewModel берётся из хранилища фрагмента через Koin-скоуп делегата
    internal val viewModel: IpoTradeOfertaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolving against the fragment's own store lets this section read the same view model
        // instance as the input section delegate.
        resolveViewModel(
            vmClass = IpoTradeOfertaViewModel::class,
            viewModelStore = this.fragment.viewModelStore,
            extras = this.fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }

    init {
        // Any click in this section, including the banner's action button, goes to the fragment's
        // onClick; the extra listener arguments are ignored.
        adapter.listener = ItemClickListener { item, _, _ -> this.fragment.onClick(item) }
    }

    override fun onViewCreated(view: View) {
        viewModel.resultBanner.observe(fragment.viewLifecycleOwner) { message: String? ->
            if (message.isNullOrBlank()) {
                // A null, empty or whitespace-only message clears the section entirely, so no
                // stray divider is left.
                adapter.replaceItems(emptyList())
            } else {
                // Each emission replaces the previous items, so repeated messages never stack
                // banners; the divider adds spacing above the banner.
                adapter.replaceItems(
                    listOf(
                        IpoTradeOfertaDividerCell(R.dimen.ds_margin_xxmedium_large),
                        IpoTradeOfertaBannerCell(
                            title = message,
                            actionText = fragment.getString(R.string.ipo_trade_warning_button_text)
                        )
                    )
                )
            }
        }
    }
}
