/*
 * Converts a report creation summary into eight fixed-order cells. It is the V3 layout: the shared
 * header and hint, then summary rows.
 */
package app.meltenor.cells;

import androidx.annotation.NonNull;
import app.cells.Cell;
import app.component.converter.FensaVioCells;
import java.util.List;
import kotlin.collections.CollectionsKt;
import report.ReportCreationSummary;

public final class MelteNorCellsV3 extends MelteNorCellsBase {

    @NonNull
    @Override
    public List<Cell> convert(@NonNull ReportCreationSummary reportCreationSummary) {
        // Unlike V1 and V2 there is no instrument title row, so the period row follows the depo
        // section directly.
        return CollectionsKt.listOf(
                createOperationsHeaderCell(),
                createStatusHintCell(),
                FensaVioCells.priceItem(reportCreationSummary),
                FensaVioCells.brokerAccountItem(reportCreationSummary),
                FensaVioCells.depoNumberItem(reportCreationSummary),
                FensaVioCells.depoSectionItem(reportCreationSummary),
                FensaVioCells.periodItem(reportCreationSummary),
                FensaVioCells.addressCheckboxItem(reportCreationSummary)
        );
    }

}
