/*
 * Renders the RESULT section of the participation screen from a stream of calculation load
 * results. The delegate's fragment supplies the section and the strings. Each value that is
 * handled replaces the section's cells through replaceWithDiff: shimmer placeholders while
 * loading, nothing for an empty result, or value rows plus an optional banner on success. Because
 * the collector keeps the delegate, the banner's button can reach the view model at the moment it
 * is tapped.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates

import app.cells.HeaderedItemList
import app.ibo.viewstate.CalculationResult
import app.money2.format
import app.result2.LoadResult
import inv.coreui.extensions.openUrl
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.BannerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.InfoCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.InfoCellShimmer
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.IboParticipationSectionType
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R

/**
 * Takes the whole delegate rather than only the fragment, so emit and the banner action can use
 * both the fragment and the lazily resolved view model.
 */
internal class ResultCollector(private val delegate: ResultSectionFragmentDelegate) :
    FlowCollector<LoadResult<CalculationResult>> {

    override suspend fun emit(value: LoadResult<CalculationResult>) {
        with(delegate.fragment) {
            // The wrapped value is tested against Loading here, while the success branch below
            // casts this same value to CalculationResult.
            val state = value.value
            if (state is LoadResult.Loading) {
                // Shimmer placeholders while the calculation is loading
                val section =
                    getSection(IboParticipationSectionType.RESULT) as HeaderedItemList
                section.replaceWithDiff(
                    buildList {
                        // Three placeholder rows stand in for the three info rows of a success
                        // result, and each row gets a different pair of flags.
                        add(InfoCellShimmer(true, true))
                        add(InfoCellShimmer(false, true))
                        add(InfoCellShimmer(true, false))
                    },
                    true,
                )
            }

            // This is a separate check from the loading test above, so on its own it decides
            // whether the data branch rebuilds the section.
            if (value.isSuccess) {
                val section =
                    getSection(IboParticipationSectionType.RESULT) as HeaderedItemList
                section.replaceWithDiff(
                    when (val data = state as CalculationResult) {
                        is CalculationResult.Empty -> {
                            // An empty calculation clears the section, because diffing against an
                            // empty list removes every cell.
                            emptyList()
                        }

                        is CalculationResult.Success -> {
                            buildList {
                                // A missing accrued interest or commission is shown as the
                                // not-loaded text instead of dropping the row, so a success result
                                // always yields these two rows.
                                add(
                                    InfoCell(
                                        title = getString(R.string.legacy_ibo_participation_result_accrued_interest_title),
                                        data.accruedInterest?.format()
                                            ?: getString(R.string.legacy_ibo_participation_result_not_loaded),
                                        null,
                                        R.style.TextAppearance_DS_Footnote1_Secondary,
                                    ),
                                )
                                add(
                                    InfoCell(
                                        title = getString(R.string.legacy_ibo_participation_result_commission_title),
                                        data.commission?.format()
                                            ?: getString(R.string.legacy_ibo_participation_result_not_loaded),
                                        getString(R.string.legacy_ibo_participation_result_commission_hint),
                                        R.style.TextAppearance_DS_Footnote1_Secondary,
                                    ),
                                )
                                // The total is read without a null fallback and uses the critical
                                // style when it exceeds the balance, which matches the warning
                                // banner added below.
                                add(
                                    InfoCell(
                                        title = getString(R.string.legacy_ibo_participation_result_total_title),
                                        data.total.format(),
                                        null,
                                        if (data.totalExceedsBalance) {
                                            R.style.TextAppearance_DS_Footnote1_Dp_Critical
                                        } else {
                                            R.style.TextAppearance_DS_Body1
                                        }
                                    ),
                                )

                                // At most one banner is added, and the balance warning wins over
                                // the missing-values notice. For example, a total over the balance
                                // with both values null gives three rows plus only the balance
                                // banner.
                                if (data.totalExceedsBalance) {
                                    // The button opens the agreement URL that the view model
                                    // builds when the button is tapped, not when the cell is
                                    // created.
                                    add(
                                        BannerCell(
                                            title = getString(R.string.legacy_ibo_participation_result_banner_not_enough_money_title),
                                            description = getString(R.string.legacy_ibo_participation_result_banner_not_enough_money_description),
                                            buttonText = getString(R.string.legacy_ibo_participation_banner_button_title),
                                            action = { delegate.fragment.openUrl(delegate.viewModel.value.buildAgreementUrl()) },
                                        )
                                    )
                                } else {
                                    // This notice appears only when both values are missing. If
                                    // just one is missing, that row's not-loaded text is the only
                                    // hint.
                                    if (data.accruedInterest == null && data.commission == null) {
                                        add(
                                            BannerCell(
                                                title = getString(R.string.legacy_ibo_participation_banner_no_accrued_and_commission_title),
                                                description = getString(R.string.legacy_ibo_participation_banner_no_accrued_and_commission_description),
                                                buttonText = null,
                                                action = null,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    },
                    true,
                )
            }
        }
    }
}
