/*
 * Turns one corporate-action entity into the ordered list of cells for its details screen. convert
 * first builds info rows (price, planned pay date, end date, commission, summed account balance,
 * optional fixing date), then a hint banner that carries the description, then, only when
 * operations exist, an operations header followed by the operations grouped by local creation day.
 * Each operation becomes a history item whose text, amount, prefix and styling depend on whether
 * its status is in the executed set and on the status table in WhenMappings. formatCountText
 * builds the count strings used for unexecuted bids and for the accessibility text of executed
 * ones.
 */
package fensavio;

import accessibility.AccessibilityTextKt;

import android.content.res.Resources;

import app.cells.Cell;
import app.clicks2.ResourceText;
import app.collections.iterators.ComposedTimeline;
import converter.Converter;
import app.meltenor.details.FensaVioDescriptionViewState;
import app.meltenor.details.FensaVioMore;
import app.meltenor.details.FensaVioOperationsHeader;
import app.meltenor.hint.HintViewState;
import app.velnotro.status.AccountEntity;
import app.velnotro.status.FensaVioEntity;
import app.velnotro.status.CorpOperationStatusMapper;
import app.velnotro.status.OperationEntity;
import history.HistoryFeatureToggles;
import app.history.Either;
import app.history.HistoryGroupHeaderViewState;
import app.history.HistoryItemViewState;
import app.history.TextItem;
import util.time.DateFormatters;
import app.money2.Money;
import app.money2.MoneyKt;

import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus;
import inv.feature.corpactionsbuybacks.impl.presentation.details.cell.HintCell;
import inv.feature.corpactionscoreui.presentation.cells.FensaVioInfoCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorOperationsHeaderCell;
import inv.feature.history.api.domain.model.AmountPrefixType;
import inv.feature.history.api.presentation.cell.HistoryGroupHeaderCell;
import inv.feature.history.api.presentation.cell.HistoryItemCell;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import portfolio.OperationStatusTextMapper;

import ru.melrano.investor.R;



import unnamed.NumberFormattingKt;

import viewstate.MelteNorInfoViewState;

public final class FensaVioMapper extends Converter<FensaVioEntity, List<? extends Cell>> {
    /**
     * Used for the "more" title and the bid name string, and passed on to build textFactory and
     * infoFormatter.
     */
    public final Resources resources;
    /**
     * Only its isEnabled value is read, once for every history item cell built.
     */
    public final HistoryFeatureToggles resourceHelper;
    /**
     * Gives the status text that becomes the accessibility text of operations whose status is not
     * in the executed set.
     */
    public final OperationStatusTextMapper textFactory;
    /**
     * Built with a null second argument; convert uses only its formatAmount, to render each
     * operation's amount with its prefix type and currency code.
     */
    public final ComposedTimeline infoFormatter;

    public FensaVioMapper(Resources resources, HistoryFeatureToggles resourceHelper) {
        this.resources = resources;
        this.resourceHelper = resourceHelper;
        textFactory = new OperationStatusTextMapper(resources);
        infoFormatter = new ComposedTimeline(resources, null);
    }

    /**
     * Every info row built here gets the same trailing arguments, false and 8; only the last row
     * is later rebuilt through the four-argument constructor.
     */
    public static MelteNorInfoViewState createInfoRow(ResourceText.ResIdText title, ResourceText value, ResourceText hint) {
        return new MelteNorInfoViewState(title, value, hint, false, 8);
    }

