/*
 * Turns the details of one shareholder meeting into a view state: an app bar and a flat list of
 * cells for a scrolling screen. The app bar shows the company, a days-left or expired label taken
 * from the depository date, and the action name. The cell list runs in a fixed order: a list
 * header, info rows, a spacer, an agenda cell that carries a prebuilt agenda screen, and, only
 * when there are orders, an operations header followed by order history cells grouped by day.
 * Everything is computed in one pass of `convert` from the input model, plus the current clock,
 * the system time zone, resources and the injected status mapper and toggles.
 */
package velnotro.meeting.details;

import android.content.res.Resources;

import app.clicks2.ResourceText;
import app.clicks2.ResourceText.PlainText;
import app.clicks2.ResourceText.PluralText;
import app.clicks2.ResourceText.ResIdText;
import app.meltenor.details.FensaVioOperationsHeader;
import viewstate.MelteNorInfoViewState;
import app.history.Either;
import app.history.HistoryGroupHeaderViewState;
import app.history.HistoryItemViewState;
import app.history.TextItem;
import util.time.DateFormatters;
import app.money2.MoneyKt;
import app.time2.TimeComparator;
import app.ui.scroll.EmptyFallbacks;

import converter.Converter;

import meltenor.mapping.MelteNorNameMapper;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MelteNorLanveZo;
import meltenor.meeting.model.Cmltvs;
import meltenor.meeting.model.MeetingAccountEntity;
import meltenor.meeting.model.MeetingDetails;

import velnotro.meeting.state.FensaVioTextState;
import velnotro.meeting.state.MeetingDetailsAppBarViewState;
import velnotro.meeting.state.MeetingDetailsViewState;

import inv.accessibility.utils.InvAccessibilityText;
import inv.coreui.cell.SpaceCell;
import inv.feature.corpactionscoreui.presentation.cells.FensaVioInfoCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.models.MelteNorNumberedTextViewState;
import inv.feature.corpactionsmeeting.impl.presentation.MelteNorMeetingAgendaScreen;
import inv.feature.corpactionsmeeting.impl.presentation.details.cells.VelnoTroDetailsHeaderCell;
import inv.feature.corpactionsmeeting.impl.presentation.details.cells.VelnoTroDetailsTextWithIconCell;
import inv.feature.history.api.presentation.cell.HistoryGroupHeaderCell;
import inv.feature.history.api.presentation.cell.HistoryItemCell;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import portfolio.OperationStatusTextMapper;

import history.HistoryFeatureToggles;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

public final class MelteNorMeetingDetailsMapper extends Converter<MelteNorMeetingDetails, MeetingDetailsViewState> {
    /**
     * Queried once per order to set the access flag on each history item cell.
     */
    public final HistoryFeatureToggles accessChecker;
    /**
     * Gives the number of days between now and the depository date, which picks the app bar label.
     */
    public final TimeComparator daysCalculator;
    public final Resources resources;
    public final OperationStatusTextMapper statusTextMapper;

    public MelteNorMeetingDetailsMapper(Resources resources2, TimeComparator daysCalculator2, HistoryFeatureToggles errorReporter, OperationStatusTextMapper operationStatusTextMapper) {
        this.resources = resources2;
        this.daysCalculator = daysCalculator2;
        this.accessChecker = errorReporter;
        this.statusTextMapper = operationStatusTextMapper;
    }

