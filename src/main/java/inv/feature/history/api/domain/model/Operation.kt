/*
 * Models one operation-history entry and derives, from its raw fields, the values a history list
 * shows. When an instance is built, its type is sorted into a trade or non-trade group and its
 * status into an active or done group. Every later method branches on these two groups and on the
 * exact status. Amount, per-item value, sign prefix and item count are worked out on demand. For
 * executed statuses they use the deal totals; for the other listed statuses they use the per-item
 * order value. All fields are read-only, so each derived value depends only on the constructor
 * arguments.
 */
package inv.feature.history.api.domain.model

import inv.network.entity.enums.InstrumentType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.network.entity.portfolio.OperationHistoryItem.OrderType
import inv.network.entity.portfolio.OperationHistoryItem.Status
import inv.network.entity.portfolio.OperationHistoryItem.Type
import inv.network.entity.portfolio.OperationHistoryItem.TypeStatusGroup
import inv.network.entity.portfolio.OperationHistoryItem.TypeTransactionGroup
import app.portfolio.model2.AccountShortInfo
import app.portfolio.model2.MelteNorOperationData
import app.portfolio.model2.DealShortInfo
import app.portfolio.model2.HistoryItemCommission
import app.portfolio.model2.InstrumentShortInfo
import java.math.BigDecimal
import java.time.Instant