    /**
     * The result is the info cells, then exactly one hint cell, then the operation cells; with no
     * operations the list ends at the hint cell.
     */
    @Override
    public final List<Cell> convert(FensaVioEntity from) {
        ArrayList cells = new ArrayList<>();
        ArrayList infoRows = new ArrayList<>();
        Object[] priceArgs = new Object[0];
        // Row titles are string resources without format arguments, hence the empty argument
        // arrays, while the values are preformatted plain text.
        ResourceText.ResIdText priceTitle = new ResourceText.ResIdText(R.string.corp_action_details_instrument_price, priceArgs);
        String price = MoneyKt.format(from.price, 0, 3);
        infoRows.add(createInfoRow(priceTitle, new ResourceText.PlainText(price), null));
        Object[] payDateArgs = new Object[0];
        ResourceText.ResIdText payDateTitle = new ResourceText.ResIdText(R.string.corp_action_details_planned_pay_date, payDateArgs);
        String payDate = DateFormatters.format("dd.MM.yyyy", from.executionDate);
        infoRows.add(createInfoRow(payDateTitle, new ResourceText.PlainText(payDate), null));
        Object[] endDateArgs = new Object[0];
        ResourceText.ResIdText endDateTitle = new ResourceText.ResIdText(R.string.corp_action_details_end_date, endDateArgs);
        String endDate = DateFormatters.format("dd.MM.yyyy", from.endDateTime);
        infoRows.add(createInfoRow(endDateTitle, new ResourceText.PlainText(endDate), null));
        Object[] commissionArgs = new Object[0];
        ResourceText.ResIdText commissionTitle = new ResourceText.ResIdText(R.string.corp_action_details_commission, commissionArgs);
        String commission = MoneyKt.format(from.participationPrice, 0, 3);
        infoRows.add(createInfoRow(commissionTitle, new ResourceText.PlainText(commission), null));
        Object[] balanceTitleArgs = new Object[0];
        ResourceText.ResIdText balanceTitle = new ResourceText.ResIdText(R.string.corp_action_account_balance_title, balanceTitleArgs);
        Object[] balanceArgs = new Object[1];
        // The balance is the sum over all accounts starting from zero, so an empty account list
        // shows 0; with balances 10 and 5 the counts string receives the formatted 15.
        BigDecimal balance = BigDecimal.ZERO;
        Iterator<AccountEntity> accountIterator = from.accounts.iterator();
        while (accountIterator.hasNext()) {
            balance = balance.add(accountIterator.next().getBalance());
        }
        balanceArgs[0] = NumberFormattingKt.formatNumber(balance, 0, true);
        ResourceText.ResIdText balanceValue = new ResourceText.ResIdText(R.string.corp_action_counts, balanceArgs);
        Object[] balanceHintArgs = new Object[0];
        // The balance row is the only info row built with a hint.
        infoRows.add(createInfoRow(balanceTitle, balanceValue, new ResourceText.ResIdText(R.string.corp_action_account_balance_hint, balanceHintArgs)));
        LocalDateTime fixingData = from.fixingData;
        // The fixing date row is added only when the entity has a fixing date, so the info block
        // always has five or six rows.
        if (fixingData != null) {
            Object[] fixingArgs = new Object[0];
            ResourceText.ResIdText fixingTitle = new ResourceText.ResIdText(R.string.corp_action_fixing_date, fixingArgs);
            String fixingDate = DateFormatters.format("dd.MM.yyyy", fixingData);
            infoRows.add(createInfoRow(fixingTitle, new ResourceText.PlainText(fixingDate), null));
        }
        // The last info row is rebuilt with the flag explicitly turned off.
        int lastIndex = CollectionsKt.getLastIndex(infoRows);
        // Since at least five rows exist, the last index is 4, the balance row, or 5, the fixing
        // date row when present; lastIndex and this lookup refer to the same slot.
        MelteNorInfoViewState lastRow = (MelteNorInfoViewState) infoRows.get(CollectionsKt.getLastIndex(infoRows));
        ResourceText lastTitle = lastRow.getTitle();
        ResourceText lastValue = lastRow.getValue();
        ResourceText lastHint = lastRow.getHint();
        infoRows.set(lastIndex, new MelteNorInfoViewState(lastTitle, lastValue, lastHint, false));
        // collectionSizeOrDefault returns the list's own size as the initial capacity, falling
        // back to 10 only for non-collection iterables.
        int infoSize = CollectionsKt.collectionSizeOrDefault(infoRows, 10);
        ArrayList infoCells = new ArrayList<>(infoSize);
        for (MelteNorInfoViewState row : (ArrayList<MelteNorInfoViewState>) infoRows) {
            infoCells.add(new FensaVioInfoCell(row));
        }
        cells.addAll(infoCells);
        String moreTitle = resources.getString(R.string.corp_action_more_title);
        String description = from.description;
        FensaVioMore more = new FensaVioMore(moreTitle, description);
        FensaVioDescriptionViewState detailsDescription = new FensaVioDescriptionViewState(more);
        // The banner holds the description under the "more" title; its two strings, margin
        // resources and false flag are the same for every entity.
        HintViewState hintViewState = new HintViewState(R.string.corp_action_hint_banner_participation_ransom, R.string.corp_action_details_more, detailsDescription, R.dimen.ds_margin_xsmall, R.dimen.ds_no_margin, R.dimen.ds_margin_medium, false);
        cells.add(new HintCell(hintViewState));
        List<OperationEntity> operations = from.operations;
        List operationCells;
        // An empty operation list adds neither the operations header nor any group.
        if (operations.isEmpty()) {
            operationCells = CollectionsKt.emptyList();
        } else {
            FensaVioOperationsHeader header = new FensaVioOperationsHeader(R.string.corp_action_details_operations_header, null, null);
            List headerCells = CollectionsKt.listOf(new MelteNorOperationsHeaderCell(header));
            // The current year is read once per conversion, in the system default time zone, and
            // decides which header date pattern each group uses.
            int currentYear = LocalDate.now().getYear();
            // Sorting newest first before grouping means groups, and the items inside each group,
            // come out newest first, because LinkedHashMap keeps the order in which keys were
            // first inserted.
            Iterable sortedOperations = CollectionsKt.sortedWith(operations, new OperationDateComparator<>());
            // Operations grouped by their local creation date, keeping the sorted order.
            LinkedHashMap groups = new LinkedHashMap<>();
            for (Object item : sortedOperations) {
                LocalDateTime createDate = ((OperationEntity) item).createDate;
                ZonedDateTime zonedDate;
                LocalDate date;
                // createDate is converted in the system default zone, so an operation near
                // midnight lands on that zone's local day; a null createDate puts the operation
                // into a group keyed by null.
                if (createDate != null && (zonedDate = createDate.atZone(ZoneId.systemDefault())) != null) {
                    date = zonedDate.toLocalDate();
                } else {
                    date = null;
                }
                // The first operation of a day creates the day's list; later operations of that
                // day are appended to it.
                Object group = groups.get(date);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(date, group);
                }
                ((List) group).add(item);
            }
            ArrayList groupedCells = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                LocalDate groupDate = (LocalDate) entry.getKey();
                Iterable groupOperations = (List) entry.getValue();
                // Collects the id of every operation in the group; the list is handed to the group
                // header.
                ArrayList contentIds = new ArrayList<>();
                int groupSize = CollectionsKt.collectionSizeOrDefault(groupOperations, 10);
                ArrayList itemStates = new ArrayList<>(groupSize);
                for (OperationEntity operation : (Iterable<OperationEntity>) groupOperations) {
                    contentIds.add(operation.operationId);
                    CorpOperationStatus corpStatus = operation.status;
                    // The history status is stored in the item state and also indexes the style
                    // lookup below.
                    OperationHistoryItem.Status status = CorpOperationStatusMapper.toHistoryStatus(corpStatus);
                    String operationId = operation.operationId;
                    // The table is indexed by history status ordinal: CANCELED, REJECTED,
                    // SERVICE_ERROR and IN_PROGRESS_CLIENT_CANCEL map to cases 1 to 4 and get the
                    // secondary text style, while every other status reads 0 and takes the default
                    // style.
                    int[] statusMapping = WhenMappings.$SwitchMap$inv$feature$velnotro$api$domain$models$details$CorpOperationStatus;
                    int titleAppearance;
                    switch (statusMapping[status.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            titleAppearance = R.style.TextAppearance_DS_Body2_Secondary;
                            break;
                        default:
                            titleAppearance = R.style.TextAppearance_DS_Body2;
                            break;
                    }
                    String companyName = from.companyName;
                    TextItem title = new TextItem(companyName, titleAppearance);
                    String bidsName = resources.getString(R.string.corp_action_name_bids);
                    // Membership in the executed set decides three things below: the bid value
                    // shows the item price instead of counts, the amount uses actualSum with the
                    // DEFAULT prefix instead of sum with TILDA, and the accessibility text uses
                    // counts instead of the status text.
                    List<CorpOperationStatus> executedStatuses = OperationEntity.Companion.getExecutedStatuses();
                    String bidsValue;
                    if (executedStatuses.contains(corpStatus)) {
                        bidsValue = MoneyKt.format(operation.itemPrice, 0, 3);
                    } else {
                        bidsValue = formatCountText(operation);
                    }
                    // The bid name and its value are joined by a middle dot with a space on each
                    // side.
                    String descriptionText = bidsName + " \u00b7 " + bidsValue;
                    ResourceText.PlainText operationDescription = new ResourceText.PlainText(descriptionText);
                    // Only the time of day is shown on the item; the day itself comes from the
                    // group header.
                    String time = DateFormatters.format("HH:mm", operation.createDate);
                    Money amount;
                    if (executedStatuses.contains(corpStatus)) {
                        amount = operation.actualSum;
                    } else {
                        amount = operation.sum;
                    }
                    AmountPrefixType type = executedStatuses.contains(corpStatus) ? AmountPrefixType.DEFAULT : AmountPrefixType.TILDA;
                    BigDecimal amountValue = amount.getValue();
                    String currencyCode = amount.getCurrency().getCurrencyCode();
                    // Packs value, prefix type and currency code in the order formatAmount
                    // receives them.
                    Triple triple = new Triple<>(amountValue, type, currencyCode);
                    String amountText = infoFormatter.formatAmount(triple);
                    int amountAppearance;
                    // Same lookup as for the title, so title and amount always share the secondary
                    // style for the four listed statuses.
                    switch (statusMapping[CorpOperationStatusMapper.toHistoryStatus(corpStatus).ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            amountAppearance = R.style.TextAppearance_DS_Body2_Secondary;
                            break;
                        default:
                            amountAppearance = R.style.TextAppearance_DS_Body2;
                            break;
                    }
                    TextItem amountItem = new TextItem(amountText, amountAppearance);
                    String accessibilitySource;
                    if (executedStatuses.contains(corpStatus)) {
                        accessibilitySource = formatCountText(operation);
                    } else {
                        OperationHistoryItem.Status historyStatus = CorpOperationStatusMapper.toHistoryStatus(corpStatus);
                        accessibilitySource = textFactory.getStatusText(historyStatus);
                    }
                    InvAccessibilityText accessibilityText = AccessibilityTextKt.toAccessibilityText(accessibilitySource);
                    String cancellationCommission = MoneyKt.format(operation.cancellationCommission, 0, 3);
                    String logoUrlSmall = from.logoUrlSmall;
                    Either.Left logoStrategy = new Either.Left<>(logoUrlSmall);
                    // The remaining arguments are fixed for every item: false, null, two empty
                    // strings and true; the logo is the entity's small logo URL wrapped as a left
                    // value.
                    itemStates.add(new HistoryItemViewState(operationId, status, title, operationDescription, false, time, amountItem, cancellationCommission, accessibilityText, logoStrategy, null, "", true, ""));
                }
                int itemCount = CollectionsKt.collectionSizeOrDefault(itemStates, 10);
                ArrayList itemCells = new ArrayList<>(itemCount);
                for (HistoryItemViewState itemState : (ArrayList<HistoryItemViewState>) itemStates) {
                    // Read for each item, so every cell carries the toggle value seen at
                    // conversion time.
                    boolean enabled = resourceHelper.isEnabled();
                    itemCells.add(new HistoryItemCell(itemState, enabled));
                }
                HistoryGroupHeaderViewState groupHeader;
                if (groupDate != null) {
                    // A group from the current year uses pattern "d MMMM"; a group from any other
                    // year adds the year through "d MMMM yyyy".
                    String dateText = groupDate.format(DateFormatters.ofPattern(groupDate.getYear() == currentYear ? "d MMMM" : "d MMMM yyyy"));
                    groupHeader = new HistoryGroupHeaderViewState(dateText, contentIds);
                } else {
                    // A null-date group gets no header, so its items follow the previous group's
                    // items directly.
                    groupHeader = null;
                }
                List groupHeaderCells;
                if (groupHeader != null) {
                    groupHeaderCells = CollectionsKt.listOf(new HistoryGroupHeaderCell(groupHeader));
                } else {
                    groupHeaderCells = null;
                }
                if (groupHeaderCells == null) {
                    groupHeaderCells = CollectionsKt.emptyList();
                }
                // Each group contributes its header, when present, and then its items.
                groupedCells.addAll(CollectionsKt.plus(groupHeaderCells, itemCells));
            }
            // The operations header comes before all groups.
            operationCells = CollectionsKt.plus(headerCells, groupedCells);
        }
        return CollectionsKt.plus(cells, operationCells);
    }