    @Override
    public final MeetingDetailsViewState convert(MelteNorMeetingDetails melteNorMeetingDetails) {
        int i;
        String companyName = melteNorMeetingDetails.getCompanyName();
        LocalDateTime localDateTime = melteNorMeetingDetails.getDepoDate();
        if (localDateTime != null) {
            // A positive result selects the plural days-left text. Zero or a negative result
            // selects the expired text, and so does a missing depository date, because `i` stays
            // 0.
            i = TimeComparator.TimeComparators.compareToNow(this.daysCalculator, localDateTime);
        } else {
            i = 0;
        }
        // The count is passed both as the plural quantity and as the format argument. For example,
        // 3 days left gives PluralText(days_to_end, 3, 3).
        ResourceText pluralText = i > 0 ? new PluralText(R.plurals.corp_action_details_days_to_end, i, i) : new ResIdText(R.string.corp_action_details_expired);
        String logoUrl = melteNorMeetingDetails.getLogoUrlSmall();
        String logoName = melteNorMeetingDetails.getCompanyName();
        MeetingDetailsAppBarViewState meetingDetailsAppBarViewState = new MeetingDetailsAppBarViewState(companyName, pluralText, EmptyFallbacks.withDefault(MelteNorNameMapper.toNameRes(melteNorMeetingDetails.getActionType())), logoUrl, logoName);
        List createListBuilder = CollectionsKt.createListBuilder();
        // The list header is added first, so it always opens the cell list.
        createListBuilder.add(new VelnoTroDetailsHeaderCell(new FensaVioOperationsHeader(R.string.ca_meet_details_list_header, null, 6)));
        List<MelteNorInfoViewState> createListBuilder2 = CollectionsKt.createListBuilder();
        // The info rows are added in the order they should appear: meeting date, optional fixing
        // date, available count, end date, commission, reference.
        createListBuilder2.add(new MelteNorInfoViewState(new ResIdText(R.string.ca_meet_details_date), new PlainText(DateFormatters.format("dd.MM.yyyy", melteNorMeetingDetails.getExecutionDate())), null, false, 12));
        LocalDateTime localDateTime2 = melteNorMeetingDetails.getFixingDate();
        // The fixing date row appears only when that date is present; otherwise the next row
        // follows the meeting date directly.
        if (localDateTime2 != null) {
            createListBuilder2.add(new MelteNorInfoViewState(new ResIdText(R.string.corp_action_fixing_date), new PlainText(DateFormatters.format("dd.MM.yyyy", localDateTime2)), null, false, 12));
        }
        ResIdText resIdText = new ResIdText(R.string.ca_meet_details_available_count);
        int i2 = R.string.corp_action_counts;
        BigDecimal bigDecimal = BigDecimal.ZERO;
        // Adds up the balances of all accounts, starting from ZERO, so an empty account list shows
        // 0. A null balance would make BigDecimal.add throw.
        for (MeetingAccountEntity balance : melteNorMeetingDetails.getAccountDetails()) {
            BigDecimal add = bigDecimal.add(balance.getBalance());
            bigDecimal = add;
        }
        // The total goes through `toLongClamped` and back into a BigDecimal, then is formatted
        // with zero fraction digits and RoundingMode.DOWN. For example, balances of 10 and 5 are
        // shown as 15 inside the counts string.
        createListBuilder2.add(new MelteNorInfoViewState(resIdText, new ResIdText(i2, CommonUtils2.formatNumber(new BigDecimal(CommonUtils2.toLongClamped(bigDecimal)), 0, 0, false, RoundingMode.DOWN)), new ResIdText(R.string.ca_meet_details_available_hint), false, 8));
        // Reuses the depository date from the app bar calculation as the end date row.
        createListBuilder2.add(new MelteNorInfoViewState(new ResIdText(R.string.corp_action_details_end_date), new PlainText(DateFormatters.format("dd.MM.yyyy", localDateTime)), null, false, 12));
        createListBuilder2.add(new MelteNorInfoViewState(new ResIdText(R.string.ca_meet_details_commission), new PlainText(MoneyKt.format(melteNorMeetingDetails.getPrice(), 0, 3)), null, false, 12));
        createListBuilder2.add(new MelteNorInfoViewState(new ResIdText(R.string.ca_meet_details_reference), new PlainText(melteNorMeetingDetails.getReference()), new ResIdText(R.string.ca_meet_details_reference_hint), false));
        Iterable<MelteNorInfoViewState> build = CollectionsKt.build(createListBuilder2);
        // The list is presized from the row count, and each info row is wrapped in its own info
        // cell.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(build, 10));
        for (MelteNorInfoViewState fensaVioInfoCell : build) {
            arrayList.add(new FensaVioInfoCell(fensaVioInfoCell));
        }
        createListBuilder.addAll(arrayList);
        // The spacer height is read from a dimension resource and cast to int, which drops any
        // fractional pixels.
        createListBuilder.add(new SpaceCell((int) this.resources.getDimension(R.dimen.ds_spacer_8), 1));
        ResIdText agendaTitle = new ResIdText(R.string.ca_meet_details_agenda_title);
        ResIdText agendaSubtitle = new ResIdText(R.string.ca_meet_details_agenda_subtitle);
        // The toolbar title is resolved to a String here, while the title and subtitle stay
        // resource references to be resolved later.
        String agendaToolbarTitle = this.resources.getString(R.string.ca_meet_details_agenda_toolbar_title);
        // Each agenda question is followed by its answer options.
        ArrayList agendaItems = new ArrayList();
        for (MeetingDetails question : melteNorMeetingDetails.getCaDetails().getMeetingDetails()) {
            // A question becomes a numbered item with flag false, and each of its answers becomes
            // an item with flag true. A question with two answers therefore adds three items in a
            // row: the question, then both answers.
            List questionItems = CollectionsKt.mutableListOf(new MelteNorNumberedTextViewState[]{new MelteNorNumberedTextViewState(question.getLabel(), question.getDescription(), false)});
            Iterable<Cmltvs> answers = question.getCumulatives();
            // Null cumulatives are treated as no answers, so the question is still listed on its
            // own.
            if (answers == null) {
                answers = CollectionsKt.emptyList();
            }
            ArrayList answerItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(answers, 10));
            for (Cmltvs answer : answers) {
                answerItems.add(new MelteNorNumberedTextViewState(answer.getLabel(), answer.getDescription(), true));
            }
            questionItems.addAll(answerItems);
            CollectionsKt.addAll(agendaItems, questionItems);
        }
        // The agenda screen is built up front with the flattened items, so the agenda cell can
        // open it without more mapping.
        FensaVioTextState fensaVioTextState = new FensaVioTextState(agendaTitle, agendaSubtitle, new MelteNorMeetingAgendaScreen(agendaToolbarTitle, agendaItems));
        createListBuilder.add(new VelnoTroDetailsTextWithIconCell(fensaVioTextState));
        List<MelteNorLanveZo> orders = melteNorMeetingDetails.getOrders();
        List list;
        // With no orders, neither the operations header nor any history cells are added.
        if (orders.isEmpty()) {
            list = CollectionsKt.emptyList();
        } else {
            List headerCells = CollectionsKt.listOf(new MelteNorOperationsHeaderCell(new FensaVioOperationsHeader(R.string.corp_action_details_operations_header, Integer.valueOf(R.dimen.ds_margin_medium), null)));
            // The current year is read once, so every group header in this call is compared
            // against the same year.
            int currentYear = LocalDate.now().getYear();
            // Sorting before grouping means the groups, and the orders within each group, come out
            // newest first; orders with no date sort last.
            Iterable sortedOrders = CollectionsKt.sortedWith(orders, new OperationDateComparator<>());
            // Orders grouped by the local date they were placed on.
            LinkedHashMap<LocalDate, List<MelteNorLanveZo>> ordersByDate = new LinkedHashMap<>();
            for (Object item : sortedOrders) {
                MelteNorLanveZo order = (MelteNorLanveZo) item;
                LocalDateTime orderDate = order.getOrderDate();
                ZonedDateTime zonedDateTime;
                LocalDate date;
                // The order time is converted in the system default zone, so the day an order
                // lands in depends on the device zone. Orders without a date all go under the null
                // key.
                if (orderDate != null && (zonedDateTime = orderDate.atZone(ZoneId.systemDefault())) != null) {
                    date = zonedDateTime.toLocalDate();
                } else {
                    date = null;
                }
                // LinkedHashMap keeps the groups in first-seen order, which follows the sorted
                // order of the orders.
                List<MelteNorLanveZo> group = ordersByDate.get(date);
                if (group == null) {
                    group = new ArrayList<>();
                    ordersByDate.put(date, group);
                }
                group.add(order);
            }
            ArrayList historyCells = new ArrayList();
            for (Map.Entry<LocalDate, List<MelteNorLanveZo>> entry : ordersByDate.entrySet()) {
                LocalDate key = entry.getKey();
                List<MelteNorLanveZo> value = entry.getValue();
                // Collects the ids of every order in the group, and they are handed to the group
                // header.
                ArrayList<String> orderIds = new ArrayList<>();
                ArrayList itemCells = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
                for (MelteNorLanveZo order : value) {
                    orderIds.add(String.valueOf(order.getOrderId()));
                    // This maps status by ordinal: 0 is IN_PROGRESS, 1 is EXECUTED, 2 is CANCELED.
                    // Reordering that enum changes the mapping, and any further constant throws.
                    int ordinal = order.getOrderStatus().ordinal();
                    OperationHistoryItem.Status status;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            status = OperationHistoryItem.Status.CANCELED;
                        } else {
                            status = OperationHistoryItem.Status.EXECUTED;
                        }
                    } else {
                        status = OperationHistoryItem.Status.IN_PROGRESS;
                    }
                    String orderId = String.valueOf(order.getOrderId());
                    int titleStyle;
                    // Since status is only IN_PROGRESS, EXECUTED or CANCELED here, only canceled
                    // orders get the secondary text style; the other two get the normal one.
                    switch (status) {
                        case CANCELED:
                        case REJECTED:
                        case SERVICE_ERROR:
                        case IN_PROGRESS_CLIENT_CANCEL:
                            titleStyle = R.style.TextAppearance_DS_Body2_Secondary;
                            break;
                        default:
                            titleStyle = R.style.TextAppearance_DS_Body2;
                            break;
                    }
                    // Each order row is titled with the meeting's company name, not a per-order
                    // name.
                    TextItem title = new TextItem(melteNorMeetingDetails.getCompanyName(), titleStyle);
                    ResIdText actionName = MelteNorNameMapper.toNameRes(order.getOrderType());
                    String time = DateFormatters.format("HH:mm", order.getTimeHappened());
                    TextItem subtitle = new TextItem("", R.style.TextAppearance_DS_Body2);
                    String statusText = this.statusTextMapper.getStatusText(status);
                    InvAccessibilityText accessibilityText = new InvAccessibilityText(statusText, null);
                    // The amount shown on each row is the order's cancellation commission,
                    // formatted like the commission row above.
                    String amount = MoneyKt.format(order.getCancellationCommission(), 0, 3);
                    Either.Left logo = new Either.Left<>(melteNorMeetingDetails.getLogoUrlSmall());
                    // The subtitle is blank, and the logo is the meeting's small logo URL, so all
                    // rows share the same image.
                    HistoryItemViewState historyItemViewState = new HistoryItemViewState(orderId, status, title, actionName, false, time, subtitle, amount, accessibilityText, logo, null, "", true, "");
                    boolean hasAccess = this.accessChecker.isEnabled();
                    itemCells.add(new HistoryItemCell(historyItemViewState, hasAccess));
                }
                HistoryGroupHeaderViewState groupHeader;
                if (key != null) {
                    // A date in the current year is formatted with "d MMMM"; a date from another
                    // year adds the year with "d MMMM yyyy".
                    String dateText = key.format(DateFormatters.ofPattern(key.getYear() == currentYear ? "d MMMM" : "d MMMM yyyy"));
                    groupHeader = new HistoryGroupHeaderViewState(dateText, orderIds);
                } else {
                    // The null-date group gets no header, so its items follow the previous group
                    // directly.
                    groupHeader = null;
                }
                List groupHeaderCells;
                if (groupHeader != null) {
                    groupHeaderCells = CollectionsKt.listOf(new HistoryGroupHeaderCell(groupHeader));
                } else {
                    groupHeaderCells = null;
                }
                // A missing header becomes an empty list, so `plus` still works and the group adds
                // only its item cells.
                if (groupHeaderCells == null) {
                    groupHeaderCells = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(historyCells, CollectionsKt.plus(groupHeaderCells, itemCells));
            }
            // The operations header is placed before all grouped history cells.
            list = CollectionsKt.plus(headerCells, historyCells);
        }
        createListBuilder.addAll(list);
        // The app bar and the built cell list together form the screen state.
        return new MeetingDetailsViewState(meetingDetailsAppBarViewState, CollectionsKt.build(createListBuilder));
    }
}
