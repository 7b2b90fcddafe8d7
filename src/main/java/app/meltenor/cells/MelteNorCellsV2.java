/*
 * Converts a report creation summary into nine fixed-order cells. It is the V2 layout: the shared
 * header and hint, then the summary rows with a period row.
 */
package app.meltenor.cells;

import androidx.annotation.NonNull;
import app.cells.Cell;
import app.component.converter.FensaVioCells;
import java.util.List;
import kotlin.collections.CollectionsKt;
import report.ReportCreationSummary;

public final class MelteNorCellsV2 extends MelteNorCellsBase {

    @NonNull
    @Override
    public List<Cell> convert(@NonNull ReportCreationSummary reportCreationSummary) {
        // Same rows and order as V1 except that the period row replaces the date row after the
        // instrument title.
        return CollectionsKt.listOf(
                createOperationsHeaderCell(),
                createStatusHintCell(),
                FensaVioCells.priceItem(reportCreationSummary),
                FensaVioCells.brokerAccountItem(reportCreationSummary),
                FensaVioCells.depoNumberItem(reportCreationSummary),
                FensaVioCells.depoSectionItem(reportCreationSummary),
                FensaVioCells.instrumentTitleItem(reportCreationSummary),
                FensaVioCells.periodItem(reportCreationSummary),
                FensaVioCells.addressCheckboxItem(reportCreationSummary)
        );
    }

}
