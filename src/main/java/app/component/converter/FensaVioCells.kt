package app.component.converter

import app.cells.Cell
import date.format2.DatePeriods
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import util.time.DateFormatters
import app.mapping.Converter
import app.money.checks.hasValue
import app.money2.format
import app.text.TextValue
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell
import inv.feature.corpactionsreports.api.domain.models.ReportType
import java.time.format.DateTimeFormatter
import report.ReportCreationSummary
import ru.melrano.investor.R
import viewstate.MelteNorInfoViewState
import viewstate.StatusHintViewState

/**
 * Converts a report summary into detail cells. The companion builders need no instance, and only
 * dateItem uses the shared formatter.
 */
abstract class FensaVioCells : Converter<ReportCreationSummary, List<Cell>>() {

    /**
     * Formats as day without a leading zero, full month name, then a four-digit year.
     */
    val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("d MMMM yyyy")

    companion object {

        fun instrumentTitleItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // The when covers every InstrumentState, so a new state fails to compile here. Empty
            // is shown as the all-variants text.
            val value = when (val instrument = summary.selectedInstrument) {
                InstrumentState.Empty -> TextValue.ResourceText(R.string.reports_creation_all_variants)
                is InstrumentState.Instrument -> TextValue.Plain(instrument.companyName)
            }

            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(TextValue.ResourceText(R.string.reports_creation_instrument_title), value)
            )
        }

        fun depoNumberItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    TextValue.ResourceText(R.string.reports_creation_depo_number_hint),
                    TextValue.Plain(requireNotNull(summary.selectedSecInfo).toDisplayString())
                )
            )
        }

        fun depoSectionItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            val item = MelteNorInfoViewState(
                TextValue.ResourceText(R.string.reports_creation_depo_section_number_hint),
                summary.selectedDepoSec?.let { TextValue.Plain(it.toDisplayString()) }
                    ?: TextValue.ResourceText(R.string.reports_creation_all_variants)
            )

            return MelteNorStatusDetailsItemCell(item)
        }

        fun brokerAccountItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    TextValue.ResourceText(R.string.reports_creation_broker_account_hint),
                    TextValue.Plain(requireNotNull(summary.selectedDepoAcc).details.accountNumber)
                )
            )
        }

        fun addressCheckboxItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // The account is read only when isLetterSelected is true, so a null account passes
            // when no letter is requested.
            val address = when {
                summary.isLetterSelected -> TextValue.Plain(requireNotNull(summary.selectedDepoAcc).details.address)
                else -> TextValue.ResourceText(R.string.reports_creation_without_address)
            }

            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    TextValue.ResourceText(R.string.reports_creation_checkbox_title),
                    address,
                    isDividerVisible = false
                )
            )
        }

        fun periodItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // Throws IllegalArgumentException on a null interval and ClassCastException when it is
            // not a Period. Use this only for period-based reports.
            val period = requireNotNull(summary.selectedInterval) as TimeSpan.Period
            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    TextValue.ResourceText(R.string.reports_creation_period_hint),
                    DatePeriods.formatDatePeriod(
                        DatePeriods.toLocalDate(period.start),
                        DatePeriods.toLocalDate(period.end)
                    )
                )
            )
        }

        fun priceItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // With an amount, the report-type title is paired with the formatted price and a price
            // hint. Without one, the free text is shown with no hint.
            val hasPrice = summary.creationData.amount.value.hasValue

            // priceHint is assigned once in each branch, so any new branch must set it too or the
            // code fails to compile.
            val priceHint: TextValue.ResourceText?
            val priceText = when {
                hasPrice -> {
                    priceHint = TextValue.ResourceText(R.string.reports_creation_price_hint)
                    TextValue.Plain(summary.creationData.amount.format(0, 3))
                }
                else -> {
                    priceHint = null
                    TextValue.ResourceText(R.string.reports_creation_price_free)
                }
            }

            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(ReportType.titleRes(summary.reportType), priceText, priceHint)
            )
        }

        fun readyHintItem(): MelteNorStatusHintCell {
            return MelteNorStatusHintCell(
                StatusHintViewState(
                    text = TextValue.ResourceText(R.string.reports_ready_hint),
                    topMarginRes = R.dimen.ds_margin_xsmall,
                    bottomMarginRes = R.dimen.ds_margin_xsmall,
                    infoIconVisible = true,
                    closeIconVisible = false
                )
            )
        }
    }

    fun dateItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
        // Throws IllegalArgumentException on a null interval and ClassCastException when it is not
        // a SingleDate.
        val interval = requireNotNull(summary.selectedInterval) as TimeSpan.SingleDate
        return MelteNorStatusDetailsItemCell(
            MelteNorInfoViewState(
                TextValue.ResourceText(R.string.reports_creation_date_hint),
                TextValue.Plain(dateFormatter.format(DatePeriods.toLocalDate(interval.date)))
            )
        )
    }
}
