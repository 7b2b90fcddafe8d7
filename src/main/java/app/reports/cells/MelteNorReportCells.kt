/*
 * Builds the cells of a report creation form from a ReportCreationViewState: selectors for broker
 * account, depo section, period, instrument and depo number, a price info cell, a status hint for
 * the chosen instrument and a letter checkbox. Every selector here goes through
 * createValueSelectorCell, so they all share one state layout and one CLICK event. Subclasses act
 * as the Converter from the view state to a list of Cell and combine these helpers. The class
 * holds no mutable state; its only field is a date formatter.
 */
package app.reports.cells

import app.cells.Cell
import app.clicks2.ResourceText
import app.converter.Converter
import app.decimal.DecimalUtils
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import util.time.DateFormatters
import app.money2.Money2
import app.money2.format
import velnotro.creation.state.LetterCheckboxState
import velnotro.creation.state.ReportCreationViewState
import velnotro.creation.state.SelectorItem
import velnotro.creation.state.ValueSelectorState
import date.format2.DatePeriods
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import inv.feature.corpactionscoreui.presentation.cells.FensaVioInfoCell
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.creation.cell.LetterCheckboxCell
import inv.feature.corpactionsreports.impl.presentation.creation.cell.ValueSelectorCell
import java.time.format.DateTimeFormatter
import report.ReportCreationSummary
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.pellalor.nova.core.utils.ResourceProviderParcelable
import ru.melrano.investor.R
import viewstate.MelteNorInfoViewState
import viewstate.StatusHintViewState

internal abstract class MelteNorReportCells : Converter<ReportCreationViewState, List<Cell>>() {

    /**
     * Formats a date as the day without a leading zero, the full month name and a four-digit year.
     */
    val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("d MMMM yyyy")

    fun createValueSelectorCell(
        label: CharSequenceResProvider,
        selectedItem: SelectorItem? = null,
        caption: CharSequenceResProvider? = null,
        labelError: ResourceProviderParcelable<CharSequence>? = null
    ): ValueSelectorCell {
        // Arguments are positional: the third (null) and the last (false) are the same for every
        // selector built here.
        // A tap on the selector is the cell's CLICK event, which the creation screen's cell event
        // handler takes by the cell's label.
        lateinit var cell: ValueSelectorCell
        // The lambda only runs on a tap, after construction, so cell is assigned by then. If it
        // were read earlier, the lateinit local would throw UninitializedPropertyAccessException.
        cell = ValueSelectorCell(
            ValueSelectorState(
                label,
                selectedItem,
                null,
                caption,
                labelError,
                false
            ) { cell.dispatchEvent("CLICK") }
        )
        return cell
    }

    /**
     * With an account selected, the selector shows the account details and sets an error label
     * only when hasMoney is false. With no account selected, it passes an empty error text only
     * while validation is active and null otherwise.
     */
    fun brokerAccountSelector(viewState: ReportCreationViewState): ValueSelectorCell {
        return viewState.summary.selectedDepoAcc?.let { acc ->
            createValueSelectorCell(
                label = CharSequenceResProvider(R.string.reports_creation_broker_account_hint),
                selectedItem = SelectorItem(ResourceText.PlainText(acc.details.toDisplayString())),
                labelError = if (acc.hasMoney) null else CharSequenceResProvider(R.string.reports_creation_acc_empty)
            )
        } ?: createValueSelectorCell(
            label = CharSequenceResProvider(R.string.reports_creation_broker_account_hint),
            selectedItem = null,
            labelError = if (viewState.isValidationActive) CharSequenceProvider("") else null
        )
    }

    /**
     * This selector never gets an error label. When no section is selected, the item shows the
     * all-variants resource instead of being left empty.
     */
    fun depoSectionSelector(viewState: ReportCreationViewState): ValueSelectorCell {
        return createValueSelectorCell(
            label = CharSequenceResProvider(R.string.reports_creation_depo_section_number_hint),
            selectedItem = SelectorItem(
                viewState.summary.selectedDepoSec?.toDisplayString()?.let { ResourceText.PlainText(it) }
                    ?: ResourceText.ResIdText(R.string.reports_creation_all_variants)
            )
        )
    }

