/*
 * Builds the view state for an operation's details screen from a history Operation, as a Converter
 * whose single entry point is convert. Each call reads the operation once into local values, then
 * runs a set of local row builders: a header, optional label/value rows, and a block of deal rows,
 * each with its own rules for when it appears. The combined list is then post-processed so the
 * last field row and the last deal row lose their dividers. A subtitle, a pending flag and a
 * repeat-button flag are computed alongside it. The formatters are created once per mapper from
 * the context's resources and reused by every convert call.
 */
package operationdetails

import android.content.Context

import inv.accessibility.utils.InvAccessibilityText
import inv.feature.history.api.domain.model.Operation
import inv.feature.history.api.domain.model.OperationSourceType
import inv.feature.history.impl.models.presentation.HistoryItemDateClosed
import inv.feature.history.impl.models.presentation.OperationDetailsDealViewState
import inv.feature.history.impl.models.presentation.OperationDetailsDealsHeaderViewState
import inv.feature.history.impl.models.presentation.OperationDetailsEmptyDealsViewState
import inv.feature.history.impl.models.presentation.OperationDetailsFieldViewState
import inv.feature.history.impl.models.presentation.OperationDetailsFragmentViewState
import inv.feature.history.impl.models.presentation.OperationDetailsHeaderViewState
import inv.feature.history.impl.models.presentation.OperationDetailsViewState
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.InstrumentType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.util.format.Money
import inv.util.instruments.MarketType

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.ZoneId

import account.AccountFormatter
import commission.CommissionFormatter
import inv.network.utils.createFormatter
import deals.DealFormatter
import app.feature2.FeatureFlags
import app.history.text.CardNumberFormatter
import app.history.text.HistoryCountValueFormatter
import app.history.text.HistoryOrderTypeText
import instruments.InstrumentMapper
import interest.AccruedInterestFormatter
import converter.Converter
import market.MarketFormatter
import decimal.normalize
import app.collections.iterators.ComposedTimeline
import portfolios.ReadyPortfoliosChecker
import ru.melrano.investor.R
import history.HistoryFeatureToggles
import texts.accessibilityText
import app.history3.getOperationTitle
import app.history3.OperationHistoryUi.getOperationTitle as operationTypeTitle
import price.PriceFormatter
import providers.ResourceProvider

/**
 * Takes the Android context for strings and resources, plus two toggle sources that switch display
 * variants at conversion time. The ReadyPortfoliosChecker argument is not stored; it is only
 * handed to the order-type text formatter below.
 */
