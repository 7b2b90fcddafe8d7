/*
 * Turns one Operation into the view state for its details screen. convert first builds an ordered
 * list of row cells, adding null for any row that a status or a missing value rules out, and
 * strips those nulls at the end. It then computes the header fields (titles, instrument data,
 * count, amount with a prefix, commission summary) and packs them with the rows into an
 * OperationDetailsViewState. The operation status drives most choices: which commission is shown,
 * whether the hint, cancel commission and tax rows appear, and whether the amount comes from the
 * MelteNor data or from the total sum. The formatters are built once from the context's resources
 * and reused on every call.
 */
package history.meltenor;

import android.content.Context;
import android.content.res.Resources;

import app.clicks2.ResourceText;
import app.collections.iterators.ComposedTimeline;
import app.meltenor.details.FensaVioOperationsHeader;
import app.currency3.UiHelpers;
import app.history.text.CardNumberFormatter;
import app.history.text.HistoryCountTextFormatter;
import app.history3.OperationHistoryUi;
import app.history3.OperationTitlesKt;
import util.time.DateFormatters;
import app.money2.Money;
import app.money2.MoneyKt;
import app.operation.details.OperationDetailsViewState;
import app.portfolio.model2.AccountShortInfo;
import app.portfolio.model2.MelteNorOperationData;
import app.portfolio.model2.HistoryItemCommission;
import app.portfolio.model2.InstrumentShortInfo;

import converter.Converter;

import decimals.DecimalUtils;

import formatters.BundleBuilder;
import formatters.BuybackFormatter;

import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.corpactionscoreui.presentation.cells.FensaVioOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;
import inv.feature.history.api.domain.model.AmountPrefixType;
import inv.feature.history.api.domain.model.HistoryItemCount;
import inv.feature.history.api.domain.model.Operation;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Currency;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import viewstate.MelteNorInfoViewState;
import viewstate.StatusHintViewState;

import ru.melrano.investor.R;

public final class MelteNorHistoryConverter extends Converter<Operation, OperationDetailsViewState> {
    /**
     * These statuses count as executed when the header amount and its prefix are chosen. The
     * commission choice repeats the same three statuses in a local array, so both lists must be
     * changed together.
     */
    public static final List<OperationHistoryItem.Status> executedStatuses = CollectionsKt.listOf(new OperationHistoryItem.Status[]{OperationHistoryItem.Status.EXECUTED,
            OperationHistoryItem.Status.PARTIALLY_EXECUTED,
            OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL});
    /**
     * Formats an (amount, prefix type, currency) triple into the header amount.
     */
    public final ComposedTimeline amountFormatter;
    public final Context context;
    public final DateTimeFormatter dateFormatter;
    public final DateTimeFormatter dateTimeFormatter;
    /**
     * Only its resources are used here, to load the long dash shown when no commission can be
     * formatted.
     */
    public final BundleBuilder commissionFormatter;
    public final BuybackFormatter cancelCommissionFormatter;
    /**
     * Formats the item count row and is built with " / " as its separator.
     */
    public final HistoryCountTextFormatter pairFormatter;
    /**
     * Formats (amount, currency) pairs for the per-item amount row and the withheld tax row.
     */
    public final CardNumberFormatter priceFormatter;

    public MelteNorHistoryConverter(Context context) {
        this.context = context;
        // This date-and-time pattern is for the creation row; the date-only pattern on the next
        // line is for the planned buyback row.
        this.dateTimeFormatter = DateFormatters.ofPattern("dd.MM.yyyy, HH:mm");
        this.dateFormatter = DateFormatters.ofPattern("dd.MM.yyyy");
        this.pairFormatter = new HistoryCountTextFormatter(context.getResources(), " / ");
        this.commissionFormatter = new BundleBuilder(context.getResources());
        this.cancelCommissionFormatter = new BuybackFormatter();
        this.amountFormatter = new ComposedTimeline(context.getResources(), "");
        this.priceFormatter = new CardNumberFormatter(context.getResources(), "");
    }

