/*
 * Keeps the periods section of the offer detail fragment in step with the view model's state. Each
 * successful state is cast to IpoOfertaDetailViewState, and its periods become a title cell
 * followed by one IpoOfertaConditionCell per period. The section is fetched from the fragment by
 * IpoOfertaDetailSectionType.PERIODS, and its content is swapped through replaceWithDiff. States
 * that are not a success leave the section as it was.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import app.ipo.state.IpoOfertaDetailViewState
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoOfertaDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoOfertaConditionCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import ru.melrano.investor.R
import theme.getThemeColor

/**
 * Fills the offer's periods section: a title and a row per period, a period no longer active in
 * secondary text. No periods leave the section empty.
 */
internal class IpoOfertaDetailPeriodsFragmentDelegate(fragment: IpoOfertaDetailFragment) :
    FragmentDelegate<IpoOfertaDetailFragment>(fragment) {

    private val viewModel by viewModel<IpoOfertaDetailViewModel>()

    override fun onViewCreated(view: View) {
        // Observing with viewLifecycleOwner ties updates to the fragment's view rather than to the
        // fragment itself.
        viewModel.state.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val periods = (result.value as IpoOfertaDetailViewState).periods
                with(fragment) {
                    val section = getSection(IpoOfertaDetailSectionType.PERIODS) as HeaderedItemList
                    section.replaceWithDiff(
                        if (periods.isEmpty()) emptyList() else buildList {
                            add(IpoDetailTitleCell(getString(R.string.ipo_detail_oferta_available_periods)))
                            periods.forEachIndexed { index, period ->
                                val color = if (period.isActive == false) R.attr.ds_textSecondary else R.attr.ds_textPrimary
                                // A period whose isActive is false gets the secondary text colour,
                                // while true and null both get primary. Every row but the last
                                // shows a divider: with three periods, indexes 0 and 1 show it and
                                // index 2 does not.
                                add(
                                    IpoOfertaConditionCell(
                                        value = period.period,
                                        isDividerVisible = index < periods.size - 1,
                                        titleTextColor = getThemeColor(color, requireContext()),
                                        subtitle = null,
                                    )
                                )
                            }
                        },
                        true,
                    )
                }
            }
        }
    }
}
