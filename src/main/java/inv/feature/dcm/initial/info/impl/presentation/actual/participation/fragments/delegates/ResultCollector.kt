/*
 * Turns each participation result state into the cells of the fragment's RESULT section and pushes
 * them into that section. The delegate supplies the fragment, and the section is looked up again
 * on every emission, so it must already exist as a HeaderedItemList. A Hidden state sends an empty
 * list. A Success state sends a total row, commission and accrued-interest rows, a caption and two
 * spacers.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import app.cells.Cell
import app.cells.HeaderedItemList
import ibo.state.ParticipationViewState
import inv.coreui.cell.RequklerPropertyCell
import inv.coreui.cell.SpaceCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SimpleTextCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.IboParticipationSectionType
import kotlinx.coroutines.flow.FlowCollector
import app.money2.format
import ru.melrano.investor.R

/**
 * Keeps the delegate rather than the fragment and reads delegate.fragment on each emit.
 */
internal class ResultCollector(private val delegate: ResultSectionFragmentDelegate) :
    FlowCollector<ParticipationViewState> {
    override suspend fun emit(value: ParticipationViewState) {
        val fragment = delegate.fragment
        // Throws ClassCastException if the RESULT section is not a HeaderedItemList.
        val section = fragment.getSection(IboParticipationSectionType.RESULT) as HeaderedItemList
        // Inside with(fragment), resources and getString resolve against the fragment.
        with(fragment) {
            // This is an expression with no else branch, so Hidden and Success must be the only
            // cases. Hidden passes an empty list to update.
            val cells: List<Cell> = when (value) {
                is ParticipationViewState.Hidden -> emptyList()
                is ParticipationViewState.Success -> buildList {
                    // Top spacer; the same spacer closes the list at the bottom.
                    this += SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1)
                    // The total is never null, so this row always shows a formatted number.
                    this += RequklerPropertyCell(
                        RequklerPropertyCell.PropertyCellVO(
                            title = getString(R.string.ibo_participation_result_total_title),
                            titleStyleRes = R.style.TextAppearance_DS_Title1,
                            value = value.total.format(0, 3),
                            valueStyleRes = R.style.TextAppearance_DS_Title1,
                            marginTopRes = R.dimen.ds_margin_xsmall
                        )
                    )
                    // A null commission shows the not-loaded string instead of a number.
                    this += RequklerPropertyCell(
                        RequklerPropertyCell.PropertyCellVO(
                            title = getString(R.string.ibo_participation_result_commission_title),
                            titleStyleRes = R.style.TextAppearance_DS_Caption_Secondary,
                            value = value.commission?.let { it.format(0, 3) }
                                ?: getString(R.string.ibo_participation_result_not_loaded),
                            valueStyleRes = R.style.TextAppearance_DS_Caption_Secondary,
                            marginTopRes = R.dimen.ds_margin_xxxsmall
                        )
                    )
                    // Accrued interest uses the same not-loaded fallback, and only this row has a
                    // tooltip.
                    this += RequklerPropertyCell(
                        RequklerPropertyCell.PropertyCellVO(
                            title = getString(R.string.ibo_participation_result_accrued_interest_title),
                            titleStyleRes = R.style.TextAppearance_DS_Caption_Secondary,
                            value = value.accruedInterest?.let { it.format(0, 3) }
                                ?: getString(R.string.ibo_participation_result_not_loaded),
                            valueStyleRes = R.style.TextAppearance_DS_Caption_Secondary,
                            tooltipText = getString(R.string.ibo_participation_info_tooltip_text),
                            marginTopRes = R.dimen.ds_margin_xxxsmall
                        )
                    )
                    // Only commission picks the caption; a null accrued interest does not change
                    // it.
                    this += SimpleTextCell(
                        text = if (value.commission == null) {
                            getString(R.string.ibo_participation_info_no_comission_caption_text)
                        } else {
                            getString(R.string.ibo_participation_info_caption_text)
                        }
                    )
                    this += SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1)
                }
            }
            // Runs for both states, so every emission replaces what the section showed before.
            section.update(cells, true)
        }
    }
}