    /**
     * Builds the counts text from count and actualCount and picks its layout by the raw ordinal of
     * the operation's CorpOperationStatus.
     */
    public final String formatCountText(OperationEntity operation) {
        Object[] args = new Object[1];
        String actualCount = NumberFormattingKt.formatNumber(BigDecimal.valueOf(operation.actualCount), 0, true);
        String count = NumberFormattingKt.formatNumber(BigDecimal.valueOf(operation.count), 0, true);
        // Ordinal 1 gives "- count" and ordinal 2 gives "- actualCount/count", so an actual count
        // of 3 out of 10 becomes "- 3/10"; any other ordinal keeps the plain count. The chosen
        // text fills the single argument of corp_action_counts.
        int ordinal = operation.status.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                count = "- " + actualCount + "/" + count;
            }
        } else {
            count = "- " + count;
        }
        args[0] = count;
        return resources.getString(R.string.corp_action_counts, args);
    }

    /**
     * Holds the switch lookup tables; only the history status table is published through the field
     * that convert reads.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$inv$feature$velnotro$api$domain$models$details$CorpOperationStatus;

        static {
            int[] corpStatusMapping = new int[CorpOperationStatus.values().length];
            // Each assignment sits in its own try so that a NoSuchFieldError from a missing enum
            // constant skips only that entry; entries left at 0 fall to the default branch.
            try {
                corpStatusMapping[2] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                CorpOperationStatus.Companion companion = CorpOperationStatus.Companion;
                corpStatusMapping[1] = 2;
            } catch (NoSuchFieldError ignored) {}
            // Sized to the number of history statuses, so every history status ordinal is a valid
            // index.
            int[] historyStatusMapping = new int[OperationHistoryItem.Status.values().length];
            try {
                historyStatusMapping[OperationHistoryItem.Status.CANCELED.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                historyStatusMapping[OperationHistoryItem.Status.REJECTED.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                historyStatusMapping[OperationHistoryItem.Status.SERVICE_ERROR.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                historyStatusMapping[OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$inv$feature$velnotro$api$domain$models$details$CorpOperationStatus = historyStatusMapping;
        }
    }
}
