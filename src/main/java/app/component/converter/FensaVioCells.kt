/*
 * Builds the summary rows shown for a report-creation request. Each companion helper turns one
 * field of a ReportCreationSummary into a details cell that pairs a title resource with a value
 * text, and readyHintItem adds a fixed hint cell. Subclasses supply the conversion from the
 * summary to a list of cells and choose which helpers to call. Helpers that use requireNotNull or
 * cast the selected interval must only be called when that field is set and of the expected kind;
 * otherwise they throw.
 */
package app.component.converter

import app.cells.Cell
import date.format2.DatePeriods
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import util.time.DateFormatters
import app.mapping.Converter
import decimals.DecimalUtils
import app.money2.format
import app.clicks2.ResourceText
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import java.time.format.DateTimeFormatter
import report.ReportCreationSummary
import ru.melrano.investor.R
import viewstate.MelteNorInfoViewState
import viewstate.StatusHintViewState

abstract class FensaVioCells : Converter<ReportCreationSummary, List<Cell>>() {

    /**
     * Only dateItem uses this formatter, which is why dateItem is an instance member and not part
     * of the companion.
     */
    val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("d MMMM yyyy")

    companion object {

        @JvmStatic
        fun instrumentTitleItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // No selected instrument shows the "all variants" text; a selected instrument shows
            // its company name.
            val value = when (val instrument = summary.selectedInstrument) {
                InstrumentState.Empty -> ResourceText.ResIdText(R.string.reports_creation_all_variants)
                is InstrumentState.Instrument -> ResourceText.PlainText(instrument.companyName)
            }

            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(ResourceText.ResIdText(R.string.reports_creation_instrument_title), value)
            )
        }

        @JvmStatic
        fun depoNumberItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // Throws IllegalArgumentException when no securities info is selected, so this row
            // only fits summaries that have one.
            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    ResourceText.ResIdText(R.string.reports_creation_depo_number_hint),
                    ResourceText.PlainText(requireNotNull(summary.selectedSecInfo).toDisplayString())
                )
            )
        }

        @JvmStatic
        fun depoSectionItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // Unlike the depo number, a missing section is not an error here: the value falls back
            // to the "all variants" text.
            val item = MelteNorInfoViewState(
                ResourceText.ResIdText(R.string.reports_creation_depo_section_number_hint),
                summary.selectedDepoSec?.let { ResourceText.PlainText(it.toDisplayString()) }
                    ?: ResourceText.ResIdText(R.string.reports_creation_all_variants)
            )

            return MelteNorStatusDetailsItemCell(item)
        }

        @JvmStatic
        fun brokerAccountItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // Requires a selected depo account and shows the contract number from its details.
            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    ResourceText.ResIdText(R.string.reports_creation_broker_account_hint),
                    ResourceText.PlainText(requireNotNull(summary.selectedDepoAcc).details.contractNum)
                )
            )
        }

        @JvmStatic
        fun addressCheckboxItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // The account is only required when a letter is selected; without a letter the row
            // shows the no-address text, and selectedDepoAcc may be null.
            val address = when {
                summary.isLetterSelected -> ResourceText.PlainText(requireNotNull(summary.selectedDepoAcc).details.postAddress)
                else -> ResourceText.ResIdText(R.string.reports_creation_without_address)
            }

            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    ResourceText.ResIdText(R.string.reports_creation_checkbox_title),
                    address,
                    isDividerVisible = false
                )
            )
        }

        @JvmStatic
        fun periodItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // The interval must be set and must be a Period2; a Date2 interval throws
            // ClassCastException here, as a Period2 does in dateItem.
            val period = requireNotNull(summary.selectedInterval) as TimeSpan.Period2
            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    ResourceText.ResIdText(R.string.reports_creation_period_hint),
                    DatePeriods.formatDatePeriod(
                        DatePeriods.toLocalDate(period.start),
                        DatePeriods.toLocalDate(period.end)
                    )
                )
            )
        }

        @JvmStatic
        fun priceItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
            // The price check decides both texts: with a price, the value is the formatted amount
            // and a price hint is added; without one, the value is the "free" text and the hint is
            // null. The row title comes from the report type.
            val hasPrice = DecimalUtils.hasValue(summary.creationData.reportPrice.value)

            val priceHint: ResourceText.ResIdText?
            val priceText = when {
                hasPrice -> {
                    priceHint = ResourceText.ResIdText(R.string.reports_creation_price_hint)
                    ResourceText.PlainText(summary.creationData.reportPrice.format(0, 3))
                }
                else -> {
                    priceHint = null
                    ResourceText.ResIdText(R.string.reports_creation_price_free)
                }
            }

            return MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(summary.reportType.toResourceText(), priceText, priceHint)
            )
        }

        @JvmStatic
        fun readyHintItem(): MelteNorStatusHintCell {
            // Does not depend on the summary: a visible hint with an icon, extra-small top and
            // bottom margins, and no close action.
            return MelteNorStatusHintCell(
                StatusHintViewState(
                    hintString = ResourceText.ResIdText(R.string.reports_ready_hint),
                    marginTopResId = R.dimen.ds_margin_xsmall,
                    marginBottomResId = R.dimen.ds_margin_xsmall,
                    isVisible = true,
                    isIconVisible = true,
                    isClosable = false
                )
            )
        }
    }

    fun dateItem(summary: ReportCreationSummary): MelteNorStatusDetailsItemCell {
        // Requires the selected interval to be a Date2, the counterpart of periodItem.
        val interval = requireNotNull(summary.selectedInterval) as TimeSpan.Date2
        return MelteNorStatusDetailsItemCell(
            MelteNorInfoViewState(
                ResourceText.ResIdText(R.string.reports_creation_date_hint),
                ResourceText.PlainText(dateFormatter.format(DatePeriods.toLocalDate(interval.date)))
            )
        )
    }
}
