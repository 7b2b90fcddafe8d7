/*
 * Fills the about-company section of the offer detail screen from the detail view model's state.
 * Once the view exists, it observes that state on the fragment's view lifecycle. For each
 * successful result it rebuilds the section's cells and passes them to replaceWithDiff.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoOfertaDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailClickableCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import app.ipo.state.IpoOfertaDetailViewState
import ru.melrano.investor.R

internal class IpoOfertaAboutCompanyFragmentDelegate(fragment: IpoOfertaDetailFragment) :
    FragmentDelegate<IpoOfertaDetailFragment>(fragment) {

    private val viewModel by viewModel<IpoOfertaDetailViewModel>()

    override fun onViewCreated(view: View) {
        // The observer is bound to viewLifecycleOwner, so it runs only while the fragment's view
        // exists. Failed results are skipped, and the section keeps whatever cells it already had.
        viewModel.state.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val state = result.value as IpoOfertaDetailViewState
                with(fragment) {
                    // The cast assumes the ABOUT_COMPANY section is a HeaderedItemList; any other
                    // type throws ClassCastException.
                    val section = getSection(IpoOfertaDetailSectionType.ABOUT_COMPANY) as HeaderedItemList
                    section.replaceWithDiff(
                        listOfNotNull(
                            SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                            state.companyInfo?.let {
                                // listOfNotNull drops this cell when companyInfo is null, which
                                // leaves only the two spacers. With company info present, the list
                                // is spacer, about cell, spacer.
                                IpoDetailClickableCell(
                                    getString(R.string.ipo_detail_item_about),
                                    it,
                                    true
                                )
                            },
                            SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                        ),
                        true,
                    )
                }
            }
        }
    }
}
