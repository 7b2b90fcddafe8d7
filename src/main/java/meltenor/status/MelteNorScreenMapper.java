/*
 * Turns a voting result into the state of the result screen: an app bar and an ordered list of
 * cells. The single success flag drives the whole screen, choosing the background, badge icon,
 * status text, badge style and hint for both outcomes. The other content comes from the summary's
 * meeting details: company logo and name, execution date, selected account and price. The agenda
 * questions are produced by the injected question converter, and the Resources are used only to
 * size the bottom spacer.
 */
package meltenor.status;

import android.content.res.Resources;

import app.cells.CellGroup;
import app.clicks2.ResourceText;
import app.confirmation.ConfirmationSummary;
import app.meltenor.details.FensaVioOperationsHeader;
import app.velnotro.cells.MelteNorQuestionConverter;
import util.time.DateFormatters;
import app.money2.Money;
import app.money2.MoneyKt;
import app.ui.scroll.EmptyFallbacks;
import app.voting3.VotingResult;

import converter.Converter;

import meltenor.mapping.MelteNorNameMapper;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

import decimals.DecimalUtils;

import inv.coreui.cell.SpaceCell;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.design.components.icons.BadgeType;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAgendaExpandableCell;
import inv.feature.corpactionscoreui.presentation.cells.FensaVioOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;

import java.time.LocalDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

import viewstate.MelteNorInfoViewState;
import viewstate.StatusHintViewState;

import voting.VotingResultAppBarViewState;
import voting.VotingResultViewState;

public final class MelteNorScreenMapper extends Converter<VotingResult, VotingResultViewState> {
    public final Resources resources;
    public final MelteNorQuestionConverter agendaMapper;

    public MelteNorScreenMapper(
            Resources resources,
            MelteNorQuestionConverter agendaMapper
    ) {
        this.resources = resources;
        this.agendaMapper = agendaMapper;
    }