/**
 * Nullable totals are not treated as zero: in getAmount a missing total turns the whole result
 * into null.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
data class Operation(
    val id: String,
    val type: Type,
    val portfolioAccountId: String,
    val timeHappened: Instant?,
    val timeClosed: Instant?,
    val currency: String,
    val instrumentId: String,
    val instrumentCount: Long,
    val status: Status,
    val valueByInstrumentItem: BigDecimal?,
    val orderType: OrderType,
    val exchangeOrderNumber: String,
    val dealsCount: Int,
    val cancellationStatus: Int,
    val totalDealsValue: BigDecimal?,
    val totalDealsVolume: Int?,
    val accruedInterest: BigDecimal,
    val totalDealsCommission: BigDecimal?,
    val bondDenomination: BigDecimal,
    val totalDealsAccruedInterest: BigDecimal?,
    val totalDealsAvgPrice: BigDecimal?,
    val commissionValue: BigDecimal,
    val deals: List<DealShortInfo>,
    val totalSum: BigDecimal?,
    val portfolioAccountIdRecipient: String,
    val itemType: OperationSourceType,
    val valuePerItemPcnt: BigDecimal,
    val takeProfitPx: BigDecimal?,
    val instrumentShortInfo: InstrumentShortInfo,
    val companyLogoUrlSmall: String?,
    val companyLogoUrl: String?,
    val account: AccountShortInfo?,
    val recipientAccount: AccountShortInfo?,
    val currencySymbol: String?,
    val classCode: String?,
    val templateCode: String?,
    val rejectReasonText: String?,
    val comment: String?,
    val isScp: Boolean,
    val melteNorOperationData: MelteNorOperationData,
    val isin: String?,
    val denominationCurrency: String?
) {

    // Evaluated once, when the instance is built. Any type outside TRADE_TYPES, including one
    // found in neither list, counts as NON_TRADE.
    val transactionGroup: TypeTransactionGroup = when {
        OperationHistoryItem.TRADE_TYPES.contains(type) -> TypeTransactionGroup.TRADE
        OperationHistoryItem.NON_TRADE_TYPES.contains(type) -> TypeTransactionGroup.NON_TRADE
        else -> TypeTransactionGroup.NON_TRADE
    }

    // Also fixed when the instance is built. A status absent from both lists falls back to DONE,
    // so an unlisted status is never grouped as active.
    val statusGroup: TypeStatusGroup = when {
        OperationHistoryItem.ACTIVE_OPERATIONS.contains(status) -> TypeStatusGroup.ACTIVE
        OperationHistoryItem.DONE_OPERATIONS.contains(status) -> TypeStatusGroup.DONE
        else -> TypeStatusGroup.DONE
    }

    // Recomputed on every read. Executed statuses report the average deal price, the other listed
    // statuses report the order's per-item value, and any remaining status yields zero.
    val executedValue: BigDecimal? get() {
        return when (status) {
            Status.EXECUTED, Status.PARTIALLY_EXECUTED, Status.PARTIALLY_EXECUTED_CLIENT_CANCEL -> totalDealsAvgPrice
            Status.ACCEPTED, Status.CANCELLING, Status.IN_PROGRESS, Status.CANCELED, Status.REJECTED, Status.SERVICE_ERROR, Status.IN_PROGRESS_CLIENT_CANCEL -> valueByInstrumentItem
            else -> BigDecimal.ZERO
        }
    }

    // The commission passed here is the cancellation commission from melteNorOperationData, not
    // commissionValue.
    fun toSummary() = HistoryItemCommission(
        melteNorOperationData.cancellationCommission,
        currency = currency,
        status,
        statusGroup
    )

    // Only trades count as ordinal. The deals count is null for unexecuted trades; otherwise it is
    // the total deals volume, which may itself be null.
    fun toItemCount() = HistoryItemCount(
        isOrdinal = transactionGroup == TypeTransactionGroup.TRADE,
        status = status,
        dealsCnt = if (isUnexecutedTrade) null else totalDealsVolume?.toInt(),
        instrumentsCnt = instrumentCount,
        typeUnit = if (instrumentShortInfo.type == InstrumentType.CURRENCY) {
            HistoryItemCount.TypeUnit.CURRENCY
        } else HistoryItemCount.TypeUnit.PIECE,
        currencySymbol = currencySymbol,
        type = type
    )

    // Returns the operation's money amount, or null when it cannot be determined from the known
    // fields.
    fun getAmount(withAccrued: Boolean): BigDecimal? {
        return when (transactionGroup) {
            TypeTransactionGroup.TRADE -> {
                when (status) {
                    // Executed trades use the actual deal totals rather than the order values.
                    Status.EXECUTED, Status.PARTIALLY_EXECUTED, Status.PARTIALLY_EXECUTED_CLIENT_CANCEL -> {
                        val totalValueToReturn = totalDealsValue
                        return if (withAccrued) {
                            // With accrued interest both totals must be known: 1000 plus 15 gives
                            // 1015, but a null accrued total yields null rather than 1000.
                            return totalValueToReturn
                                ?.let { amount -> totalDealsAccruedInterest?.let { amount.plus(it) } }
                        } else totalValueToReturn
                    }

                    // These statuses estimate from the order: the per-item value plus optional
                    // accrued interest, times the count, then commission added for BUY and
                    // subtracted for any other type. For example, price 100, accrued 2, count 10
                    // and commission 5 give 1025 for BUY and 1015 for SELL.
                    Status.ACCEPTED, Status.CANCELLING, Status.IN_PROGRESS, Status.CANCELED, Status.REJECTED, Status.SERVICE_ERROR, Status.IN_PROGRESS_CLIENT_CANCEL -> {
                        valueByInstrumentItem
                            ?.plus(if (withAccrued) accruedInterest else BigDecimal.ZERO)
                            ?.times(instrumentCount.toBigDecimal())
                            ?.plus(if (type != Type.BUY) commissionValue.negate() else commissionValue)
                    }

                    else -> null
                }
            }

            // Depository inputs and outputs have no money amount; other non-trade operations
            // report totalSum as is.
            TypeTransactionGroup.NON_TRADE -> if (type == Type.DEPO_OUTPUT || type == Type.DEPO_INPUT) null else totalSum
        }
    }

    // Picks the sign marker shown before the amount, based on the groups fixed at construction.
    fun getAmountPrefix(): AmountPrefixType {
        return when (transactionGroup) {
            TypeTransactionGroup.TRADE -> {
                if (statusGroup == TypeStatusGroup.ACTIVE) AmountPrefixType.TILDA else AmountPrefixType.DEFAULT
            }

            TypeTransactionGroup.NON_TRADE -> {
                when (type) {
                    // These types map to PLUS or MINUS regardless of their status.
                    Type.FUNDS_INPUT, Type.DIVIDEND_INPUT, Type.COUPON, Type.REDEMPTION -> AmountPrefixType.PLUS
                    Type.COMMISSION, Type.TAX, Type.FUNDS_OUTPUT, Type.DIVIDEND_OUTPUT -> AmountPrefixType.MINUS
                    // Placement types follow the same active/done rule as trades, even though they
                    // are grouped as non-trade.
                    Type.IPO, Type.IBO, Type.SPO -> {
                        if (statusGroup == TypeStatusGroup.ACTIVE) AmountPrefixType.TILDA else AmountPrefixType.DEFAULT
                    }

                    else -> AmountPrefixType.DEFAULT
                }
            }
        }
    }

    // A trade without deals whose status is in progress or (partially) executed
    internal val isUnexecutedTrade: Boolean
        get() {
            // Checks whether the deals list is empty rather than reading dealsCount, so any
            // non-empty list makes this false whatever the status.
            return transactionGroup == TypeTransactionGroup.TRADE &&
                    deals.isEmpty() &&
                    (status == Status.IN_PROGRESS ||
                            arrayOf(
                                Status.EXECUTED,
                                Status.PARTIALLY_EXECUTED,
                                Status.PARTIALLY_EXECUTED_CLIENT_CANCEL
                            ).contains(status))
        }
}
