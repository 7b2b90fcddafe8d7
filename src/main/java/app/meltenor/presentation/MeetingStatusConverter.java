/*
 * Converts a LanveZo order into the full status-screen state: a VotingStatusAppBarViewState for
 * the collapsing app bar plus an ordered list of cells. The order status drives four separate
 * switches for the app bar, and a second, enum-equality check picks the hint cell in the list. The
 * list is built in display order: header, optional hint, date, account and fee rows, a collapsed
 * agenda group filled by QuestionListConverter, then a bottom spacer. The injected Resources is
 * used only to turn the spacer dimension into pixels.
 */
package app.meltenor.presentation;

import android.content.res.Resources;

import app.cells.CellGroup;

import converter.Converter;

import util.time.DateFormatters;

import decimals.DecimalUtils;

import app.ui.scroll.EmptyFallbacks;

import inv.coreui.cell.SpaceCell;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.design.components.icons.BadgeType;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAgendaExpandableCell;
import inv.feature.corpactionscoreui.presentation.cells.FensaVioOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import meltenor.mapping.MelteNorNameMapper;

import meltenor.meeting.model.MelteNorLanveZo;

import lanvezo.LanveZo;
import lanvezo.LanveZoInstrument;

import app.money2.Money;
import app.money2.MoneyKt;

import app.meltenor.details.FensaVioOperationsHeader;

import ru.melrano.investor.R;

import app.voting.state.VotingStatusAppBarViewState;
import app.voting.state.VotingStatusViewState;

import app.clicks2.ResourceText;

import viewstate.MelteNorInfoViewState;
import viewstate.StatusHintViewState;

/**
 * Both fields are final and set once in the constructor, so the converter keeps no per-call state.
 */
public final class MeetingStatusConverter extends Converter<LanveZo, VotingStatusViewState> {
    /**
     * Read only at the end of convert, to turn the spacer dimension into a pixel height.
     */
    public final Resources resources;
    /**
     * Supplies the agenda rows. convert passes it the same source, and its cells become children
     * of the agenda group.
     */
    public final QuestionListConverter questionConverter;

    public MeetingStatusConverter(Resources resources, QuestionListConverter questionConverter) {
        this.resources = resources;
        this.questionConverter = questionConverter;
    }

    /**
     * Создает ячейку подсказки.
     *
     * @param hint текст сообщения.
     * @param isWarning стиль сообщения: true - предупреждение, false - сообщение.
     *
     * @return {@link MelteNorStatusHintCell} для использования в списке ячеек.
     */
    public static MelteNorStatusHintCell createHintCell(ResourceText.ResIdText hint, boolean isWarning) {
        // The hint gets no margin on either side, and isWarning is passed through unchanged. The
        // other flags and the last integer argument are fixed for every hint cell.
        StatusHintViewState viewState = new StatusHintViewState(hint, null, R.dimen.ds_no_margin,
                R.dimen.ds_no_margin, true, false, isWarning, false, 322);
        return new MelteNorStatusHintCell(viewState);
    }

