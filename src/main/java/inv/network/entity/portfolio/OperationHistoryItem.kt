/*
 * Models one entry of a portfolio's operation history, read from JSON by a Moshi-generated
 * adapter, and keeps the wire values as raw strings, numbers and epoch seconds. Derived properties
 * turn those raw values into Instants and into the nested enums by exact string match. When
 * nothing matches, each lookup falls back to its enum's UNKNOWN constant. The status and type
 * enums are then folded into two-way groups, active or done and trade or non-trade, through the
 * companion's lists. The companion also builds the list of operation types to offer and drops the
 * types whose feature flag is off.
 */
package inv.network.entity.portfolio

import androidx.annotation.Keep
import inv.network.entity.currency.CurrencyType
import java.math.BigDecimal
import java.time.Instant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills absent keys with the parameter defaults. Parameters declared
 * nullable without a default, such as totalSum, become null when their key is missing. An explicit
 * JSON null for a non-null field makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "portfolio_account_id") val portfolioAccountId: String = "",
    @Json(name = "time_happened") val timeHappenedRaw: Long? = null,
    @Json(name = "time_closed") val timeClosedRaw: Long? = null,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "instrument_id") val instrumentId: String = "",
    @Json(name = "instrument_count") val instrumentCount: Long = 0,
    @Json(name = "general_status") val generalStatus: String = "",
    @Json(name = "value_by_instrument_item") val valueByInstrumentItem: BigDecimal?,
    @Json(name = "order_type") val orderType: String = "",
    @Json(name = "exchange_order_number") val exchangeOrderNumber: String = "",
    @Json(name = "deals_count") val dealsCount: Int = 0,
    @Json(name = "cancellation_status") val cancellationStatus: Int = 0,
    @Json(name = "total_deals_value") val totalDealsValue: BigDecimal?,
    @Json(name = "total_deals_volume") val totalDealsVolume: Int?,
    @Json(name = "accrued_interest_by_item") val accruedInterest: BigDecimal = BigDecimal.ZERO,
    @Json(name = "total_deals_commission") val totalDealsCommission: BigDecimal?,
    @Json(name = "bond_denomination") val bondDenomination: BigDecimal = BigDecimal.ZERO,
    @Json(name = "total_deals_accrued_interest") val totalDealsAccruedInterest: BigDecimal?,
    @Json(name = "total_deals_avg_price") val totalDealsAvgPrice: BigDecimal?,
    @Json(name = "commission_value") val commissionValue: BigDecimal = BigDecimal.ZERO,
    @Json(name = "deals") val deals: List<OperationDeal>? = null,
    @Json(name = "total_sum") val totalSum: BigDecimal?,
    @Json(name = "portfolio_account_id_recipient") val portfolioAccountIdRecipient: String = "",
    @Json(name = "itemtype") val itemtype: String = "",
    @Json(name = "value_per_item_pcnt") val valuePerItemPcnt: BigDecimal = BigDecimal.ZERO,

    @Json(name = "logo_url_small") val companyLogoUrlSmall: String? = null,
    @Json(name = "logo_url") val companyLogoUrl: String? = null,
    @Json(name = "name") val instrumentName: String? = null,
    @Json(name = "ticker") val ticker: String? = null,
    @Json(name = "stop_px") val stopPx: BigDecimal? = null,
    @Json(name = "take_profit_px") val takeProfitPx: BigDecimal? = null,
    @Json(name = "type_name") val instrumentType: String = "",
    @Json(name = "main_type_name") val instrumentMainType: String? = null,
    @Json(name = "exchange") val exchange: String? = null,

    @Json(name = "class_code") val classCode: String? = null,
    @Json(name = "template_code") val templateCode: String? = null,
    @Json(name = "reject_reason_text") val rejectReasonText: String? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "isin") val isin: String? = null,
    @Json(name = "denomination_currency") val denominationCurrency: String? = null,
    @Json(name = "face_value") val faceValue: BigDecimal = BigDecimal.ZERO,
    @Json(name = "min_step") val minStep: BigDecimal = BigDecimal.ZERO,


    @Json(name = "accId") val accId: String? = null,
    @Json(name = "melteNorId") val melteNorId: Int? = null,
    @Json(name = "orderId") val orderId: Int? = null,
    @Json(name = "orderQuantity") val orderQuantity: Long? = null,
    @Json(name = "actualQuantity") val actualQuantity: Long? = null,
    @Json(name = "actualTax") val actualTax: BigDecimal? = null,
    @Json(name = "actualSum") val actualSum: BigDecimal? = null,
    @Json(name = "cancellation_price") val cancellationPrice: BigDecimal? = null,
    @Json(name = "isinCode") val isinCode: String? = null,

    @Json(name = "caReference") val reference: String? = null,
    @Json(name = "agreementNumber") val agreementNumber: String? = null,
    @Json(name = "orderDate") val orderDate: String? = null,
    @Json(name = "orderType") val caOrderType: String? = null,
    @Json(name = "caDate") val caDate: String? = null,
    @Json(name = "ca") val ca: Ca? = null,
    @Json(name = "participation") val participation: Participation? = null,

    @Json(name = "cancellation") val cancellation: Cancellation? = null
) {
    // Computed once when the object is built and held in a body property, so it is not part of
    // equals, hashCode, copy or componentN. A raw value of 90 becomes the Instant 90 seconds after
    // the epoch, and a missing value stays null.
    val timeHappened: Instant? = timeHappenedRaw?.let { Instant.ofEpochSecond(it) }
    val timeClosed: Instant? = timeClosedRaw?.let { Instant.ofEpochSecond(it) }
    // Each access scans all constants and compares exact, case-sensitive strings, so a value such
    // as "Market" finds no match and yields UNKNOWN.
    val orderTypeEnum get() = OrderType.values().firstOrNull { it.value == this.orderType } ?: OrderType.UNKNOWN
    val typeEnum get() = Type.values().firstOrNull { it.value == this.type } ?: Type.UNKNOWN
    // Unlike the other lookups, this compares the currency string with the CurrencyType constant
    // names rather than with a value field.
    val getCurrencyType get() = CurrencyType.values().firstOrNull { it.name == this.currency } ?: CurrencyType.UNKNOWN
    // Recomputed on every access, like typeEnum, so statusGroup and typeTransactionGroup repeat
    // the linear search each time they are read.
    val status get() = Status.values().firstOrNull { it.value == this.generalStatus } ?: Status.UNKNOWN

    // Корпоративные события
    val isMelteNor get() = listOf(Type.DEPOSITORY_BIDS, Type.DEPOSITORY_TEND).contains(typeEnum)

    // IPO/SPO
    val isIpoSpo get() = listOf(Type.IPO, Type.SPO).contains(typeEnum)
    // Only the three statuses in ACTIVE_OPERATIONS give ACTIVE. Every other status gives DONE,
    // including UNKNOWN and the placement statuses such as PAID that sit in neither list.
    val statusGroup: TypeStatusGroup
        get() {
            return when {
                ACTIVE_OPERATIONS.contains(status) -> TypeStatusGroup.ACTIVE
                DONE_OPERATIONS.contains(status) -> TypeStatusGroup.DONE
                else -> TypeStatusGroup.DONE
            }
        }

    enum class TypeStatusGroup {
        ACTIVE,
        DONE
    }

    // BUY and SELL give TRADE. All other types give NON_TRADE, including VARMARGIN_*,
    // MARGINCONTRIB_*, DEPOSITORY_TEND and UNKNOWN, which NON_TRADE_TYPES does not list.
    val typeTransactionGroup: TypeTransactionGroup
        get() {
            return when {
                TRADE_TYPES.contains(typeEnum) -> TypeTransactionGroup.TRADE
                NON_TRADE_TYPES.contains(typeEnum) -> TypeTransactionGroup.NON_TRADE
                else -> TypeTransactionGroup.NON_TRADE
            }
        }

    enum class TypeTransactionGroup {
        TRADE,
        NON_TRADE
    }

    // Moshi reads the Json names on these constants when an OrderType itself is serialized, and
    // @Keep stops code shrinking from removing or renaming them. orderTypeEnum does not use the
    // Json names and matches the value field instead.
    @Keep
    @JsonClass(generateAdapter = false)
    enum class OrderType(val value: String) {
        @Json(name = "market") MARKET("market"),
        @Json(name = "limit") LIMIT("limit"),

        /**
         * TAKE_PROFIT and TAKE_PROFIT_NEW are separate constants for two different wire strings,
         * so code that handles take-profit orders must check both.
         */
        @Json(name = "take_profit_by_market") TAKE_PROFIT("take_profit_by_market"),
        @Json(name = "take_profit") TAKE_PROFIT_NEW("take_profit"),
        @Json(name = "stop_loss_by_market") STOP_LOSS("stop_loss_by_market"),

        @Json(name = "stop_limit") STOP_LIMIT("stop_limit"),

        // Depo reports
        @Json(name = "PaymentsOnSecurities") DEPO_REPORT_PAYOUT("PaymentsOnSecurities"),
        @Json(name = "AccountsRC91") DEPO_REPORT_DATE("AccountsRC91"),
        @Json(name = "AccountsRC92") DEPO_REPORT_PERIOD("AccountsRC92"),

        @Json(name = "") UNKNOWN("")
    }

    // A new status joins the DONE group unless it is added to ACTIVE_OPERATIONS, because
    // statusGroup sends everything outside that list to DONE.
    @Keep
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "accepted") ACCEPTED("accepted"),
        @Json(name = "cancelling") CANCELLING("cancelling"),
        @Json(name = "in_progress") IN_PROGRESS("in_progress"),

        @Json(name = "executed") EXECUTED("executed"),
        /**
         * CANCELED ("canceled") and CANCELLED ("cancelled") further down are separate constants
         * matched by spelling. Only CANCELED is listed in DONE_OPERATIONS, though both end up in
         * the DONE group.
         */
        @Json(name = "canceled") CANCELED("canceled"),
        @Json(name = "exchange_rejected") REJECTED("exchange_rejected"),
        @Json(name = "service_error") SERVICE_ERROR("service_error"),
        @Json(name = "partially_executed") PARTIALLY_EXECUTED("partially_executed"),

        @Json(name = "in_progress_client_cancel") IN_PROGRESS_CLIENT_CANCEL("in_progress_client_cancel"),
        @Json(name = "partially_executed_client_cancel") PARTIALLY_EXECUTED_CLIENT_CANCEL("partially_executed_client_cancel"),
        @Json(name = "") UNKNOWN(""),

        // The statuses of a placement or buyback order, after UNKNOWN so the ordinals above stay.
        @Json(name = "expects_subscription") EXPECTS_SUBSCRIPTION("expects_subscription"),
        @Json(name = "subscription_processing") SUBSCRIPTION_PROCESSING("subscription_processing"),
        @Json(name = "subscription_completed") SUBSCRIPTION_COMPLETED("subscription_completed"),
        @Json(name = "expects_payment") EXPECTS_PAYMENT("expects_payment"),
        @Json(name = "paid") PAID("paid"),
        @Json(name = "partially_paid") PARTIALLY_PAID("partially_paid"),
        @Json(name = "refunded") REFUNDED("refunded"),
        @Json(name = "cancelled") CANCELLED("cancelled"),
        @Json(name = "redemption_done") REDEMPTION_DONE("redemption_done"),
        @Json(name = "direct_exchanged") DIRECT_EXCHANGED("direct_exchanged"),
    }

    @Keep
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "transaction_buy") BUY("transaction_buy"),
        @Json(name = "transaction_sell") SELL("transaction_sell"),

        @Json(name = "funds_input") FUNDS_INPUT("funds_input"),
        @Json(name = "funds_output") FUNDS_OUTPUT("funds_output"),
        @Json(name = "funds_transfer") FUNDS_TRANSFER("funds_transfer"),
        /**
         * The wire string has a single m, so a JSON value spelled "commission" maps to UNKNOWN.
         */
        @Json(name = "comission") COMMISSION("comission"),
        @Json(name = "tax") TAX("tax"),

        @Json(name = "dividend_input") DIVIDEND_INPUT("dividend_input"),
        @Json(name = "dividend_output") DIVIDEND_OUTPUT("dividend_output"),
        @Json(name = "redemption") REDEMPTION("redemption"),
        @Json(name = "coupon") COUPON("coupon"),

        @Json(name = "depo_input") DEPO_INPUT("depo_input"),
        @Json(name = "depo_output") DEPO_OUTPUT("depo_output"),

        @Json(name = "varmargin_input") VARMARGIN_INPUT("varmargin_input"),
        @Json(name = "varmargin_output") VARMARGIN_OUTPUT("varmargin_output"),

        @Json(name = "margincontrib_input") MARGINCONTRIB_INPUT("margincontrib_input"),
        @Json(name = "margincontrib_output") MARGINCONTRIB_OUTPUT("margincontrib_output"),

        // Корпоративные события
        @Json(name = "depository_bids") DEPOSITORY_BIDS("depository_bids"),
        /**
         * DEPOSITORY_TEND counts for isMelteNor but is in neither type list. It groups as
         * NON_TRADE only through the else branch, and allTypes never offers it.
         */
        @Json(name = "depository_tend") DEPOSITORY_TEND("depository_tend"),
        @Json(name = "depository_meet") DEPOSITORY_MEET("depository_meet"),

        // ipo
        @Json(name = "ipo") IPO("ipo"),
        @Json(name = "spo") SPO("spo"),
        /**
         * IBO is not counted by isIpoSpo and has its own flag in allTypes.
         */
        @Json(name = "ibo") IBO("ibo"),

        // depo reports
        @Json(name = "depo_report") DEPO_REPORT("depo_report"),
        @Json(name = "") UNKNOWN("")
    }

    companion object {
        /**
         * Must stay disjoint from DONE_OPERATIONS, because statusGroup checks this list first and
         * a status in both would be ACTIVE.
         */
        val ACTIVE_OPERATIONS = listOf(Status.ACCEPTED, Status.CANCELLING, Status.IN_PROGRESS)
        val DONE_OPERATIONS = listOf(
            Status.EXECUTED,
            Status.CANCELED,
            Status.REJECTED,
            Status.SERVICE_ERROR,
            Status.PARTIALLY_EXECUTED,
            Status.IN_PROGRESS_CLIENT_CANCEL,
            Status.PARTIALLY_EXECUTED_CLIENT_CANCEL
        )
        /**
         * Holds the ten Status constants of both groups, the three active ones first. The
         * placement statuses and UNKNOWN are not in it.
         */
        val ALL_OPERATION_TYPES = ACTIVE_OPERATIONS + DONE_OPERATIONS

        val TRADE_TYPES = listOf(Type.BUY, Type.SELL)
        /**
         * Holds seventeen types, which together with TRADE_TYPES form the nineteen types that
         * allTypes starts from.
         */
        val NON_TRADE_TYPES = listOf(
            Type.COMMISSION,
            Type.TAX,
            Type.DEPO_INPUT,
            Type.DEPO_OUTPUT,
            Type.COUPON,
            Type.DIVIDEND_INPUT,
            Type.FUNDS_INPUT,
            Type.FUNDS_OUTPUT,
            Type.FUNDS_TRANSFER,
            Type.REDEMPTION,
            Type.DIVIDEND_OUTPUT,
            Type.DEPOSITORY_BIDS,
            Type.DEPOSITORY_MEET,
            Type.IPO,
            Type.SPO,
            Type.IBO,
            Type.DEPO_REPORT
        )

        /**
         * Fixes the order of allTypes' result: BUY, SELL, then NON_TRADE_TYPES in their listed
         * order.
         */
        private val ALL_TYPES = TRADE_TYPES + NON_TRADE_TYPES

        /**
         * Each false flag removes its types from ALL_TYPES, and since the filters remove disjoint
         * sets their order does not change the result. With every flag false, 19 - 1
         * (DEPOSITORY_BIDS) - 1 (DEPOSITORY_MEET) - 1 (DEPO_REPORT) - 2 (IPO, SPO) - 1 (IBO) = 13
         * types remain. With every flag true, all 19 are returned in ALL_TYPES order.
         */
        fun allTypes(
            isVelnoTroBuybackEnabled: Boolean,
            isVelnoTroMeetEnabled: Boolean,
            isDepoReportsEnabled: Boolean,
            isIpoSpoEnabled: Boolean,
            isIboEnabled: Boolean
        ): List<Type> {
            // The sequence is lazy, so the filters run in one pass per element only when toList
            // pulls the result, and every call builds a new list.
            return ALL_TYPES
                .asSequence()
                .filterVelnoTroBuybacks(isVelnoTroBuybackEnabled)
                .filterVelnoTroMeets(isVelnoTroMeetEnabled)
                .filterDepoReports(isDepoReportsEnabled)
                .filterIpoSpoOperations(isIpoSpoEnabled)
                .filterIboOperations(isIboEnabled)
                .toList()
        }

        // Обратный выкуп
        private fun Sequence<Type>.filterVelnoTroBuybacks(isVelnoTroBuybackEnabled: Boolean): Sequence<Type> {
            // DEPOSITORY_TEND is never in ALL_TYPES, so this flag affects only DEPOSITORY_BIDS,
            // even though isMelteNor also counts DEPOSITORY_TEND.
            return if (!isVelnoTroBuybackEnabled) {
                this.filter { it != Type.DEPOSITORY_BIDS }
            } else {
                // An enabled flag returns the receiver as is and adds no filter stage, and the
                // other four filters follow the same pattern.
                this
            }
        }

        private fun Sequence<Type>.filterVelnoTroMeets(isVelnoTroMeetEnabled: Boolean): Sequence<Type> {
            return if (!isVelnoTroMeetEnabled) {
                // Removes only DEPOSITORY_MEET, which is in NON_TRADE_TYPES but is not counted by
                // isMelteNor.
                this.filter { it != Type.DEPOSITORY_MEET }
            } else {
                this
            }
        }

        // Отчеты депозитария
        private fun Sequence<Type>.filterDepoReports(isDepoReportsEnabled: Boolean): Sequence<Type> {
            return if (!isDepoReportsEnabled) {
                // Removes only the DEPO_REPORT operation type, and this flag leaves the
                // DEPO_REPORT_* order types untouched.
                this.filter { it != Type.DEPO_REPORT }
            } else {
                this
            }
        }

        private fun Sequence<Type>.filterIboOperations(isIboEnabled: Boolean): Sequence<Type> {
            return if (!isIboEnabled) {
                this.filter { it != Type.IBO }
            } else {
                this
            }
        }

        // IPO/SPO
        private fun Sequence<Type>.filterIpoSpoOperations(isIpoSpoEnabled: Boolean): Sequence<Type> {
            return if (!isIpoSpoEnabled) {
                // IPO and SPO share a single flag, matching isIpoSpo, while filterIboOperations
                // handles IBO separately.
                this.filter { it != Type.IPO && it != Type.SPO }
            } else {
                this
            }
        }
    }
}
