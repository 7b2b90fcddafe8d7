/*
 * Turns a report-creation view state into a fixed list of eight cells in display order, built by
 * helpers inherited from MelteNorReportCells. Slot 6 is a single-date selector filled from the
 * summary's selected interval, where the no-date converter uses a period selector.
 */
package app.reports.cells;

import app.clicks2.ResourceText;
import app.cells.BindableItem;
import app.instrument.model2.TimeSpan;
import velnotro.creation.state.ReportCreationViewState;
import velnotro.creation.state.SelectorItem;
import date.format2.DatePeriods;

import inv.feature.corpactionsreports.impl.presentation.creation.cell.ValueSelectorCell;

import kotlin.collections.CollectionsKt;

import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

public final class ReportCreationFullConverter extends MelteNorReportCells {
    @Override
    public final java.util.List convert(ReportCreationViewState obj) {
        ReportCreationViewState reportCreationViewState = (ReportCreationViewState) obj;
        BindableItem[] bindableItemArr = new BindableItem[8];
        bindableItemArr[0] = createDetailsInfoCell(reportCreationViewState.getSummary().getCreationData().getReportPrice(), reportCreationViewState.getSummary().getReportType());
        bindableItemArr[1] = brokerAccountSelector(reportCreationViewState);
        bindableItemArr[2] = depoNumberSelector(reportCreationViewState);
        bindableItemArr[3] = depoSectionSelector(reportCreationViewState);
        bindableItemArr[4] = instrumentSelector(reportCreationViewState.getSummary().getSelectedInstrument());
        bindableItemArr[5] = createStatusHintCell(reportCreationViewState);
        TimeSpan timeSpan = reportCreationViewState.getSummary().getSelectedInterval();
        // Only a TimeSpan.Date2 interval yields a date. Any other span kind, or a null interval,
        // fails the instanceof test and leaves null here.
        TimeSpan.Date2 date2 = timeSpan instanceof TimeSpan.Date2 ? (TimeSpan.Date2) timeSpan : null;
        // With a date, the selector shows it formatted by getDateFormatter. Without one it has no
        // selected item, and while validation is active an empty-text provider goes in as the
        // fourth argument instead of null.
        ValueSelectorCell createValueSelectorCell = date2 != null ? createValueSelectorCell(new CharSequenceResProvider(R.string.reports_creation_date_hint), new SelectorItem(new ResourceText.PlainText(getDateFormatter().format(DatePeriods.toLocalDate(date2.date))), null), null, null) : createValueSelectorCell(new CharSequenceResProvider(R.string.reports_creation_date_hint), null, null, reportCreationViewState.isValidationActive() ? new CharSequenceProvider("") : null);
        bindableItemArr[6] = createValueSelectorCell;
        bindableItemArr[7] = createLetterCheckboxCell(reportCreationViewState.getSummary());
        // The list keeps the array slot order, so reordering the assignments reorders the cells.
        return CollectionsKt.listOf((Object[]) bindableItemArr);
    }
}