class OperationDetailsMapper(
    val context: Context,
    val featureFlags: FeatureFlags,
    val historyToggles: HistoryFeatureToggles,
    resourceProvider: ReadyPortfoliosChecker
) : Converter<Operation, OperationDetailsFragmentViewState>() {

    /**
     * Pattern with date and time down to minutes, separated by a comma; used for creation dates,
     * deal titles and close dates unless the operation's itemType is OperationSourceType.DATE.
     */
    val dateTimeFormatter =
        createFormatter("dd.MM.yyyy, HH:mm")

    /**
     * Date-only pattern, chosen instead of dateTimeFormatter wherever input.itemType equals
     * OperationSourceType.DATE, so such operations never show a time.
     */
    val dateFormatter =
        createFormatter("dd.MM.yyyy")

    val countFormatter = HistoryCountValueFormatter(context.resources)

    val accruedInterestFormatter =
        AccruedInterestFormatter(context.resources)

    val commissionFormatter =
        CommissionFormatter(context.resources)

    val instrumentMapper =
        InstrumentMapper()

    val dealFormatter =
        DealFormatter(context.resources)

    /**
     * Used only for the header amount, through formatAmount with a Triple of value, prefix and
     * currency.
     */
    val priceFormatter =
        ComposedTimeline(context.resources, "")

    val marketFormatter =
        MarketFormatter(context.resources)

    val accountFormatter =
        AccountFormatter()

    /**
     * The ReadyPortfoliosChecker constructor argument reaches the mapper's output only through
     * this formatter.
     */
    val orderTypeFormatter =
        HistoryOrderTypeText(
            context.resources,
            resourceProvider
        )

    /**
     * Shared by the trade amount, bond denomination and average price rows; each passes a Pair of
     * value and currency to formatAmount.
     */
    val amountFormatter =
        CardNumberFormatter(context.resources, "")

    /**
     * Every row builder below is a local function that closes over input and the locals read here,
     * so each call only reads the given Operation and the mapper's formatters. Row builders return
     * null when a row does not apply, and listOfNotNull later drops them, so rows that do not
     * apply take no space.
     */
    override fun convert(input: Operation): OperationDetailsFragmentViewState {
        val operationType = input.type
        val instrumentType = input.instrumentShortInfo.type
        val instrumentTypeName = input.instrumentShortInfo.typeName
        val count = input.instrumentCount
        // The title variant comes from the isNewTitleEnabled toggle at call time, so the same
        // operation can get different titles when the toggle flips.
        val title = getOperationTitle(
            input,
            context.resources,
            historyToggles.isNewTitleEnabled()
        )
        val ticker = input.instrumentShortInfo.ticker
        val logoUrl = input.companyLogoUrl
        val status = input.status

        // An operation counts as a trade by its transaction group rather than by its type; most
        // trade-only rows below go through this check.
        fun Operation.isTrade(): Boolean =
            transactionGroup == OperationHistoryItem.TypeTransactionGroup.TRADE

        // True for trades and for depository input/output. Its result is passed twice as
        // consecutive positional arguments to the header state.
        fun getOperationHasCurrencyInstrument(): Boolean =
            input.isTrade() ||
                operationType in setOf(
                OperationHistoryItem.Type.DEPO_INPUT,
                OperationHistoryItem.Type.DEPO_OUTPUT,
            )

        // True for trades and the three fund movement types: input, output and transfer.
        fun getOperationHasFunds(): Boolean =
            input.isTrade() ||
                operationType in setOf(
                OperationHistoryItem.Type.FUNDS_INPUT,
                OperationHistoryItem.Type.FUNDS_OUTPUT,
                OperationHistoryItem.Type.FUNDS_TRANSFER
            )

        // Needs both conditions: a trade or fund movement, and a status in the cancelling group.
        // For example, an executed BUY gives false, while a FUNDS_OUTPUT in CANCELLING gives true.
        fun getOperationHasInvoice(): Boolean =
            (
                input.isTrade() ||
                    operationType in setOf(
                    OperationHistoryItem.Type.FUNDS_INPUT,
                    OperationHistoryItem.Type.FUNDS_OUTPUT,
                    OperationHistoryItem.Type.FUNDS_TRANSFER
                )
                ) &&
                status in setOf(
                    OperationHistoryItem.Status.CANCELLING,
                    OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL,
                    OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL
                )

        // Returns true for every operation type except DEPO_INPUT and DEPO_OUTPUT, so depository
        // movements are the only case that keeps the accrued-interest sign as is.
        fun isAccruedInterestIsSignInverted(): Boolean =
            operationType !in setOf(
                OperationHistoryItem.Type.DEPO_OUTPUT,
                OperationHistoryItem.Type.DEPO_INPUT
            )

        // Uses OperationHistoryItem.TRADE_TYPES, a type-based list, unlike isTrade, which checks
        // the transaction group.
        fun isDealCountVisible(): Boolean =
            input.type in OperationHistoryItem.TRADE_TYPES

        // The header mixes positional and named arguments. The positional ones must stay in the
        // declared order of OperationDetailsHeaderViewState's parameters, so reordering here
        // silently swaps flags of the same Boolean type. The amount passes the BOND check into
        // getAmount and is normalized before formatting; a null amount stays null inside the
        // Triple.
        val headerState = OperationDetailsHeaderViewState(
            operationType,
            instrumentType = instrumentType,
            instrumentTypeName = instrumentTypeName,
            count,
            title,
            ticker,
            logoUrl = logoUrl,
            status = status,
            getOperationHasCurrencyInstrument(),
            getOperationHasCurrencyInstrument(),
            getOperationHasFunds(),
            getOperationHasInvoice(),
            isAccruedInterestIsSignInverted(),
            priceFormatter.formatAmount(
                Triple(
                    first = input
                        .getAmount(instrumentType == InstrumentType.BOND)
                        ?.normalize(),
                    second = input.getAmountPrefix(),
                    third = input.currency
                )
            ),
            rejectReasonText = input.rejectReasonText,
            input.comment,
            isDealCountVisible()
        )

        // Always produced. Only the left label depends on the type: a transfer names the account
        // as the sender, because recipientAccount adds a second account row for the receiving
        // side.
        fun account(): OperationDetailsFieldViewState? =
            OperationDetailsFieldViewState(
                leftText = context.getString(
                    if (operationType == OperationHistoryItem.Type.FUNDS_TRANSFER) {
                        R.string.history_account_sender_title
                    } else {
                        R.string.history_account_title
                    }
                ),
                rightText = accountFormatter.formatAccount(input.account)
            )

        // Only buy, sell and depository movements get a count row; for every other type this
        // returns null and the row is omitted.
        fun count(): OperationDetailsFieldViewState? =
            input
                .takeIf {
                    operationType in setOf(
                        OperationHistoryItem.Type.BUY,
                        OperationHistoryItem.Type.SELL,
                        OperationHistoryItem.Type.DEPO_INPUT,
                        OperationHistoryItem.Type.DEPO_OUTPUT
                    )
                }
                ?.let {
                    // The formatter returns both display text and a spoken form. Both are copied
                    // into the row so screen readers can use the fuller description.
                    val count = countFormatter.formatCountText(
                        it.toItemCount()
                    )

                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_count_title
                        ),
                        rightText = count.text,
                        rightTextContentDescription = count.contentDescription
                    )
                }

        // Trades only. The help icon appears for limit, take-profit (both variants), stop-loss and
        // stop-limit orders, while market-style orders show the amount without it.
        fun amount(): OperationDetailsFieldViewState? =
            input
                .takeIf { it.isTrade() }
                ?.let {
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_amount_title
                        ),
                        rightText = amountFormatter.formatAmount(
                            Pair(
                                it.valueByInstrumentItem,
                                it.currency
                            )
                        ),
                        isHelpIconVisible = it.orderType in setOf(
                            OperationHistoryItem.OrderType.LIMIT,
                            OperationHistoryItem.OrderType.TAKE_PROFIT,
                            OperationHistoryItem.OrderType.TAKE_PROFIT_NEW,
                            OperationHistoryItem.OrderType.STOP_LOSS,
                            OperationHistoryItem.OrderType.STOP_LIMIT
                        )
                    )
                }

        // Bond trades only. The value is bondDenomination paired with a currency chosen by the
        // showFullPrecision toggle.
        fun denomination(): OperationDetailsFieldViewState? =
            input
                .takeIf {
                    it.isTrade() &&
                        instrumentType == InstrumentType.BOND
                }
                ?.let {
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_denomination_title
                        ),
                        rightText = amountFormatter.formatAmount(
                            Pair(
                                it.bondDenomination,
                                if (historyToggles.showFullPrecision()) {
                                    // With the toggle on, the bond's own denomination currency is
                                    // preferred, and it falls back to the operation currency when
                                    // that is null.
                                    it.denominationCurrency ?: it.currency
                                } else {
                                    it.currency
                                }
                            )
                        )
                    )
                }

        // Picks the accrued-interest total by status. Executed or partly executed orders use the
        // total summed over deals, which may be null. Pending, cancelled, rejected or failed
        // orders multiply the per-unit accruedInterest by instrumentCount. Any other status yields
        // zero.
        fun accruedInterestScheme(): BigDecimal? =
            when (input.status) {
                OperationHistoryItem.Status.EXECUTED,
                OperationHistoryItem.Status.PARTIALLY_EXECUTED,
                OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL -> {
                    input.totalDealsAccruedInterest
                }

                OperationHistoryItem.Status.ACCEPTED,
                OperationHistoryItem.Status.CANCELLING,
                OperationHistoryItem.Status.IN_PROGRESS,
                OperationHistoryItem.Status.CANCELED,
                OperationHistoryItem.Status.REJECTED,
                OperationHistoryItem.Status.SERVICE_ERROR,
                OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL -> {
                    // Worked example: an accepted order for 4 bonds with accruedInterest 12.5
                    // gives 12.5 × 4 = 50.
                    input
                        .accruedInterest
                        .multiply(BigDecimal(input.instrumentCount))
                }

                else -> BigDecimal.ZERO
            }

        // Bond trades only. A null total from accruedInterestScheme shows the long dash string
        // rather than an empty cell, while a zero total is formatted as money.
        fun nkd(): OperationDetailsFieldViewState? =
            input
                .takeIf {
                    it.isTrade() &&
                        instrumentType == InstrumentType.BOND
                }
                ?.let { operation ->
                    val amount = accruedInterestScheme()
                    // Formatted in the operation's currency, not the denomination currency used by
                    // the denomination row.
                    val text = amount
                        ?.let {
                            Money(
                                value = it,
                                currency = operation.currency
                            ).format()
                        }
                        ?: accruedInterestFormatter.resources.getString(
                            R.string.history_count_long_dash
                        )
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_nkd_title
                        ),
                        rightText = text
                    )
                }

        // Trades only. One special case overrides the normal order type text; everything else goes
        // through orderTypeFormatter.
        fun orderType(): OperationDetailsFieldViewState? =
            input
                .takeIf { it.isTrade() }
                ?.let { operation ->
                    val orderType = when {
                        // Both conditions must hold: class code PSAU and an instrument type name
                        // equal to IOS_BOND's value. In that case the row reads as a primary
                        // offering whatever orderType holds.
                        operation.classCode == "PSAU" &&
                            DictionaryInstrumentTypeName.IOS_BOND.value == operation.instrumentShortInfo.typeName ->
                            context.getString(
                                R.string.history_order_type_primary_offering
                            )

                        else -> orderTypeFormatter.orderTypeText(
                            operation.orderType
                        )
                    }
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_order_type_title
                        ),
                        rightText = orderType
                    )
                }

        // Only fund input, output and transfer show a market row. For a transfer, this row
        // describes the sender's account and recipientMarket adds the receiver's.
        fun market(): OperationDetailsFieldViewState? =
            input
                .takeIf {
                    it.type in setOf(
                        OperationHistoryItem.Type.FUNDS_INPUT,
                        OperationHistoryItem.Type.FUNDS_OUTPUT,
                        OperationHistoryItem.Type.FUNDS_TRANSFER
                    )
                }
                ?.let { input ->
                    val marketType = input.account?.marketType
                    // With the common-market flag on, a FOND account on an operation where isScp
                    // is true shows the common-market label. Otherwise the account's market type
                    // is mapped to a string resource. A missing account or unmapped type ends as
                    // an empty string, not a dash.
                    val marketText = when {
                        featureFlags.isCommonMarketEnabled
                            && marketType == MarketType.FOND
                            && input.isScp ->
                            context.getString(
                                R.string.market_common
                            )

                        else -> marketType
                            ?.let { instrumentMapper.marketNameRes(it) }
                            ?.let { marketFormatter.resources.getString(it) }
                            ?: ""
                    }
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_market_title
                        ),
                        rightText = marketText
                    )
                }

        // Transfers only. It pairs with account(), which labels the source account as the sender
        // for this same type.
        fun recipientAccount(): OperationDetailsFieldViewState? =
            input
                .takeIf { it.type == OperationHistoryItem.Type.FUNDS_TRANSFER }
                ?.let {
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_account_recipient_title
                        ),
                        rightText = accountFormatter.formatAccount(input.recipientAccount)
                    )
                }

        // Built like market(), but the two branches look at different accounts. The common-market
        // check reads the sender account's market type, while the fallback text comes from the
        // recipient account's market type.
        fun recipientMarket(): OperationDetailsFieldViewState? =
            input
                .takeIf { it.type == OperationHistoryItem.Type.FUNDS_TRANSFER }
                ?.let { input ->
                    val marketText = when {
                        featureFlags.isCommonMarketEnabled
                            && input.account?.marketType == MarketType.FOND
                            && input.isScp ->
                            context.getString(
                                R.string.market_common
                            )

                        else ->
                            input.recipientAccount?.marketType
                                ?.let { instrumentMapper.marketNameRes(it) }
                                ?.let { marketFormatter.resources.getString(it) }
                                ?: ""
                    }
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_market_title
                        ),
                        rightText = marketText
                    )
                }

        // Shown for trades, depository and fund movements. The time is converted to the device's
        // default zone before formatting, and a missing timeHappened leaves the value empty.
        fun date(): OperationDetailsFieldViewState? =
            input
                .takeIf {
                    it.transactionGroup == OperationHistoryItem.TypeTransactionGroup.TRADE ||
                        it.type in setOf(
                        OperationHistoryItem.Type.DEPO_INPUT,
                        OperationHistoryItem.Type.DEPO_OUTPUT,
                        OperationHistoryItem.Type.FUNDS_INPUT,
                        OperationHistoryItem.Type.FUNDS_OUTPUT,
                        OperationHistoryItem.Type.FUNDS_TRANSFER
                    )
                }
                ?.let {
                    val timeHappened = it.timeHappened
                        ?.atZone(ZoneId.systemDefault())
                        ?.toLocalDateTime()
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_date_created_title
                        ),
                        rightText = timeHappened
                            ?.format(dateTimeFormatter)
                            ?: ""
                    )
                }

        // Decides whether a close time applies. Trades and fund movements need the DONE status
        // group. Any other non-trade type, such as a coupon or tax, always counts as closed. The
        // when has no else branch, so adding a transaction group value makes it fail to compile.
        fun isHasClosedTime(): Boolean {
            val isDone = input.statusGroup == OperationHistoryItem.TypeStatusGroup.DONE
            return when (input.transactionGroup) {
                OperationHistoryItem.TypeTransactionGroup.TRADE
                -> isDone

                OperationHistoryItem.TypeTransactionGroup.NON_TRADE
                -> when (input.type) {
                    OperationHistoryItem.Type.FUNDS_INPUT,
                    OperationHistoryItem.Type.FUNDS_OUTPUT,
                    OperationHistoryItem.Type.FUNDS_TRANSFER
                    -> isDone

                    else -> true
                }
            }
        }

        // Skipped when there is no close time or the status is SERVICE_ERROR. Otherwise the row is
        // produced even if no category matches, in which case the label falls back to an empty
        // string.
        fun dateClosed(): OperationDetailsFieldViewState? =
            input
                .takeIf {
                    isHasClosedTime() &&
                        status != OperationHistoryItem.Status.SERVICE_ERROR
                }
                ?.let { input ->
                    val type =
                        when (input.type) {
                            // For order-like and fund types, the category depends on status.
                            // Executed or partly executed in the DONE group give EXECUTED, the
                            // cancelled and rejected family gives CLOSED, and anything not yet
                            // DONE gives no category.
                            OperationHistoryItem.Type.FUNDS_INPUT,
                            OperationHistoryItem.Type.FUNDS_OUTPUT,
                            OperationHistoryItem.Type.FUNDS_TRANSFER,
                            OperationHistoryItem.Type.BUY,
                            OperationHistoryItem.Type.SELL
                            -> {
                                when (input.statusGroup) {
                                    OperationHistoryItem.TypeStatusGroup.DONE
                                    -> when (input.status) {
                                        OperationHistoryItem.Status.EXECUTED,
                                        OperationHistoryItem.Status.PARTIALLY_EXECUTED
                                        -> HistoryItemDateClosed.DateClosedType.EXECUTED

                                        OperationHistoryItem.Status.CANCELED,
                                        OperationHistoryItem.Status.REJECTED,
                                        OperationHistoryItem.Status.SERVICE_ERROR,
                                        OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL,
                                        OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL
                                        -> HistoryItemDateClosed.DateClosedType.CLOSED

                                        else -> null
                                    }

                                    else -> null
                                }
                            }

                            // Outgoing charges such as commission, dividend output and tax are
                            // labelled as write-offs.
                            OperationHistoryItem.Type.COMMISSION,
                            OperationHistoryItem.Type.DIVIDEND_OUTPUT,
                            OperationHistoryItem.Type.TAX
                            -> HistoryItemDateClosed.DateClosedType.WRITE_OFF

                            // Incoming income such as dividends, coupons and redemption are
                            // labelled as payments.
                            OperationHistoryItem.Type.DIVIDEND_INPUT,
                            OperationHistoryItem.Type.COUPON,
                            OperationHistoryItem.Type.REDEMPTION
                            -> HistoryItemDateClosed.DateClosedType.PAYMENTS

                            OperationHistoryItem.Type.DEPO_INPUT,
                            OperationHistoryItem.Type.DEPO_OUTPUT
                            -> HistoryItemDateClosed.DateClosedType.EXECUTED

                            else -> null
                        }

                    // Each category has a date-only and a date-time label. For example, an
                    // executed FUNDS_INPUT whose itemType is DATE gets history_date_executed_title
                    // and the date-only pattern, while the same operation with another itemType
                    // gets the datetime title and dateTimeFormatter.
                    val titleResId = when (type) {

                        HistoryItemDateClosed.DateClosedType.EXECUTED -> when {
                            input.itemType == OperationSourceType.DATE ->
                                R.string.history_date_executed_title

                            else ->
                                R.string.history_datetime_executed_title
                        }

                        HistoryItemDateClosed.DateClosedType.CLOSED -> when {
                            input.itemType == OperationSourceType.DATE ->
                                R.string.history_date_canceled_title

                            else ->
                                R.string.history_datetime_canceled_title
                        }

                        HistoryItemDateClosed.DateClosedType.WRITE_OFF -> when {
                            input.itemType == OperationSourceType.DATE ->
                                R.string.history_date_write_off_title

                            else ->
                                R.string.history_datetime_write_off_title
                        }

                        HistoryItemDateClosed.DateClosedType.PAYMENTS -> when {
                            input.itemType == OperationSourceType.DATE ->
                                R.string.history_date_of_payment_title

                            else ->
                                R.string.history_datetime_of_payment_title
                        }

                        else -> null
                    }
                    // The value uses the same DATE rule as the label, so label and format always
                    // agree. A null timeClosed shows the long dash instead of an empty string.
                    OperationDetailsFieldViewState(
                        leftText = titleResId
                            ?.let { context.getString(it) }
                            ?: "",
                        rightText = input
                            .timeClosed
                            ?.atZone(ZoneId.systemDefault())
                            ?.toLocalDateTime()
                            ?.format(
                                when (type) {
                                    HistoryItemDateClosed.DateClosedType.EXECUTED,
                                    HistoryItemDateClosed.DateClosedType.CLOSED
                                    -> when {
                                        input.itemType == OperationSourceType.DATE
                                        -> dateFormatter

                                        else -> dateTimeFormatter
                                    }

                                    HistoryItemDateClosed.DateClosedType.WRITE_OFF,
                                    HistoryItemDateClosed.DateClosedType.PAYMENTS
                                    -> when {
                                        input.itemType == OperationSourceType.DATE
                                        -> dateFormatter

                                        else -> dateTimeFormatter
                                    }

                                    else -> dateTimeFormatter
                                }
                            )
                            ?: context.getString(
                                R.string.history_count_long_dash
                            )
                    )
                }

        // Trades only. It uses the same status split as accruedInterestScheme: executed statuses
        // read totalDealsCommission, and all others read the planned commissionValue. Either can
        // be null, which shows as a long dash.
        fun commission(): OperationDetailsFieldViewState? =
            input
                .takeIf { it.isTrade() }
                ?.let {
                    val commissionValue = when (it.status) {
                        OperationHistoryItem.Status.EXECUTED,
                        OperationHistoryItem.Status.PARTIALLY_EXECUTED,
                        OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL
                        -> it.totalDealsCommission

                        else -> it.commissionValue
                    }
                    OperationDetailsFieldViewState(
                        leftText = context.getString(
                            R.string.history_commission_title
                        ),
                        rightText = commissionValue
                            ?.let { value ->
                                Money(
                                    value = value,
                                    currency = it.currency
                                ).format()
                            }
                            ?: commissionFormatter.resources.getString(
                                R.string.history_count_long_dash
                            ),
                        isHelpIconVisible = it.status !in setOf(
                            OperationHistoryItem.Status.SERVICE_ERROR,
                            OperationHistoryItem.Status.CANCELED,
                            OperationHistoryItem.Status.REJECTED,
                            OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL
                        ),
                        helpText = context.getString(
                            when (it.statusGroup) {
                                // The when over statusGroup has no else branch, so the help text
                                // is either the active or the done explanation, and a new status
                                // group must be handled here to compile.
                                OperationHistoryItem.TypeStatusGroup.ACTIVE
                                -> R.string.history_commission_active_information_desc

                                OperationHistoryItem.TypeStatusGroup.DONE
                                -> R.string.history_commission_done_information_desc
                            }
                        )
                    )
                }

        // The order of this list is the on-screen order of the header and field rows. Builders
        // that returned null disappear, so positions shift with the operation type.
        val fieldStates: List<OperationDetailsViewState> =
            listOfNotNull(
                headerState,
                account(),
                count(),
                amount(),
                denomination(),
                nkd(),
                orderType(),
                market(),
                recipientAccount(),
                recipientMarket(),
                date(),
                dateClosed(),
                commission()
            )

        // Added only when the deal-average price is positive and there is at least one deal. A
        // null average fails the check through the false fallback.
        fun getAveragePriceField(): OperationDetailsViewState? =
            input
                .takeIf { operation ->
                    operation.totalDealsAvgPrice
                        ?.let { it > BigDecimal.ZERO }
                        ?: false &&
                        operation.deals.isNotEmpty()
                }
                ?.let {
                    OperationDetailsDealViewState(
                        title = context.getString(R.string.history_average_price),
                        accessibilityText(
                            amountFormatter
                                .formatAmount(
                                    Pair(
                                        first = when {
                                            // Full precision shows the average exactly as stored.
                                            // Otherwise it is rounded HALF_UP to the instrument's
                                            // minimum price step decimals. For example, 101.23456
                                            // becomes 101.23 with 2 decimals and 101.235 with 3.
                                            historyToggles.showFullPrecision() -> {
                                                it.totalDealsAvgPrice
                                            }
                                            else -> {
                                                val priceScale =
                                                    it.instrumentShortInfo.getMinStepDecimals()

                                                it.totalDealsAvgPrice?.setScale(
                                                    priceScale,
                                                    RoundingMode.HALF_UP
                                                )
                                            }
                                        },
                                        second = it.currency
                                    )
                                )
                        ),
                        isDividerVisible = true
                    )
                }

        // An unexecuted trade that is not IN_PROGRESS gets a single empty-deals placeholder
        // instead of deal rows. An unexecuted order still IN_PROGRESS falls through and lists
        // whatever deals it has.
        val deals: List<OperationDetailsViewState> =
            if (input.isUnexecutedTrade &&
                status != OperationHistoryItem.Status.IN_PROGRESS
            ) {
                listOf(OperationDetailsEmptyDealsViewState.instance)
            } else {
                input.deals.let { deals ->
                    listOfNotNull<OperationDetailsViewState>(
                        OperationDetailsDealsHeaderViewState.instance.takeIf {
                            // The deals header appears only for trades that have at least one
                            // deal, so a non-trade with deals lists them without a header.
                            input.isTrade() && deals.isNotEmpty()
                        }
                    ) + deals.map { deal ->
                        val formatter = when {
                            // Deal titles follow the same DATE rule as the close date, so all
                            // dates on one screen share a pattern.
                            input.itemType == OperationSourceType.DATE -> dateFormatter
                            else -> dateTimeFormatter
                        }
                        val dealTitle = formatter.format(
                            deal.timeHappened
                                .atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                        )
                        // Starts from the formatter's empty value, so a deal without a quantity
                        // shows that placeholder and has no separate spoken description.
                        var countText = dealFormatter.emptyValue
                        var countContentDescription: String? = null
                        val quantity = deal.instrumentCount
                        if (quantity != null) {
                            val intValue = quantity.toInt()
                            // Non-currency instruments show a piece count with a plural spoken
                            // form built from the integer quantity.
                            if (input.instrumentShortInfo.type != InstrumentType.CURRENCY) {
                                countText = dealFormatter.resources.getString(
                                    R.string.history_count_value,
                                    intValue.toString()
                                )
                                countContentDescription = dealFormatter.resources.getQuantityString(
                                    R.plurals.count_pieces_full_plurals,
                                    intValue,
                                    intValue
                                )
                            } else {
                                // Currency deals show the amount with the currency symbol instead,
                                // and leave the content description null.
                                countText = dealFormatter.resources.getString(
                                    R.string.history_count_currency_value,
                                    intValue.toString(),
                                    input.currencySymbol
                                )
                            }
                        }
                        // Each deal price is formatted in the operation's currency, and a missing
                        // price uses the same empty value as a missing count.
                        val priceText = deal.valueByInstrumentItem
                            ?.let {
                                Money(
                                    value = it,
                                    currency = input.currency
                                ).format()
                            }
                            ?: dealFormatter.emptyValue
                        // The visible text is "count/price". The spoken text swaps in the plural
                        // description when there is one and otherwise repeats countText.
                        OperationDetailsDealViewState(
                            title = dealTitle,
                            InvAccessibilityText(
                                "$countText/$priceText",
                                "${countContentDescription ?: countText}/$priceText"
                            ),
                            isDividerVisible = true
                        )
                    } + listOfNotNull(getAveragePriceField())
                }
            }

        // Deal rows always come after every field row, so the header and fields stay on top and
        // the optional average price row ends the list.
        var detailsStates: List<OperationDetailsViewState> = fieldStates + deals

        // The last field and the last deal are shown without a divider.
        val lastFieldIndex = detailsStates.indexOfLast { it is OperationDetailsFieldViewState }
        // The copy is needed because these states are immutable data. For example, with fields at
        // positions 1 to 6 and deals at 7 to 10, only rows 6 and 10 lose their divider. If the
        // list has no field, indexOfLast returns −1 and nothing changes.
        if (lastFieldIndex >= 0) {
            detailsStates = detailsStates.mapIndexed { position, state ->
                if (position == lastFieldIndex) {
                    (state as OperationDetailsFieldViewState).copy(isDividerVisible = false)
                } else {
                    state
                }
            }
        }

        // When the average price row is present, it is the last OperationDetailsDealViewState and
        // loses its divider instead of the final real deal. The empty-deals placeholder is not a
        // deal state, so it is never matched here.
        val lastDealIndex = detailsStates.indexOfLast { it is OperationDetailsDealViewState }
        if (lastDealIndex >= 0) {
            detailsStates = detailsStates.mapIndexed { position, state ->
                if (position == lastDealIndex) {
                    (state as OperationDetailsDealViewState).copy(isDividerVisible = false)
                } else {
                    state
                }
            }
        }

        val id = input.id

        // Builds the operation type title followed by an instrument group word for buy, sell and
        // depository types. Other types append an empty string, and trim removes the trailing
        // space, so the subtitle is then just the title.
        val subtitle = run {
            val groupOfOperation = when (operationType) {
                OperationHistoryItem.Type.BUY,
                OperationHistoryItem.Type.SELL,
                OperationHistoryItem.Type.DEPO_INPUT,
                OperationHistoryItem.Type.DEPO_OUTPUT -> {
                    when (instrumentType) {
                        InstrumentType.STOCK -> {
                            // Plural wording needs an integer count above one. A count of 1 gives
                            // the singular stock label and 2 gives the plural.
                            if (count.toInt() > 1) {
                                R.string.history_stocks
                            } else {
                                R.string.history_stock
                            }
                        }
                        InstrumentType.BOND -> {
                            when {
                                // IOS bonds get their own label regardless of count, because this
                                // check comes before the plural test.
                                instrumentTypeName == DictionaryInstrumentTypeName.IOS_BOND.value -> R.string.history_ios
                                count.toInt() > 1 -> R.string.history_bonds
                                else -> R.string.history_bond
                            }
                        }
                        InstrumentType.ETF -> {
                            if (count.toInt() > 1) {
                                R.string.history_funds
                            } else {
                                R.string.history_fund
                            }
                        }
                        // Currency uses one label for any count, and instrument types not listed
                        // give no group word.
                        InstrumentType.CURRENCY -> R.string.history_currency
                        else -> null
                    }
                        ?.let { context.resources.getString(it) }
                        ?: ""
                }
                else -> ""
            }

            "${operationTypeTitle(operationType, context.resources)} $groupOfOperation".trim()
        }

        // Only IN_PROGRESS shows the pending indicator; CANCELLING and other active statuses do
        // not.
        val showPendingIndicator =
            status == OperationHistoryItem.Status.IN_PROGRESS

        // Repeating is offered only for trades that are not still in progress or being cancelled.
        val isRepeatButtonEnabled =
            input.isTrade() &&
                status !in setOf(
                OperationHistoryItem.Status.IN_PROGRESS,
                OperationHistoryItem.Status.CANCELLING
            )

        // Computed by converting the operation to its summary form and passing it to
        // instrumentMapper.summaryText.
        val showCancellationCommission = instrumentMapper.summaryText(input.toSummary())

        // items carries the divider-adjusted list, not fieldStates or deals separately. The status
        // comes straight from the input, while the two flags are derived above.
        return OperationDetailsFragmentViewState(
            id,
            subtitle,
            input.status,
            showPendingIndicator,
            isRepeatButtonEnabled,
            showCancellationCommission,
            items = detailsStates
        )
    }
}
