/*
 * Rebuilds the info-fields section of the offer-detail screen from the shared view model's state
 * each time a load succeeds. The observer builds a fixed list of cells and replaces the section's
 * items with it. The list holds a spacer, a title, five label and value rows, and a commission row
 * with a tooltip. Non-success results do nothing here, so the section keeps its last items while
 * the error delegate handles failures.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View

import cells.HeaderedItem
import app.cells.HeaderedItemList

import org.koin.androidx.viewmodel.resolveViewModel

import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoOfertaDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailInfoFieldCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailInfoPropertyFieldCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel

import kotlin.LazyThreadSafetyMode

import app.ipo.state.IpoOfertaDetailViewState

import ru.melrano.investor.R

/**
 * This delegate writes only the INFO_FIELDS section and never changes visibility, which is left to
 * other delegates of the fragment.
 */
internal class IpoOfertaDetailInfoFieldFragmentDelegate (
    fragment: IpoOfertaDetailFragment
) : FragmentDelegate<IpoOfertaDetailFragment>(fragment){

    // Resolved against the fragment's view model store within the delegate's scope
    private val viewModel: IpoOfertaDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips synchronization, so this must be read from one thread only. Here the first
        // read is in onViewCreated.
        resolveViewModel(
            IpoOfertaDetailViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        // The observer is tied to the view lifecycle, so a recreated view gets a fresh observer
        // and a freshly filled section.
        viewModel.state.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The cast assumes every successful value is an IpoOfertaDetailViewState, and any
                // other type throws here.
                val state = result.value as IpoOfertaDetailViewState
                // List order is display order, and state values are shown as they are, with no
                // formatting. The section returned for INFO_FIELDS must be a HeaderedItemList or
                // the cast fails. replaceItems swaps in the whole list, so repeated successes do
                // not add duplicate rows.
                val listInfoFields = listOf<HeaderedItem>(
                    SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                    IpoDetailTitleCell(fragment.getString(R.string.ipo_detail_oferta_special_offer)),
                    IpoDetailInfoFieldCell(
                        fragment.getString(R.string.ipo_detail_oferta_collection_start),
                        state.startRegistration
                    ),
                    IpoDetailInfoFieldCell(
                        fragment.getString(R.string.ipo_detail_item_registration_end),
                        state.endRegistration
                    ),
                    IpoDetailInfoFieldCell(
                        fragment.getString(R.string.ipo_detail_oferta_price_for_one),
                        state.pricePlace
                    ),
                    IpoDetailInfoFieldCell(
                        fragment.getString(R.string.ipo_detail_oferta_current_market_price),
                        state.priceInMarket
                    ),
                    IpoDetailInfoFieldCell(
                        fragment.getString(R.string.ipo_detail_oferta_deal_date),
                        state.endOrderPlacement
                    ),
                    IpoDetailInfoPropertyFieldCell(
                        fragment.getString(R.string.ipo_detail_item_commission),
                        state.commission,
                        tooltip = state.commissionTooltip,
                        false
                    )
                )
                (fragment.getSection(IpoOfertaDetailSectionType.INFO_FIELDS) as HeaderedItemList)
                    .replaceItems(listInfoFields)
            }
        }
    }
}
