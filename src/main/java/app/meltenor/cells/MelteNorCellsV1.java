/*
 * Converts a report creation summary into nine fixed-order cells. It is the V1 layout: the shared
 * header and hint, then the summary rows with a date row.
 */
package app.meltenor.cells;

import androidx.annotation.NonNull;
import app.cells.Cell;
import app.component.converter.FensaVioCells;
import java.util.List;
import kotlin.collections.CollectionsKt;
import report.ReportCreationSummary;

public final class MelteNorCellsV1 extends MelteNorCellsBase {

    @NonNull
    @Override
    public List<Cell> convert(@NonNull ReportCreationSummary reportCreationSummary) {
        // Order here is display order. This list differs from V2 only in using the inherited
        // dateItem where V2 has periodItem.
        return CollectionsKt.listOf(
                createOperationsHeaderCell(),
                createStatusHintCell(),
                FensaVioCells.priceItem(reportCreationSummary),
                FensaVioCells.brokerAccountItem(reportCreationSummary),
                FensaVioCells.depoNumberItem(reportCreationSummary),
                FensaVioCells.depoSectionItem(reportCreationSummary),
                FensaVioCells.instrumentTitleItem(reportCreationSummary),
                dateItem(reportCreationSummary),
                FensaVioCells.addressCheckboxItem(reportCreationSummary)
        );
    }

}
