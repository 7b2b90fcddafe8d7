/*
 * Builds a six-cell list from a report-creation view state: details info, broker account, depo
 * number and depo section selectors, the period selector, and the letter checkbox. It leaves out
 * the instrument selector and the status hint cell used by the eight-cell converters.
 */
package app.reports.cells;

import app.cells.BindableItem;
import velnotro.creation.state.ReportCreationViewState;

import kotlin.collections.CollectionsKt;

public final class ReportCreationShortConverter extends MelteNorReportCells {
    @Override
    public final java.util.List convert(ReportCreationViewState obj) {
        ReportCreationViewState reportCreationViewState = (ReportCreationViewState) obj;
        // The array length must match the six filled slots; an unfilled slot would stay null in
        // the list.
        BindableItem[] bindableItemArr = new BindableItem[6];
        bindableItemArr[0] = createDetailsInfoCell(reportCreationViewState.getSummary().getCreationData().getReportPrice(), reportCreationViewState.getSummary().getReportType());
        bindableItemArr[1] = brokerAccountSelector(reportCreationViewState);
        bindableItemArr[2] = depoNumberSelector(reportCreationViewState);
        bindableItemArr[3] = depoSectionSelector(reportCreationViewState);
        bindableItemArr[4] = periodSelector(reportCreationViewState);
        bindableItemArr[5] = createLetterCheckboxCell(reportCreationViewState.getSummary());
        return CollectionsKt.listOf((Object[]) bindableItemArr);
    }
}
