/*
 * Builds the two leading cells of each MelteNorCells version from fixed resources. Neither cell
 * depends on the report summary, so the subclasses call them with no arguments before adding their
 * summary rows.
 */
package app.meltenor.cells;

import app.clicks2.ResourceText;
import app.component.converter.FensaVioCells;
import app.meltenor.details.FensaVioOperationsHeader;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;
import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportStatusTextsKt;
import ru.melrano.investor.R;
import viewstate.StatusHintViewState;

/**
 * Header and status hint cells shared by every MelteNorCells version as their first two rows.
 */
public abstract class MelteNorCellsBase extends FensaVioCells {

    /**
     * Returns a new cell on each call, titled with the completion-details string and given a
     * medium margin. The third state argument is left null.
     */
    public static MelteNorOperationsHeaderCell createOperationsHeaderCell() {
        final FensaVioOperationsHeader state = new FensaVioOperationsHeader(
                R.string.corp_action_participate_completion_details_title,
                R.dimen.ds_margin_medium, null
        );
        return new MelteNorOperationsHeaderCell(state);
    }

    /**
     * The status text is always that of ReportStatus.IN_PROGRESS, whatever the summary holds. It
     * is paired with the reports-ready hint and fixed margin resources.
     */
    public static MelteNorStatusHintCell createStatusHintCell() {
        final StatusHintViewState state = new StatusHintViewState(
                ReportStatusTextsKt.toResourceText(ReportStatus.IN_PROGRESS),
                new ResourceText.ResIdText(R.string.reports_ready_hint, new Object[0]),
                R.dimen.ds_margin_medium, R.dimen.ds_no_margin,
                R.dimen.ds_margin_medium, true, false, false, false
        );
        return new MelteNorStatusHintCell(state);
    }
}
