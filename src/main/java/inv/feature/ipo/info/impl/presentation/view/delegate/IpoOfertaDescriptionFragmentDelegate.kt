/*
 * Fills the offer-description section from the detail view model's state. On each successful state
 * emitted while the fragment's view is alive, it builds a leading cell, a title and the
 * description. It then replaces the section's items with those three cells, without a diff.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoOfertaDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailBannerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailDescriptionCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import app.ipo.state.IpoOfertaDetailViewState
import ru.melrano.investor.R

internal class IpoOfertaDescriptionFragmentDelegate(fragment: IpoOfertaDetailFragment) :
    FragmentDelegate<IpoOfertaDetailFragment>(fragment) {

    private val viewModel by viewModel<IpoOfertaDetailViewModel>()

    override fun onViewCreated(view: View) {
        viewModel.state.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val state = result.value as IpoOfertaDetailViewState
                // The cast assumes the OFERTA_DESCRIPTION section is a HeaderedItemList; any other
                // type throws ClassCastException.
                val section = fragment.getSection(IpoOfertaDetailSectionType.OFERTA_DESCRIPTION) as HeaderedItemList
                // The list always has exactly three items. It starts with a banner when lockupText
                // is non-null, or a medium-margin spacer in the same slot when it is null. The
                // title formatted with state.name follows, then the description.
                section.replaceItems(
                    listOf(
                        state.lockupText?.let { IpoDetailBannerCell(it) }
                            ?: SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                        IpoDetailTitleCell(fragment.getString(R.string.ipo_detail_oferta_title, state.name)),
                        IpoDetailDescriptionCell(state.description),
                    )
                )
            }
        }
    }
}