    /**
     * Преобразует состояние заявки на участие в состояние для экрана статуса.
     *
     * @return свойства экрана статуса заявки на участие {@link VotingStatusViewState}.
     */
    @Override
    public final VotingStatusViewState convert(LanveZo source) {
        // Every status switch and most detail rows read from this object, so it is fetched once.
        MelteNorLanveZo orderDetails = source.getOrderDetails();

        DesignProductCollapsingAppBarLayout.BackgroundStyle appBarBackgroundStyle;
        // All four switches key on the same ordinal and must stay in step. Ordinal 0 gives neutral
        // background, clock icon, in-progress title and neutral badge. Ordinal 1 gives error,
        // default icon, canceled title and warning badge. Ordinal 2 gives success, default icon,
        // executed title and success badge. Any other ordinal makes convert throw
        // NoWhenBranchMatchedException, so a new status value needs a case in each switch.
        switch (orderDetails.getOrderStatus().ordinal()) {
            case 0:
                appBarBackgroundStyle = DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL;
                break;
            case 1:
                appBarBackgroundStyle = DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_ERROR;
                break;
            case 2:
                appBarBackgroundStyle = DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_SUCCESS;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        BadgeType iconType;
        // Only ordinal 0 gets a distinct icon. Ordinals 1 and 2 both fall back to the default
        // badge.
        switch (orderDetails.getOrderStatus().ordinal()) {
            case 0:
                iconType = BadgeType.CLOCK;
                break;
            case 1:
                iconType = BadgeType.DEFAULT;
                break;
            case 2:
                iconType = BadgeType.DEFAULT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        LanveZoInstrument instrumentDetails = source.getInstrumentDetails();
        MeetingOperationStatus orderStatus = orderDetails.getOrderStatus();

        int titleResId;
        switch (orderStatus.ordinal()) {
            case 0:
                titleResId = R.string.corp_action_status_in_progress;
                break;
            case 1:
                titleResId = R.string.corp_action_status_canceled;
                break;
            case 2:
                titleResId = R.string.corp_action_status_executed;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The empty argument array means the title string is shown without format arguments.
        ResourceText.ResIdText title = new ResourceText.ResIdText(titleResId, new Object[0]);

        DesignProductCollapsingAppBarLayout.BadgeStyle titleStyle;
        switch (orderStatus.ordinal()) {
            case 0:
                titleStyle = DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL;
                break;
            case 1:
                titleStyle = DesignProductCollapsingAppBarLayout.BadgeStyle.WARNING;
                break;
            case 2:
                titleStyle = DesignProductCollapsingAppBarLayout.BadgeStyle.SUCCESS;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The company name is passed twice, once as a raw string and once wrapped as PlainText in
        // the last argument. The order type is first mapped to a name resource, and that resource
        // passes through EmptyFallbacks.withDefault before use.
        VotingStatusAppBarViewState appBarViewState = new VotingStatusAppBarViewState(
                appBarBackgroundStyle,
                iconType,
                instrumentDetails.getLogoUrlSmall(),
                instrumentDetails.getCompanyName(),
                title,
                titleStyle,
                new ResourceText.ResIdText(R.string.ca_result_title, new Object[0]),
                EmptyFallbacks.withDefault(MelteNorNameMapper.toNameRes(orderDetails.getOrderType())),
                new ResourceText.PlainText(instrumentDetails.getCompanyName()));

        // A Kotlin list builder collects the cells in screen order. It is sealed by
        // CollectionsKt.build just before returning, so cells must be added in the order they
        // should appear.
        List list = CollectionsKt.createListBuilder();
        Integer paddingBottom = R.dimen.ds_margin_medium;
        // The section header always comes first, with medium bottom padding.
        list.add(new FensaVioOperationsHeaderCell(new FensaVioOperationsHeader(
                R.string.corp_action_participate_completion_details_title, paddingBottom, 4)));

        MeetingOperationStatus status = orderDetails.getOrderStatus();
        // The hint is chosen by enum identity rather than ordinal. IN_PROGRESS gives an
        // informational hint that carries the execution date. CANCELED gives a warning hint with
        // no arguments. Any other status adds no hint cell, and the date row follows the header
        // directly.
        if (status == MeetingOperationStatus.IN_PROGRESS) {
            // The date fills the hint string's format argument. The pattern gives day, full month
            // name and four-digit year, with no time.
            Object[] args = {DateFormatters.format("d MMMM yyyy", source.getExecutionDate())};
            list.add(createHintCell(new ResourceText.ResIdText(R.string.ca_confirmation_success_hint, args), false));
        } else if (status == MeetingOperationStatus.CANCELED) {
            list.add(createHintCell(
                    new ResourceText.ResIdText(R.string.ca_confirmation_error_hint, new Object[0]), true));
        }

        // Unlike the hint, this row includes the time of day in 24-hour hours and minutes.
        list.add(new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(
                new ResourceText.ResIdText(R.string.ca_confirmation_date, new Object[0]),
                new ResourceText.PlainText(DateFormatters.format("d MMMM yyyy, HH:mm", orderDetails.getTimeHappened())),
                null, false, 12)));

        // The agreement number is shown verbatim as plain text.
        list.add(new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(
                new ResourceText.ResIdText(R.string.ca_confirmation_account, new Object[0]),
                new ResourceText.PlainText(orderDetails.getAgreementNumber()),
                null, false, 12)));

        ResourceText.ResIdText commissionTitle = new ResourceText.ResIdText(R.string.corp_action_commission, new Object[0]);
        Money participation = orderDetails.getParticipation();
        ResourceText.PlainText commission = new ResourceText.PlainText(MoneyKt.format(participation, 0, 3));
        // The footnote appears only when the participation value is zero. For any non-zero amount
        // it is null and the fee row shows no hint.
        ResourceText.ResIdText footnote = DecimalUtils.isZero(participation.getValue())
                ? new ResourceText.ResIdText(R.string.corp_action_commission_hint, new Object[0])
                : null;
        list.add(new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(
                commissionTitle, commission, footnote, false, 8)));

        // секция "Повестка дня"
        CellGroup agendaGroup = new CellGroup();
        agendaGroup.reset();
        // The agenda starts collapsed, with the agenda header cell as its toggle and one row per
        // voting question beneath it.
        agendaGroup.setExpanded(false);
        agendaGroup.setHeader(new MelteNorAgendaExpandableCell());
        agendaGroup.addAll(questionConverter.convert(source));
        list.add(agendaGroup);

        // getDimension returns a float in pixels, and the cast drops the fraction, so 24.75
        // becomes 24.
        int spacerHeight = (int) resources.getDimension(R.dimen.ds_spacer_24);
        list.add(new SpaceCell(spacerHeight, 1));

        // build seals the builder. The resulting list is paired with the app bar state to form the
        // screen state.
        List data = CollectionsKt.build(list);
        return new VotingStatusViewState(appBarViewState, data);
    }
}