    @Override
    public final OperationDetailsViewState convert(Operation operation) {
        // Rows are added in display order. A null entry stands for a skipped row, and
        // filterNotNull removes it before the list is used.
        List<Object> createListBuilder = CollectionsKt.createListBuilder();
        FensaVioOperationsHeader header = new FensaVioOperationsHeader(R.string.corp_action_participate_completion_details_title, null, 6);
        createListBuilder.add(new FensaVioOperationsHeaderCell(header));
        OperationHistoryItem.Status inProgress = OperationHistoryItem.Status.IN_PROGRESS;
        MelteNorStatusHintCell melteNorStatusHintCell;
        // Only an operation in IN_PROGRESS gets the hint banner; any other status adds null here.
        if (CollectionsKt.listOf(inProgress).contains(operation.getStatus())) {
            ResourceText.ResIdText hintText = new ResourceText.ResIdText(R.string.corp_action_hint_banner_status_success, new Object[0]);
            StatusHintViewState hintViewState = new StatusHintViewState(hintText, null, R.dimen.ds_no_margin, R.dimen.ds_no_margin, true, false, false, false, 450);
            melteNorStatusHintCell = new MelteNorStatusHintCell(hintViewState);
        } else {
            melteNorStatusHintCell = null;
        }
        createListBuilder.add(melteNorStatusHintCell);

        ResourceText.ResIdText resIdText = new ResourceText.ResIdText(R.string.history_account_title, new Object[0]);
        AccountShortInfo accountShortInfo = operation.getAccount();
        // A missing account or a missing agreement number shows as an empty string instead of
        // failing.
        String agreementNumber = accountShortInfo != null ? accountShortInfo.getAgreementNumber() : null;
        ResourceText.PlainText plainText = new ResourceText.PlainText(agreementNumber == null ? "" : agreementNumber);
        MelteNorInfoViewState accountViewState = new MelteNorInfoViewState(resIdText, plainText, null, false, 12);
        createListBuilder.add(new MelteNorStatusDetailsItemCell(accountViewState));

        HistoryItemCount itemCount = operation.toItemCount();
        InvAccessibilityText formatCount = this.pairFormatter.formatCount(itemCount);
        ResourceText.ResIdText resIdText2 = new ResourceText.ResIdText(R.string.history_count_title, new Object[0]);
        ResourceText.PlainText plainText2 = new ResourceText.PlainText(formatCount.getText().toString());
        MelteNorInfoViewState countViewState = new MelteNorInfoViewState(resIdText2, plainText2, null, false, 12);
        createListBuilder.add(new MelteNorStatusDetailsItemCell(countViewState));

        ResourceText.ResIdText resIdText3 = new ResourceText.ResIdText(R.string.history_amount_for_stock_title, new Object[0]);
        BigDecimal valueByInstrumentItem = operation.getValueByInstrumentItem();
        String currency = operation.getCurrency();
        // The per-item value is formatted with the operation's currency code, which is reused
        // later for the commission and tax rows.
        String amountForStock = this.priceFormatter.formatAmount(new Pair<>(valueByInstrumentItem, currency));
        ResourceText.PlainText plainText3 = new ResourceText.PlainText(amountForStock);
        MelteNorInfoViewState amountViewState = new MelteNorInfoViewState(resIdText3, plainText3, null, false, 12);
        createListBuilder.add(new MelteNorStatusDetailsItemCell(amountViewState));

        OperationHistoryItem.Status[] statusArr = {OperationHistoryItem.Status.EXECUTED,
                OperationHistoryItem.Status.PARTIALLY_EXECUTED,
                OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL};
        OperationHistoryItem.Status status = operation.getStatus();
        // Executed statuses show the total deals commission, and all others show the commission
        // value. For example, a PARTIALLY_EXECUTED operation uses getTotalDealsCommission even
        // when getCommissionValue is set.
        BigDecimal bigDecimal = ArraysKt.contains(statusArr, status) ? operation.getTotalDealsCommission() : operation.getCommissionValue();
        ResourceText.ResIdText resIdText4 = new ResourceText.ResIdText(R.string.corp_action_commission, new Object[0]);
        BundleBuilder bundleBuilder = this.commissionFormatter;
        String totalSum;
        // A null commission and a null result from formatting both fall back to the long dash
        // string.
        if (bigDecimal != null) {
            Currency currencyOrThrow = UiHelpers.getCurrencyOrThrow(currency);
            totalSum = MoneyKt.format(new Money(bigDecimal, currencyOrThrow), 0, 3);
            if (totalSum == null) {
                totalSum = ((Resources) bundleBuilder.resources).getString(R.string.history_count_long_dash);
            }
        } else {
            totalSum = ((Resources) bundleBuilder.resources).getString(R.string.history_count_long_dash);
        }
        ResourceText.PlainText plainText5 = new ResourceText.PlainText(totalSum);
        // The hint appears only for a non-zero commission, so a zero commission still prints its
        // amount but has no hint.
        ResourceText.ResIdText commissionHint = !DecimalUtils.isNullOrZero(bigDecimal) ? new ResourceText.ResIdText(R.string.corp_action_commission_hint, new Object[0]) : null;
        MelteNorInfoViewState commissionViewState = new MelteNorInfoViewState(resIdText4, plainText5, commissionHint, false, 8);
        createListBuilder.add(new MelteNorStatusDetailsItemCell(commissionViewState));

        MelteNorStatusDetailsItemCell cancelCommissionCell;
        // Only CANCELED and CANCELLING operations get the cancel commission row. A null commission
        // is shown as a formatted zero, while the hint still checks the original value and so
        // stays hidden.
        if (CollectionsKt.listOf(new OperationHistoryItem.Status[]{OperationHistoryItem.Status.CANCELED,
                OperationHistoryItem.Status.CANCELLING}).contains(status)) {
            HistoryItemCommission summary = operation.toSummary();
            BigDecimal commission = summary.getCommission();
            BigDecimal bigDecimal3 = commission == null ? BigDecimal.ZERO : commission;
            // The cancel row uses the summary's currency, not the operation's currency.
            Currency currencyOrThrow2 = UiHelpers.getCurrencyOrThrow(summary.getCurrency());
            String format = MoneyKt.format(new Money(bigDecimal3, currencyOrThrow2), 0, 3);
            ResourceText.ResIdText resIdText5 = new ResourceText.ResIdText(R.string.corp_action_cancel_commission_title, new Object[0]);
            ResourceText.PlainText plainText6 = new ResourceText.PlainText(format);
            ResourceText.ResIdText resIdText6 = !DecimalUtils.isNullOrZero(commission) ? new ResourceText.ResIdText(R.string.corp_action_commission_hint, new Object[0]) : null;
            cancelCommissionCell = new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(resIdText5, plainText6, resIdText6, false, 8));
        } else {
            cancelCommissionCell = null;
        }
        createListBuilder.add(cancelCommissionCell);

