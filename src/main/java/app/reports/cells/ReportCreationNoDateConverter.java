/*
 * Builds the same eight cells, in the same order, as the full converter from a report-creation
 * view state, using inherited MelteNorReportCells helpers. The only difference is slot 6, which
 * takes periodSelector's cell instead of a single-date selector.
 */
package app.reports.cells;

import app.cells.BindableItem;
import velnotro.creation.state.ReportCreationViewState;

import kotlin.collections.CollectionsKt;

public final class ReportCreationNoDateConverter extends MelteNorReportCells {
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
        // This slot is built from the whole view state rather than only the selected interval.
        bindableItemArr[6] = periodSelector(reportCreationViewState);
        bindableItemArr[7] = createLetterCheckboxCell(reportCreationViewState.getSummary());
        return CollectionsKt.listOf((Object[]) bindableItemArr);
    }
}
