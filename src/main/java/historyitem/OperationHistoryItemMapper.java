/*
 * Builds the view state for one row of an operation history list from an Operation domain model.
 * createHistoryItem works through the row in a fixed order: a title styled by status, a
 * description chosen by trade or operation type, a date or time text, a prefixed amount, and an
 * accessibility text, then the summary, icon, tint and comment. The constructor builds the
 * formatters once from the shared Resources, and every row reuses them. Each branch reads the
 * ordinal-to-label tables in WhenMappings, where an enum constant that is not listed maps to 0 and
 * falls to the default branch. The static visibleStatuses list decides whether buyback rows show
 * actual or approximate values.
 */
package historyitem;

import texts.AccessibilityTextKt;

import app.collections.iterators.ComposedTimeline;

import android.content.res.Resources;


import util.time.DateFormatters;

import decimals.DecimalUtils;

import app.history.text.CardNumberFormatter;
import app.history.text.HistoryCountTextFormatter;
import app.history.text.HistoryCountValueFormatter;
import app.history.text.HistoryOrderTypeText;
import app.history.text.HistoryStatusText;

import history2.HistoryItemFactory;

import app.portfolio.model2.AccountShortInfo;
import app.portfolio.model2.InstrumentShortInfo;

import history.HistoryFeatureToggles;

import instruments.InstrumentMapper;

import app.history3.OperationHistoryUi;
import app.history3.OperationTitlesKt;

import app.history.Either;
import app.history.HistoryItemViewState;
import app.history.TextItem;

import app.format3.PathResolver;

import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.history.api.domain.model.AmountPrefixType;
import inv.feature.history.api.domain.model.HistoryItemCount;
import inv.feature.history.api.domain.model.Operation;
import inv.feature.history.api.domain.model.OperationSourceType;
import inv.network.entity.enums.InstrumentType;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import portfolios.ReadyPortfoliosChecker;

import app.clicks2.ResourceText;

import ru.melrano.investor.R;

import portfolio.OperationStatusTextMapper;

import app.util.TextUtils2;


import unnamed.CommonUtils2;
import app.text.identity.DensityUtils;
import androidx.activity.r_2;

/**
 * Stateless after construction: every field is final, and createHistoryItem only reads them, so
 * one instance can map any number of operations.
 */
public final class OperationHistoryItemMapper implements HistoryItemFactory {
    /**
     * Statuses treated as having real executed results. Buyback descriptions and amounts,
     * depository bid and tender accessibility texts, and formatCountDescription all check
     * membership in this list.
     */
    public static final List<OperationHistoryItem.Status> visibleStatuses;
    /**
     * Despite its type name, it is used here only to format an (amount, currency) pair for trade,
     * buyback and IBO descriptions.
     */
    public final CardNumberFormatter amountFormatter;
    public final HistoryStatusText statusAccessibilityFormatter;
    public final HistoryCountTextFormatter countFormatter;
    public final HistoryCountValueFormatter countAccessibilityFormatter;
    public final InstrumentMapper instrumentMapper;
    public final PathResolver instrumentRepository;
    /**
     * Formats an (amount, prefix type, currency) triple for the right-hand amount column; the
     * prefix type picks between the default and tilde forms.
     */
    public final ComposedTimeline prefixedAmountFormatter;
    public final HistoryOrderTypeText orderTypeFormatter;
    public final Resources resources;
    /**
     * Read on every call, for the title variant and for whether trade totals are shown at full
     * precision.
     */
    public final HistoryFeatureToggles userSettings;
    public final OperationStatusTextMapper statusTextProvider;

    static {
        // The partially executed statuses come from the count formatter, so both classes share one
        // definition, and EXECUTED is appended to form the visible set.
        List<OperationHistoryItem.Status> statuses = HistoryCountTextFormatter.partiallyExecutedStatuses;
        visibleStatuses = CollectionsKt.plus(statuses, OperationHistoryItem.Status.EXECUTED);
    }