        // The tax row depends on the status's position in the enum: only ordinals 3 and 7 reach
        // the tax lookup, so reordering OperationHistoryItem.Status changes which statuses show
        // it.
        int ordinal = status.ordinal();
        MelteNorOperationData melteNorOperationData = operation.getMelteNorOperationData();
        MelteNorStatusDetailsItemCell taxCell = null;
        switch (ordinal) {
            case 3:
            case 7:
                // melteNorOperationData is dereferenced without a check, here and in the header
                // fields below, so it must be non-null.
                BigDecimal actualTax = melteNorOperationData.getActualTax();
                // If there is no actual tax value, no row is added, even for those two statuses.
                if (actualTax != null) {
                    ResourceText.ResIdText taxTitle = new ResourceText.ResIdText(R.string.history_withheld_tax_title, new Object[0]);
                    ResourceText.PlainText taxValue = new ResourceText.PlainText(this.priceFormatter.formatAmount(new Pair<>(actualTax, currency)));
                    taxCell = new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(taxTitle, taxValue, null, false, 12));
                }
                break;
            default:
                break;
        }
        if (taxCell != null) {
            createListBuilder.add(taxCell);
        }

        ResourceText.ResIdText resIdText7 = new ResourceText.ResIdText(R.string.history_date_created_title, new Object[0]);
        Instant instant = operation.getTimeHappened();
        // The instant is shown in the device's default time zone, and a null creation time gives
        // an empty value.
        String timeHappened = instant != null ? instant.atZone(ZoneId.systemDefault()).toLocalDateTime().format(this.dateTimeFormatter) : null;
        ResourceText.PlainText plainText7 = new ResourceText.PlainText(timeHappened == null ? "" : timeHappened);
        Instant timeClosed = operation.getTimeClosed();
        // The flag is true only when a closing time exists, which is also the only case in which
        // the buyback row below is added.
        MelteNorInfoViewState createdViewState = new MelteNorInfoViewState(resIdText7, plainText7, null, timeClosed != null, 4);
        createListBuilder.add(new MelteNorStatusDetailsItemCell(createdViewState));

        MelteNorStatusDetailsItemCell buybackCell;
        if (timeClosed != null) {
            ResourceText.ResIdText resIdText8 = new ResourceText.ResIdText(R.string.history_corp_action_planned_buyback_date, new Object[0]);
            // Only the date part of the closing time is shown, converted in the default zone.
            String plannedDate = timeClosed.atZone(ZoneId.systemDefault()).toLocalDateTime().format(this.dateFormatter);
            ResourceText.PlainText plainText8 = new ResourceText.PlainText(plannedDate == null ? "" : plannedDate);
            buybackCell = new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(resIdText8, plainText8, null, false, 4));
        } else {
            buybackCell = null;
        }
        createListBuilder.add(buybackCell);
        // Removing the nulls here keeps the remaining rows in the order they were added.
        List cells = CollectionsKt.filterNotNull(CollectionsKt.build(createListBuilder));

        String id = operation.getId();
        Context context = this.context;
        Resources resources = context.getResources();
        // The header type title comes from the operation type alone, while operationTitle below is
        // built from the whole operation.
        String typeTitle = OperationHistoryUi.getOperationTitle(operation.getType(), resources);
        InstrumentShortInfo instrumentShortInfo = operation.getInstrumentShortInfo();
        // getInstrumentShortInfo is dereferenced without a check, so it must return non-null. Only
        // its typeName and ticker may be null, and each then becomes an empty string.
        String typeName = instrumentShortInfo.getTypeName();
        String typeNameText = typeName == null ? "" : typeName;
        HistoryItemCount itemCount2 = operation.toItemCount();
        Integer partiallyExecutedCount;
        long count;
        // For the partially executed statuses listed by HistoryCountTextFormatter, the deals count
        // is used when it is present; otherwise, and for every other status, the instrument count
        // is used. For example, 5 instruments with 2 deals shows 2 only when the status is in that
        // list.
        if (HistoryCountTextFormatter.partiallyExecutedStatuses.contains(status) && (partiallyExecutedCount = itemCount2.getDealsCnt()) != null) {
            count = partiallyExecutedCount.intValue();
        } else {
            count = itemCount2.getInstrumentsCnt();
        }
        String operationTitle = OperationTitlesKt.getOperationTitle(operation, context.getResources(), false);
        String ticker = instrumentShortInfo.getTicker();
        String tickerText = ticker == null ? "" : ticker;
        Integer melteNorId = melteNorOperationData.getMelteNorId();
        String melteNorIdText = melteNorId != null ? melteNorId.toString() : null;
        String melteNorIdValue = melteNorIdText == null ? "" : melteNorIdText;
        String isin = melteNorOperationData.getIsin();
        String isinText = isin == null ? "" : isin;
        String companyLogoUrl = operation.getCompanyLogoUrl();
        String logoText = companyLogoUrl == null ? "" : companyLogoUrl;
        OperationHistoryItem.Status currentStatus = operation.getStatus();
        BigDecimal amount;
        // Executed operations show the actual sum from the MelteNor data. Others show the absolute
        // total sum, so a total of -1500 becomes 1500, and a null total stays null.
        if (executedStatuses.contains(currentStatus)) {
            amount = melteNorOperationData.getActualSum();
        } else {
            BigDecimal operationTotalSum = operation.getTotalSum();
            amount = operationTotalSum != null ? operationTotalSum.abs() : null;
        }
        // Executed statuses get the DEFAULT prefix, and every other status gets TILDA.
        AmountPrefixType prefixType = executedStatuses.contains(status) ? AmountPrefixType.DEFAULT : AmountPrefixType.TILDA;
        String formattedAmountWithStatusPrefix = this.amountFormatter.formatAmount(new Triple<>(amount, prefixType, currency));
        // Only the exact IN_PROGRESS status counts as in progress.
        boolean isInProgress = status == inProgress;
        HistoryItemCommission summary2 = operation.toSummary();
        BigDecimal commission2 = summary2.getCommission();
        // As in the cancel row, a null commission is formatted as zero, while noCommission checks
        // the raw value and so is true for both null and zero.
        BigDecimal bigDecimal7 = commission2 == null ? BigDecimal.ZERO : commission2;
        Currency currencyOrThrow3 = UiHelpers.getCurrencyOrThrow(summary2.getCurrency());
        String commissionSummary = MoneyKt.format(new Money(bigDecimal7, currencyOrThrow3), 0, 3);
        boolean noCommission = DecimalUtils.isNullOrZero(operation.toSummary().getCommission());
        return new OperationDetailsViewState(id, typeTitle, typeNameText, count, operationTitle, tickerText, melteNorIdValue, isinText, logoText, currentStatus, formattedAmountWithStatusPrefix, commissionSummary, noCommission, isInProgress, cells);
    }
}