    fun periodSelector(viewState: ReportCreationViewState): ValueSelectorCell {
        // Only a TimeSpan.Period2 produces a selected item. Any other interval, or null, falls
        // through to the empty selector, which follows the same validation rule as the other
        // required fields.
        return viewState.summary.selectedInterval.takeIf { it is TimeSpan.Period2 }
            ?.let {
                // Inside let, it keeps the declared type rather than being smart-cast, so the
                // property is cast again here; the takeIf check above guards the cast.
                val span = (viewState.summary.selectedInterval as TimeSpan.Period2)
                createValueSelectorCell(
                    label = CharSequenceResProvider(R.string.reports_creation_period_hint),
                    selectedItem = SelectorItem(
                        DatePeriods.formatDatePeriod(
                            DatePeriods.toLocalDate(span.start),
                            DatePeriods.toLocalDate(span.end)
                        )
                    )
                )
            }
            ?: createValueSelectorCell(
                label = CharSequenceResProvider(R.string.reports_creation_period_hint),
                selectedItem = null,
                labelError = if (viewState.isValidationActive) CharSequenceProvider("") else null,
                caption = null
            )

    }

    /**
     * The caption hint is always set and no error is ever passed. Empty shows the all-variants
     * text, and a chosen instrument shows its company name.
     */
    fun instrumentSelector(instrumentState: InstrumentState): ValueSelectorCell {
        return createValueSelectorCell(
            label = CharSequenceResProvider(R.string.reports_creation_instrument_title),
            selectedItem = SelectorItem(
                when (instrumentState) {
                    InstrumentState.Empty -> ResourceText.ResIdText(R.string.reports_creation_all_variants)
                    is InstrumentState.Instrument -> ResourceText.PlainText(instrumentState.companyName)
                }
            ),
            caption = CharSequenceResProvider(R.string.reports_creation_instrument_hint)
        )
    }

    fun createDetailsInfoCell(
        price: Money2,
        type: ReportType
    ): FensaVioInfoCell {
        // A null or zero price counts as free: the value shows the free-price text and the hint is
        // dropped. Otherwise the cell shows the formatted money together with the price hint.
        val isFreePrice = DecimalUtils.isNullOrZero(price.value)

        return FensaVioInfoCell(
            MelteNorInfoViewState(
                title = type.toResourceText(),
                value = if (isFreePrice) {
                    ResourceText.ResIdText(R.string.reports_creation_price_free)
                } else {
                    ResourceText.PlainText(price.format())
                },
                hint = if (isFreePrice) null else ResourceText.ResIdText(R.string.reports_creation_price_hint),
                false
            )
        )
    }

    fun createStatusHintCell(viewState: ReportCreationViewState): MelteNorStatusHintCell {
        // The hint shows only when a concrete instrument is selected and the user has not closed
        // it. The cell is built in every case, and visibility is carried by isVisible.
        val isHintVisible =
            viewState.summary.selectedInstrument is InstrumentState.Instrument && !viewState.isInstrumentHintClosed

        return MelteNorStatusHintCell(
            StatusHintViewState(
                hintString = ResourceText.ResIdText(R.string.reports_creation_selected_instrument_hint),
                isVisible = isHintVisible,
                marginBottomResId = R.dimen.ds_margin_xsmall,
                marginTopResId = R.dimen.ds_margin_medium_small,
                isClosable = true,
                isIconVisible = false
            )
        )
    }

    fun depoNumberSelector(viewState: ReportCreationViewState): ValueSelectorCell {
        // This follows the same pattern as the broker account selector but has no money-based
        // error. Without a selection, the empty error text appears only while validation is
        // active.
        return viewState.summary.selectedSecInfo?.let { secInfo ->
            createValueSelectorCell(
                label = CharSequenceResProvider(R.string.reports_creation_depo_number_hint),
                selectedItem = SelectorItem(ResourceText.PlainText(secInfo.toDisplayString()))
            )
        } ?: createValueSelectorCell(
            label = CharSequenceResProvider(R.string.reports_creation_depo_number_hint),
            selectedItem = null,
            labelError = if (viewState.isValidationActive) CharSequenceProvider("") else null
        )
    }

    fun createLetterCheckboxCell(summary: ReportCreationSummary): LetterCheckboxCell {
        // The safe calls make the address null when no account is selected or a link in the chain
        // is null. Because let is called without ?., the checkbox cell is still built in that
        // case, with isChecked taken from the summary.
        return summary.selectedDepoAcc?.details?.postAddress.let { address ->
            LetterCheckboxCell(
                LetterCheckboxState(
                    address = address,
                    isChecked = summary.isLetterSelected
                )
            )
        }
    }
}