    @Override
    public final VotingResultViewState convert(VotingResult votingResult) {
        // Read once here and used for every app-bar choice. Success shows the neutral background,
        // a clock badge and the in-progress status; failure shows the error background, the
        // default badge, the cancelled status and a warning badge style.
        boolean isSuccess = votingResult.isSuccess();
        DesignProductCollapsingAppBarLayout.BackgroundStyle background = isSuccess ?
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL
                : DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_ERROR;
        BadgeType badge = isSuccess ? BadgeType.CLOCK : BadgeType.DEFAULT;
        ConfirmationSummary confirmationSummary = votingResult.getSummary();
        MelteNorMeetingDetails melteNorMeetingDetails = confirmationSummary.getMeetingDetails();
        String logoUrl = melteNorMeetingDetails.getLogoUrlSmall();
        String companyName = melteNorMeetingDetails.getCompanyName();
        ResourceText from = new ResourceText.ResIdText(
                isSuccess ? R.string.corp_action_status_in_progress : R.string.corp_action_status_canceled, new Object[0]
        );
        DesignProductCollapsingAppBarLayout.BadgeStyle style = isSuccess
                ? DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL
                : DesignProductCollapsingAppBarLayout.BadgeStyle.WARNING;
        ResourceText title = new ResourceText.ResIdText(R.string.ca_result_title, new Object[0]);
        VotingResultAppBarViewState appBar = new VotingResultAppBarViewState(
                background,
                badge,
                logoUrl,
                companyName,
                from,
                style,
                title,
                EmptyFallbacks.withDefault(MelteNorNameMapper.toNameRes(melteNorMeetingDetails.getActionType())),
                new ResourceText.PlainText(confirmationSummary.getMeetingDetails().getCompanyName())
        );
        // Cells are added in display order: details header, status hint, confirmation time,
        // account, commission, collapsible agenda and a bottom spacer.
        List cells = CollectionsKt.createListBuilder();
        cells.add(
                new FensaVioOperationsHeaderCell(
                        new FensaVioOperationsHeader(
                                R.string.corp_action_participate_completion_details_title,
                                R.dimen.ds_margin_medium,
                                4
                        )
                )
        );
        // On success the hint text takes one argument, the execution date formatted as day, full
        // month name and year. On failure it uses the error hint with no arguments, and the
        // negated flag further down is true only in that case.
        cells.add(
                new MelteNorStatusHintCell(
                        new StatusHintViewState(
                                votingResult.isSuccess()
                                        ? new ResourceText.ResIdText(
                                        R.string.ca_confirmation_success_hint,
                                        new Object[]{
                                                DateFormatters.format(
                                                        "d MMMM yyyy",
                                                        melteNorMeetingDetails.getExecutionDate()
                                                )
                                        }
                                )
                                        : new ResourceText.ResIdText(
                                        R.string.ca_confirmation_error_hint,
                                        new Object[0]
                                ),
                                null,
                                R.dimen.ds_no_margin,
                                R.dimen.ds_no_margin,
                                true,
                                false,
                                !votingResult.isSuccess(),
                                false,
                                322
                        )
                )
        );
        // The confirmation time shown is the device clock at the moment of conversion, not a value
        // taken from the voting result.
        cells.add(
                new MelteNorStatusDetailsItemCell(
                        new MelteNorInfoViewState(
                                new ResourceText.ResIdText(R.string.ca_confirmation_date, new Object[0]),
                                new ResourceText.PlainText(
                                        DateFormatters.format("d MMMM yyyy, HH:mm", LocalDateTime.now())
                                ),
                                null,
                                false,
                                12
                        )
                )
        );
        MeetingAccountEntity selectedAccount = melteNorMeetingDetails.getSelectedAccount();
        // Both a missing selected account and a missing agreement number end up as an empty string
        // in the account row.
        String agreementNumber = selectedAccount != null ? selectedAccount.getAgreementNumber() : null;
        cells.add(
                new MelteNorStatusDetailsItemCell(
                        new MelteNorInfoViewState(
                                new ResourceText.ResIdText(R.string.ca_confirmation_account, new Object[0]),
                                new ResourceText.PlainText(agreementNumber == null ? "" : agreementNumber),
                                null,
                                false,
                                12
                        )
                )
        );
        // The commission row always shows the formatted price. Its hint text is added only when
        // the price value is strictly positive, so zero or negative prices get a null hint.
        Money price = melteNorMeetingDetails.getPrice();
        cells.add(
                new MelteNorStatusDetailsItemCell(
                        new MelteNorInfoViewState(
                                new ResourceText.ResIdText(R.string.corp_action_commission, new Object[0]),
                                new ResourceText.PlainText(
                                        MoneyKt.format(price, 0, 3)
                                ),
                                DecimalUtils.isPositive(price.getValue())
                                        ? new ResourceText.ResIdText(
                                        R.string.corp_action_commission_hint,
                                        new Object[0]
                                )
                                        : null,
                                false,
                                8
                        )
                )
        );
        // Collapsed agenda section with its questions as children
        CellGroup agendaGroup = new CellGroup();
        agendaGroup.reset();
        agendaGroup.setExpanded(false);
        agendaGroup.setHeader(new MelteNorAgendaExpandableCell());
        // The question converter receives the whole confirmation summary, and each cell it returns
        // becomes a child under the agenda header.
        agendaGroup.addAll(agendaMapper.convert(confirmationSummary));
        cells.add(agendaGroup);
        // getDimension returns pixels as a float, and the cast drops any fractional part before
        // the spacer is built.
        cells.add(new SpaceCell((int) resources.getDimension(
                R.dimen.corp_action_confirmation_bottom_space
        ), 1));
        // The builder is sealed into an immutable list only here, after every cell has been added.
        return new VotingResultViewState(appBar, CollectionsKt.build(cells));
    }
}
