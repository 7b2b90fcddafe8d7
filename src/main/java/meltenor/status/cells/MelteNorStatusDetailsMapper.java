/*
 * Converts a confirmation summary into the cells of a status details screen, in a fixed order. The
 * order is a commission row, an account row when an account is selected, an expandable agenda
 * group filled by the injected question converter, and a bottom spacer sized from a dimension
 * resource.
 */
package meltenor.status.cells;

import android.content.res.Resources;

import app.velnotro.cells.MelteNorQuestionConverter;

import app.cells.Cell;
import app.cells.CellGroup;

import app.confirmation.ConfirmationSummary;

import converter.Converter;

import decimals.DecimalUtils;

import inv.coreui.cell.SpaceCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAgendaExpandableCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell;

import java.util.List;

import kotlin.collections.CollectionsKt;

import meltenor.meeting.model.MeetingAccountEntity;

import app.money2.Money;
import app.money2.MoneyKt;

import ru.melrano.investor.R;

import app.clicks2.ResourceText.PlainText;
import app.clicks2.ResourceText.ResIdText;

import viewstate.MelteNorInfoViewState;

/**
 * Holds only the injected resources and agenda converter, and convert changes neither, so one
 * instance can convert any number of summaries.
 */
public final class MelteNorStatusDetailsMapper extends Converter<ConfirmationSummary, List<? extends Cell>> {
    public final MelteNorQuestionConverter agendaConverter;
    public final Resources resources;

    public MelteNorStatusDetailsMapper(Resources resources, MelteNorQuestionConverter agendaConverter) {
        this.resources = resources;
        this.agendaConverter = agendaConverter;
    }

    @Override
    public final List<Cell> convert(ConfirmationSummary input) {
        List<Cell> result = CollectionsKt.createListBuilder();
        Money commission = input.getMeetingDetails().getPrice();
        // The commission row always appears, formatted from the meeting price; its hint appears
        // only when DecimalUtils.hasValue reports a value for the price.
        result.add(new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(
                new ResIdText(R.string.corp_action_commission),
                new PlainText(MoneyKt.format(commission, 0, 3)),
                DecimalUtils.hasValue(commission.getValue()) ? new ResIdText(R.string.corp_action_commission_hint) : null,
                false, 8
        )));
        MeetingAccountEntity account = input.getMeetingDetails().getSelectedAccount();
        // Without a selected account the row is left out entirely rather than shown empty.
        if (account != null) {
            result.add(new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(
                    new ResIdText(R.string.ca_confirmation_account),
                    new PlainText(account.getAgreementNumber()),
                    null,
                    false, 12
            )));
        }
        CellGroup group = new CellGroup();
        group.updateState();
        group.setAnimated(false);
        group.setHeader(new MelteNorAgendaExpandableCell());
        // The agenda cells come from the question converter applied to the same summary, placed
        // under the expandable header.
        group.addAll(agendaConverter.convert(input));
        result.add(group);

        // getDimension returns pixels as a float and the int cast truncates, so 24.7 becomes 24.
        result.add(new SpaceCell((int) resources.getDimension(R.dimen.corp_action_confirmation_bottom_space), 1));
        // build completes the Kotlin list builder and returns the assembled read-only list.
        return CollectionsKt.build(result);
    }
}