    /**
     * Builds every formatter from the same Resources; resourceProvider only reaches the order type
     * formatter. The null passed to the two amount formatters is simply forwarded to their
     * constructors.
     */
    public OperationHistoryItemMapper(Resources resources, PathResolver instrumentRepository, HistoryFeatureToggles userSettings, ReadyPortfoliosChecker resourceProvider) {
        this.resources = resources;
        this.instrumentRepository = instrumentRepository;
        this.userSettings = userSettings;
        this.orderTypeFormatter = new HistoryOrderTypeText(resources, resourceProvider);
        this.amountFormatter = new CardNumberFormatter(resources, null);
        this.prefixedAmountFormatter = new ComposedTimeline(resources, null);
        this.countAccessibilityFormatter = new HistoryCountValueFormatter(resources);
        // The "/" separator passed here shapes the count text that formatCountDescription returns.
        this.countFormatter = new HistoryCountTextFormatter(resources, "/");
        this.statusAccessibilityFormatter = new HistoryStatusText(resources);
        this.statusTextProvider = new OperationStatusTextMapper(resources);
        this.instrumentMapper = new InstrumentMapper();
    }

    /**
     * Maps one operation to a HistoryItemViewState. isGroupedByTime switches the date column to
     * clock time. For bond instruments, getAmount receives true, so the row amount takes the bond
     * path.
     */
    @Override
    public final HistoryItemViewState createHistoryItem(Operation operation, boolean isGroupedByTime) {
        String id = operation.getId();
        OperationHistoryItem.Status status = operation.getStatus();
        // The flag is read per call, so a changed setting takes effect on the next mapped row
        // without rebuilding the mapper.
        boolean newTitleEnabled = this.userSettings.isNewTitleEnabled();
        String titleText = OperationTitlesKt.getOperationTitle(operation, this.resources, newTitleEnabled);
        int[] statusMapping = WhenMappings.$SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Status;
        int titleStyle;
        // Status labels 1 to 4 (CANCELED, REJECTED, SERVICE_ERROR, IN_PROGRESS_CLIENT_CANCEL) dim
        // the title with the secondary style; all other statuses, including unmapped ones, use the
        // regular style. The amount style further down repeats this rule.
        switch (statusMapping[status.ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
                titleStyle = R.style.TextAppearance_DS_Body2_Secondary;
                break;
            default:
                titleStyle = R.style.TextAppearance_DS_Body2;
                break;
        }
        TextItem titleItem = new TextItem(titleText, titleStyle);
        InstrumentShortInfo instrumentShortInfo = operation.getInstrumentShortInfo();
        String comment = operation.getComment();
        String currency = operation.getCurrency();
        // Trade rows take the order type branch for both the description and the accessibility
        // text; every other transaction group goes by operation type.
        boolean isTrade = operation.getTransactionGroup() == OperationHistoryItem.TypeTransactionGroup.TRADE;
        OperationHistoryItem.OrderType orderType = operation.getOrderType();
        OperationHistoryItem.Type type = operation.getType();
        CharSequence charSequence;
        if (isTrade) {
            HistoryOrderTypeText historyOrderTypeText = this.orderTypeFormatter;
            // Labels 1 to 4 are the stop loss, stop limit and take profit order types, which show
            // only their order type text; any other order type also appends the executed total
            // after a middle dot.
            switch (WhenMappings.$SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$OrderType[orderType.ordinal()]) {
                case 1:
                case 2:
                case 3:
                case 4:
                    charSequence = historyOrderTypeText.orderTypeText(orderType);
                    break;
                default:
                    StringBuilder resultBuilder = new StringBuilder();
                    resultBuilder.append(historyOrderTypeText.orderTypeText(orderType));
                    resultBuilder.append(" · ");
                    BigDecimal totalAmount;
                    // With full precision off, the executed value is rounded HALF_UP to the
                    // instrument's minimum step decimals, so 12.3456 with 2 decimals becomes
                    // 12.35. This path calls instrumentShortInfo, so it must be present for such
                    // trades. A null executed value is passed on as null.
                    if (!userSettings.showFullPrecision()) {
                        int scale = instrumentShortInfo.getMinStepDecimals();
                        BigDecimal executedValue = operation.getExecutedValue();
                        totalAmount = executedValue != null ? executedValue.setScale(scale, RoundingMode.HALF_UP) : null;
                    } else {
                        totalAmount = operation.getExecutedValue();
                    }
                    resultBuilder.append(this.amountFormatter.formatAmount(new Pair<>(totalAmount, currency)));
                    charSequence = resultBuilder;
                    break;
            }
        } else {
            AccountShortInfo recipientAccount;
            // A funds transfer whose recipient account is null fails this test, matches none of
            // the later type checks, and gets an empty description.
            if (type == OperationHistoryItem.Type.FUNDS_TRANSFER && (recipientAccount = operation.getRecipientAccount()) != null) {
                charSequence = this.resources.getString(R.string.history_account_transfer_desc, recipientAccount.getAgreementNumber());
            } else if (CollectionsKt.listOf(OperationHistoryItem.Type.DEPOSITORY_TEND, OperationHistoryItem.Type.DEPOSITORY_BIDS).contains(type)) {
                StringBuilder buybackBuilder = new StringBuilder();
                buybackBuilder.append(this.resources.getString(R.string.history_corp_actions_stock_buyback));
                buybackBuilder.append(" · ");
                CharSequence buybackValue;
                if (visibleStatuses.contains(status)) {
                    buybackValue = this.amountFormatter.formatAmount(new Pair<>(operation.getValueByInstrumentItem(), currency));
                } else {
                    buybackValue = formatCountDescription(operation);
                }
                buybackBuilder.append(buybackValue);
                charSequence = buybackBuilder;
            } else if (type == OperationHistoryItem.Type.DEPOSITORY_MEET || type == OperationHistoryItem.Type.DEPO_REPORT) {
                if (comment != null) {
                    charSequence = comment;
                } else {
                    charSequence = "";
                }
            } else if (CollectionsKt.listOf(OperationHistoryItem.Type.IPO, OperationHistoryItem.Type.SPO).contains(type)) {
                // Labels 1 and 2 in the type table are IPO and SPO, the only types that reach this
                // switch.
                switch (WhenMappings.$SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Type[type.ordinal()]) {
                    case 1:
                        charSequence = this.resources.getString(R.string.history_ipo);
                        break;
                    case 2:
                        charSequence = this.resources.getString(R.string.history_spo);
                        break;
                    default:
                        charSequence = "";
                        break;
                }
            } else if (type == OperationHistoryItem.Type.IBO) {
                // The IBO label always shows. The normalized executed value and its separator are
                // appended only when a value exists, so a pending IBO reads as the bare label.
                StringBuilder iboBuilder = new StringBuilder();
                iboBuilder.append(this.resources.getString(R.string.history_ibo_short));
                BigDecimal executedValue = operation.getExecutedValue();
                if (executedValue != null) {
                    iboBuilder.append(" · ");
                    iboBuilder.append(this.amountFormatter.formatAmount(new Pair<>(DecimalUtils.normalize(executedValue), currency)));
                }
                charSequence = iboBuilder.toString();
            } else {
                charSequence = "";
            }
        }
        ResourceText description = new ResourceText.PlainText(charSequence);
        String dateText;
        // Source types mapped to label 1 get no date at all. Every other source type formats
        // timeHappened, and a missing time yields an empty string, never null.
        switch (WhenMappings.$SwitchMap$inv$feature$history$api$domain$model$OperationSourceType[operation.getItemType().ordinal()]) {
            case 1:
                dateText = "";
                break;
            default:
                Instant timeHappened = operation.getTimeHappened();
                ZonedDateTime atZone;
                LocalDateTime time;
                if (timeHappened != null && (atZone = timeHappened.atZone(ZoneId.systemDefault())) != null
                        && (time = atZone.toLocalDateTime()) != null) {
                    // The pattern is HH:mm when rows are grouped by time or the event is today
                    // (for example 09:05). Otherwise it is day plus month name within the current
                    // year, and day, month name and year for earlier years. The time is converted
                    // to the device's default zone first.
                    dateText = DateFormatters.ofPattern(!isGroupedByTime && !CommonUtils2.isToday(time) ? CommonUtils2.isThisYear(time) ? "d MMMM" : "d MMMM yyyy"
                            : "HH:mm").format(time);
                } else {
                    dateText = null;
                }
                if (dateText == null) {
                    dateText = "";
                }
                break;
        }
        // This repeats the buyback type test from the description so that the amount column uses
        // the same grouping.
        boolean isBuyback = CollectionsKt.listOf(OperationHistoryItem.Type.DEPOSITORY_TEND, OperationHistoryItem.Type.DEPOSITORY_BIDS).contains(type);
        ComposedTimeline composedTimeline = this.prefixedAmountFormatter;
        String amountText;
        if (isBuyback) {
            BigDecimal buybackAmount;
            if (visibleStatuses.contains(status)) {
                // For visible buyback statuses the amount comes from melteNorOperationData,
                // which must then be non-null. Other statuses use the computed amount, and
                // instrumentShortInfo must be non-null.
                buybackAmount = operation.getMelteNorOperationData().getActualSum();
            } else {
                BigDecimal amount = operation.getAmount(instrumentShortInfo.getType() == InstrumentType.BOND);
                buybackAmount = amount != null ? DecimalUtils.normalize(amount) : null;
            }
            // For non-visible statuses the amount is only an estimate, so the tilde prefix marks
            // it as approximate; visible statuses get the default prefix.
            AmountPrefixType prefixType = visibleStatuses.contains(status) ? AmountPrefixType.DEFAULT : AmountPrefixType.TILDA;
            amountText = composedTimeline.formatAmount(new Triple<>(buybackAmount, prefixType, currency));
        } else if (type == OperationHistoryItem.Type.DEPOSITORY_MEET || type == OperationHistoryItem.Type.DEPO_REPORT) {
            amountText = "";
        } else {
            // Requires instrumentShortInfo to be non-null. The amount is normalized when present,
            // and null is passed through for the formatter to handle.
            BigDecimal amount = operation.getAmount(instrumentShortInfo.getType() == InstrumentType.BOND);
            BigDecimal normalizedAmount = amount != null ? DecimalUtils.normalize(amount) : null;
            AmountPrefixType prefixType = operation.getAmountPrefix();
            amountText = composedTimeline.formatAmount(new Triple<>(normalizedAmount, prefixType, currency));
        }
        int amountStyle;
        // Uses the same rule as the title style, so the title and amount of a cancelled or
        // rejected row are dimmed together.
        switch (statusMapping[status.ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
                amountStyle = R.style.TextAppearance_DS_Body2_Secondary;
                break;
            default:
                amountStyle = R.style.TextAppearance_DS_Body2;
                break;
        }
        TextItem amountItem = new TextItem(amountText, amountStyle);
        HistoryStatusText statusAccessibilityFormatter = this.statusAccessibilityFormatter;
        InvAccessibilityText accessibilityText;
        // For trades, status labels 1 to 6 (the cancelled, rejected, error and cancelling states)
        // read out the status text. Executed, partially executed, in progress and unmapped
        // statuses read out the executed count instead.
        if (isTrade) {
            switch (statusMapping[status.ordinal()]) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    accessibilityText = AccessibilityTextKt.accessibilityText(statusAccessibilityFormatter.statusText(status));
                    break;
                default:
                    HistoryItemCount itemCount = operation.toItemCount();
                    InvAccessibilityText accCount = this.countAccessibilityFormatter.formatCountText(itemCount);
                    accessibilityText = new InvAccessibilityText(accCount.getText(), accCount.getContentDescription());
                    break;
            }
        } else {
            OperationStatusTextMapper statusTextProvider = this.statusTextProvider;
            Integer totalDealsVolume = operation.getTotalDealsVolume();
            long instrumentCount = operation.getInstrumentCount();
            // Each type case below picks what a screen reader hears for that kind of non-trade
            // operation; types not listed in the table use the plain status text.
            switch (WhenMappings.$SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Type[type.ordinal()]) {
                // IPO and SPO: statuses 1 to 5 read the status. EXECUTED and PARTIALLY_EXECUTED
                // read the deals volume. Labels 6 and 9 and unmapped statuses give empty text.
                case 1:
                case 2:
                    switch (statusMapping[status.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            accessibilityText = AccessibilityTextKt.accessibilityText(statusAccessibilityFormatter.statusText(status));
                            break;
                        case 7:
                        case 8: {
                            // The plural form is chosen by instrumentCount narrowed to int, while
                            // totalDealsVolume fills the number, so the wording and the spoken
                            // number can come from different counts.
                            String quantityString = this.resources.getQuantityString(R.plurals.count_pieces_full_plurals,
                                    (int) instrumentCount, totalDealsVolume);
                            String countValue = this.resources.getString(R.string.history_count_value, String.valueOf(totalDealsVolume));
                            accessibilityText = new InvAccessibilityText(countValue, quantityString);
                            break;
                        }
                        default:
                            accessibilityText = AccessibilityTextKt.accessibilityText("");
                            break;
                    }
                    break;
                // Depository input and output show the instrument count, with "- " before it for
                // output, so 10 pieces out reads as "- 10" on screen.
                case 3:
                case 4: {
                    String sign;
                    if (type == OperationHistoryItem.Type.DEPO_OUTPUT) {
                        sign = "- ";
                    } else {
                        sign = "";
                    }
                    String quantityString = this.resources.getQuantityString(R.plurals.count_pieces_full_plurals,
                            (int) instrumentCount, Long.valueOf(instrumentCount));
                    String countValue = this.resources.getString(R.string.history_count_value, sign + instrumentCount);
                    // The sign is trimmed to "-" before it joins the plural phrase, so the spoken
                    // form has no stray space; for input, the trimmed empty sign leaves just the
                    // phrase.
                    String contentDescription = TextUtils2.concat(StringsKt.trim(sign).toString(), quantityString);
                    accessibilityText = new InvAccessibilityText(countValue, contentDescription);
                    break;
                }
                // Depository bids and tenders read the same count description as the visual text
                // once the status is visible, and the status text otherwise.
                case 5:
                case 6:
                    accessibilityText = AccessibilityTextKt.accessibilityText(visibleStatuses.contains(status) ? formatCountDescription(operation) : statusTextProvider.getStatusText(status));
                    break;
                case 7:
                    accessibilityText = AccessibilityTextKt.accessibilityText(statusTextProvider.getStatusText(status));
                    break;
                // Reports speak only when cancelled. Payout reports and date or period reports
                // each get their own cancelled message, other order types get empty text, and all
                // non-cancelled reports stay silent.
                case 8: {
                    String cancelledText;
                    if (status == OperationHistoryItem.Status.CANCELED) {
                        switch (WhenMappings.$SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$OrderType[orderType.ordinal()]) {
                            case 5:
                                cancelledText = this.resources.getString(R.string.history_depo_report_payout_cancelled_status);
                                break;
                            case 6:
                            case 7:
                                cancelledText = this.resources.getString(R.string.history_depo_report_date_cancelled_status);
                                break;
                            default:
                                cancelledText = "";
                                break;
                        }
                    } else {
                        cancelledText = "";
                    }
                    accessibilityText = AccessibilityTextKt.accessibilityText(cancelledText);
                    break;
                }
                // IBO: statuses 1 to 5 read the status, and executed or in progress read an
                // approximate count. Partially executed reads the deals volume against the count,
                // and anything else is silent.
                case 9:
                    switch (statusMapping[status.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            accessibilityText = AccessibilityTextKt.accessibilityText(statusAccessibilityFormatter.statusText(status));
                            break;
                        case 7:
                        case 9: {
                            String quantityString = this.resources.getQuantityString(R.plurals.count_pieces_full_plurals,
                                    (int) instrumentCount, Long.valueOf(instrumentCount));
                            // The count is shown with a leading "~", so 10 pieces becomes "~10",
                            // and the content description prefixes the plural phrase with the same
                            // tilde.
                            String countValue = this.resources.getString(R.string.history_count_value, TextUtils2.concatWithAny("~", instrumentCount, ""));
                            String contentDescription = TextUtils2.concat("~", quantityString);
                            accessibilityText = new InvAccessibilityText(countValue, contentDescription);
                            break;
                        }
                        case 8: {
                            String dealsVolume;
                            // A missing deals volume falls back to a long dash string, so 3 of 10
                            // shows "3/10" and an unknown volume shows the dash followed by "/10".
                            if (totalDealsVolume == null || (dealsVolume = totalDealsVolume.toString()) == null) {
                                dealsVolume = this.resources.getString(R.string.history_count_long_dash);
                            }
                            String countValue = dealsVolume + "/" + instrumentCount;
                            // The combined "volume/count" string fills the plural format, and
                            // instrumentCount narrowed to int picks the plural form.
                            String quantityString = this.resources.getQuantityString(R.plurals.count_pieces_full_plurals,
                                    (int) instrumentCount, countValue);
                            accessibilityText = new InvAccessibilityText(countValue, quantityString);
                            break;
                        }
                        default:
                            accessibilityText = AccessibilityTextKt.accessibilityText("");
                            break;
                    }
                    break;
                default:
                    accessibilityText = AccessibilityTextKt.accessibilityText(statusAccessibilityFormatter.statusText(status));
                    break;
            }
        }
        // The summary is built from the operation's own summary model by the instrument mapper and
        // does not depend on the branches above.
        String summary = this.instrumentMapper.summaryText(operation.toSummary());
        // The icon is either a logo URL or a drawable resource id. instrumentRepository and the
        // order type feed into this choice.
        Either<String, Integer> icon = OperationHistoryUi.getOperationIcon(type, operation.getCompanyLogoUrlSmall(), this.instrumentRepository, orderType);
        // Only depository reports tint their icon with the secondary icon attribute; null leaves
        // every other icon untinted.
        Integer iconTint = type == OperationHistoryItem.Type.DEPO_REPORT ? Integer.valueOf(R.attr.ds_iconSecondary) : null;
        // Depository meetings and reports already show the comment as their description
        if (comment == null || type == OperationHistoryItem.Type.DEPO_REPORT || type == OperationHistoryItem.Type.DEPOSITORY_MEET) {
            comment = null;
        }
        // The view state always receives a string, so a missing or suppressed comment becomes
        // empty.
        String commentText = comment == null ? "" : comment;
        // False exactly for meetings and reports, the same two types that get no amount and that
        // suppress the separate comment.
        boolean isRegularOperation = type != OperationHistoryItem.Type.DEPOSITORY_MEET && type != OperationHistoryItem.Type.DEPO_REPORT;
        String exchangeOrderNumber = operation.getExchangeOrderNumber();
        // The fixed false argument is passed unchanged for every operation.
        return new HistoryItemViewState(id, status, titleItem, description, false, dateText, amountItem, summary, accessibilityText, icon, iconTint, commentText, isRegularOperation, exchangeOrderNumber);
    }

    /**
     * Returns the count text from countFormatter, prefixed with "- " when the status is in
     * visibleStatuses, so a text T becomes "- T". Buyback descriptions and bid or tender
     * accessibility texts use it.
     */
    public final CharSequence formatCountDescription(Operation operation) {
        HistoryItemCount itemCount = operation.toItemCount();
        InvAccessibilityText countText = this.countFormatter.formatCount(itemCount);
        boolean isVisible = visibleStatuses.contains(operation.getStatus());
        CharSequence text = countText.getText();
        return isVisible ? "- " + text : text;
    }

    /** Maps enum ordinals to the case labels used by the switches above. */
    public static final class WhenMappings {
        /**
         * Indexed by OrderType ordinal: the four stop and take profit types map to labels 1 to 4
         * and the three depository report types to 5 to 7.
         */
        public static final int[] $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$OrderType;
        /**
         * Indexed by Type ordinal, labels 1 to 9 in the order IPO, SPO, DEPO_INPUT, DEPO_OUTPUT,
         * DEPOSITORY_BIDS, DEPOSITORY_TEND, DEPOSITORY_MEET, DEPO_REPORT, IBO.
         */
        public static final int[] $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Type;
        public static final int[] $SwitchMap$inv$feature$history$api$domain$model$OperationSourceType;
        /**
         * Indexed by Status ordinal; the numeric order matters because the switches group labels
         * as ranges, such as 1 to 4 for dimmed styles.
         */
        public static final int[] $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Status;

        static {
            // Each array is sized to the enum's current constant count and starts at 0, so any
            // constant without an entry selects the default branch.
            int[] orderTypes = new int[OperationHistoryItem.OrderType.values().length];
            try {
                orderTypes[OperationHistoryItem.OrderType.STOP_LOSS.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                orderTypes[OperationHistoryItem.OrderType.STOP_LIMIT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                orderTypes[OperationHistoryItem.OrderType.TAKE_PROFIT.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                orderTypes[OperationHistoryItem.OrderType.TAKE_PROFIT_NEW.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                orderTypes[OperationHistoryItem.OrderType.DEPO_REPORT_PAYOUT.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                orderTypes[OperationHistoryItem.OrderType.DEPO_REPORT_DATE.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                orderTypes[OperationHistoryItem.OrderType.DEPO_REPORT_PERIOD.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$OrderType = orderTypes;
            int[] types = new int[OperationHistoryItem.Type.values().length];
            try {
                types[OperationHistoryItem.Type.IPO.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.SPO.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.DEPO_INPUT.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.DEPO_OUTPUT.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.DEPOSITORY_BIDS.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.DEPOSITORY_TEND.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.DEPOSITORY_MEET.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.DEPO_REPORT.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                types[OperationHistoryItem.Type.IBO.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Type = types;
            // Only index 1 receives a label. Every other source type stays at 0 and takes the date
            // formatting path.
            int[] sourceTypes = new int[OperationSourceType.values().length];
            try {
                sourceTypes[1] = 1;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$inv$feature$history$api$domain$model$OperationSourceType = sourceTypes;
            // Filled last; createHistoryItem reads this table for both styles and for the
            // accessibility branches.
            int[] statuses = new int[OperationHistoryItem.Status.values().length];
            try {
                statuses[OperationHistoryItem.Status.CANCELED.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.REJECTED.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.SERVICE_ERROR.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.CANCELLING.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.EXECUTED.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.PARTIALLY_EXECUTED.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                statuses[OperationHistoryItem.Status.IN_PROGRESS.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Status = statuses;
        }
    }
}
