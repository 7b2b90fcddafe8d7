/*
 * Builds the seven-cell list for a corporate-action participation result screen. The order is a
 * header, a status hint, then account, count, amount, commission and date rows, each pairing a
 * title string resource with a plain-text value. The operation status drives three choices: the
 * hint text, one flag on the hint view state, and whether the commission row gets an extra hint.
 * Money values go through MoneyKt.format, and the execution date goes through the dd.MM.yyyy
 * formatter held in a field.
 */
package corp.action.mapping;

import app.cells.Cell;
import app.clicks2.ResourceText;
import app.meltenor.details.FensaVioOperationsHeader;
import util.time.DateFormatters;
import app.money2.MoneyKt;

import converter.Converter;

import decimals.DecimalUtils;

import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.OperationStatus;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateCompletionParams;
import inv.feature.corpactionscoreui.presentation.cells.FensaVioOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ru.melrano.investor.R;

import viewstate.MelteNorInfoViewState;
import viewstate.StatusHintViewState;

public final class ParticipateCompletionMapper extends Converter<ParticipateCompletionParams, List<? extends Cell>> {

    /**
     * Built once per mapper and reused, since java.time formatters are immutable and one instance
     * serves every convert call.
     */
    public final DateTimeFormatter dateFormatter = DateFormatters.ofPattern("dd.MM.yyyy");

    @Override
    public List<Cell> convert(ParticipateCompletionParams param) {
        ParticipateCompletionParams params = param;

        /* Header. */

        FensaVioOperationsHeader headerState = new FensaVioOperationsHeader(
            R.string.corp_action_participate_completion_details_title,
            null,
            6
        );
        FensaVioOperationsHeaderCell headerCell = new FensaVioOperationsHeaderCell(headerState);

        ResourceText statusHint;
        // SUCCESS uses the success string. Any other status shows the error message when it has
        // non-whitespace text and otherwise falls back to the declined string. For example, an
        // error message of "  " is blank and so shows the declined string.
        if (params.getOperationStatus() == OperationStatus.SUCCESS) {
            statusHint = new ResourceText.ResIdText(R.string.corp_action_hint_banner_status_success, new Object[0]);
        } else {
            String errorMessage = params.getErrorMessage();
            if (StringsKt.isBlank(errorMessage) == false) {
                statusHint = new ResourceText.PlainText(errorMessage);
            } else {
                statusHint = new ResourceText.ResIdText(R.string.corp_action_hint_banner_status_declined, new Object[0]);
            }
        }
        // The seventh argument is true exactly when the status is not SUCCESS, so besides the text
        // it is the only hint setting that varies with the outcome.
        StatusHintViewState hintViewState = new StatusHintViewState(
            statusHint,
                null,
            R.dimen.ds_no_margin,
            R.dimen.ds_no_margin,
            true,
            false,
            params.getOperationStatus() != OperationStatus.SUCCESS,
            false,
            322
        );
        MelteNorStatusHintCell hintCell = new MelteNorStatusHintCell(hintViewState);

        /* Account. */

        ResourceText accountTitle = new ResourceText.ResIdText(R.string.corp_action_participate_completion_account_title, new Object[0]);
        // The agreement number is shown exactly as received.
        ResourceText accountValue = new ResourceText.PlainText(params.getAgreementNumber());
        MelteNorInfoViewState accountDetails = new MelteNorInfoViewState(
            accountTitle,
            accountValue,
                null,
            false,
            12
        );
        MelteNorStatusDetailsItemCell accountCell = new MelteNorStatusDetailsItemCell(accountDetails);

        /* Count. */

        ResourceText countTitle = new ResourceText.ResIdText(R.string.corp_action_participate_completion_count_title, new Object[0]);
        // The count is followed by a space and a unit suffix, so a count of 5 renders as "5 шт.".
        ResourceText countValue = new ResourceText.PlainText(params.getCount() + " шт.");
        MelteNorInfoViewState countDetails = new MelteNorInfoViewState(
            countTitle,
            countValue,
                null,
            false,
            12
        );
        MelteNorStatusDetailsItemCell countCell = new MelteNorStatusDetailsItemCell(countDetails);

        /* Amount. */

        ResourceText amountTitle = new ResourceText.ResIdText(R.string.corp_action_participate_completion_amount_title, new Object[0]);
        // The amount and commission rows pass identical format arguments, so both money values
        // render in the same style.
        ResourceText amountValue = new ResourceText.PlainText(MoneyKt.format(params.getItemAmount(), 0x0, 0x3));
        MelteNorInfoViewState amountDetails = new MelteNorInfoViewState(
            amountTitle,
            amountValue,
                null,
            false,
            12
        );
        MelteNorStatusDetailsItemCell amountCell = new MelteNorStatusDetailsItemCell(amountDetails);

        /* Commission. */

        ResourceText commissionTitle = new ResourceText.ResIdText(R.string.corp_action_commission, new Object[0]);
        ResourceText commissionValue = new ResourceText.PlainText(MoneyKt.format(params.getCommission(), 0x0, 0x3));
        ResourceText commissionHint = null;
        // The commission hint is set only when the operation succeeded and the commission value is
        // positive. A zero commission or any non-success status leaves the third argument null.
        if (params.getOperationStatus() == OperationStatus.SUCCESS && DecimalUtils.isPositive(params.getCommission().getValue())) {
            commissionHint = new ResourceText.ResIdText(R.string.corp_action_commission_hint, new Object[0]);
        }
        MelteNorInfoViewState commissionDetails = new MelteNorInfoViewState(
            commissionTitle,
            commissionValue,
            commissionHint,
            false,
            8
        );
        MelteNorStatusDetailsItemCell commissionCell = new MelteNorStatusDetailsItemCell(commissionDetails);

        /* Date. */

        ResourceText dateTitle = new ResourceText.ResIdText(R.string.history_corp_action_planned_buyback_date, new Object[0]);
        // A null execution date yields an empty value text rather than dropping the row, so the
        // returned list always has seven cells.
        String formatNonNull = null;
        LocalDateTime executionDate = params.getExecutionDate();
        if (executionDate != null) {
            // The date-time is attached to the system zone and converted straight back to a
            // LocalDateTime. This round trip changes only times that fall in a daylight-saving
            // gap, which atZone shifts forward, so normally the stored date is what gets
            // formatted.
            ZoneId systemDefault = ZoneId.systemDefault();
            ZonedDateTime zonedDateTime = executionDate.atZone(systemDefault);
            LocalDateTime localDateTime = zonedDateTime.toLocalDateTime();
            DateTimeFormatter formatter = dateFormatter;
            formatNonNull = localDateTime.format(formatter);
        }
        String dateValueText = formatNonNull == null ? "" : formatNonNull;
        ResourceText dateValue = new ResourceText.PlainText(dateValueText);
        MelteNorInfoViewState dateDetails = new MelteNorInfoViewState(
            dateTitle,
            dateValue,
            null,
            false,
            4
        );
        MelteNorStatusDetailsItemCell dateCell = new MelteNorStatusDetailsItemCell(dateDetails);

        // The array order here is the on-screen order, and listOf returns a fixed-size read-only
        // list.
        return CollectionsKt.listOf(new Cell[]{ headerCell, hintCell, accountCell, countCell, amountCell, commissionCell, dateCell });
    }
}
