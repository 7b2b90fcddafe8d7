package inv.network.entity.portfolio

import androidx.annotation.Keep
import inv.network.entity.currency.CurrencyType
import java.math.BigDecimal
import java.time.Instant
import pg.g_2
import pg.h_2

/**
 * Parameters without a default value have to be given on every construction.
 */
@h_2(generateAdapter = true)
data class OperationHistoryItem(
    @g_2(name = "id") val id: String = "",
    @g_2(name = "type") val type: String = "",
    @g_2(name = "portfolio_account_id") val portfolioAccountId: String = "",
    @g_2(name = "time_happened") val timeHappenedRaw: Long? = null,
    @g_2(name = "time_closed") val timeClosedRaw: Long? = null,
    @g_2(name = "currency") val currency: String = "",
    @g_2(name = "instrument_id") val instrumentId: String = "",
    @g_2(name = "instrument_count") val instrumentCount: Long = 0,
    @g_2(name = "general_status") val generalStatus: String = "",
    @g_2(name = "value_by_instrument_item") val valueByInstrumentItem: BigDecimal?,
    @g_2(name = "order_type") val orderType: String = "",
    @g_2(name = "exchange_order_number") val exchangeOrderNumber: String = "",
    @g_2(name = "deals_count") val dealsCount: Int = 0,
    @g_2(name = "cancellation_status") val cancellationStatus: Int = 0,
    @g_2(name = "total_deals_value") val totalDealsValue: BigDecimal?,
    @g_2(name = "total_deals_volume") val totalDealsVolume: Int?,
    @g_2(name = "accrued_interest_by_item") val accruedInterest: BigDecimal = BigDecimal.ZERO,
    @g_2(name = "total_deals_commission") val totalDealsCommission: BigDecimal?,
    @g_2(name = "bond_denomination") val bondDenomination: BigDecimal = BigDecimal.ZERO,
    @g_2(name = "total_deals_accrued_interest") val totalDealsAccruedInterest: BigDecimal?,
    @g_2(name = "total_deals_avg_price") val totalDealsAvgPrice: BigDecimal?,
    @g_2(name = "commission_value") val commissionValue: BigDecimal = BigDecimal.ZERO,
    @g_2(name = "deals") val deals: List<OperationDeal>? = null,
    @g_2(name = "total_sum") val totalSum: BigDecimal?,
    @g_2(name = "portfolio_account_id_recipient") val portfolioAccountIdRecipient: String = "",
    @g_2(name = "itemtype") val itemtype: String = "",
    @g_2(name = "value_per_item_pcnt") val valuePerItemPcnt: BigDecimal = BigDecimal.ZERO,

    @g_2(name = "logo_url_small") val companyLogoUrlSmall: String? = null,
    @g_2(name = "logo_url") val companyLogoUrl: String? = null,
    @g_2(name = "name") val instrumentName: String? = null,
    @g_2(name = "ticker") val ticker: String? = null,
    @g_2(name = "stop_px") val stopPx: BigDecimal? = null,
    @g_2(name = "take_profit_px") val takeProfitPx: BigDecimal? = null,
    @g_2(name = "type_name") val instrumentType: String = "",
    @g_2(name = "main_type_name") val instrumentMainType: String? = null,
    @g_2(name = "exchange") val exchange: String? = null,

    @g_2(name = "class_code") val classCode: String? = null,
    @g_2(name = "template_code") val templateCode: String? = null,
    @g_2(name = "reject_reason_text") val rejectReasonText: String? = null,
    @g_2(name = "comment") val comment: String? = null,
    @g_2(name = "isin") val isin: String? = null,
    @g_2(name = "denomination_currency") val denominationCurrency: String? = null,
    @g_2(name = "face_value") val faceValue: BigDecimal = BigDecimal.ZERO,
    @g_2(name = "min_step") val minStep: BigDecimal = BigDecimal.ZERO,


    @g_2(name = "accId") val accId: String? = null,
    @g_2(name = "melteNorId") val melteNorId: Int? = null,
    @g_2(name = "orderId") val orderId: Int? = null,
    @g_2(name = "orderQuantity") val orderQuantity: Long? = null,
    @g_2(name = "actualQuantity") val actualQuantity: Long? = null,
    @g_2(name = "actualTax") val actualTax: BigDecimal? = null,
    @g_2(name = "actualSum") val actualSum: BigDecimal? = null,
    @g_2(name = "cancellation_price") val cancellationPrice: BigDecimal? = null,
    @g_2(name = "isinCode") val isinCode: String? = null,

    @g_2(name = "caReference") val reference: String? = null,
    @g_2(name = "agreementNumber") val agreementNumber: String? = null,
    @g_2(name = "orderDate") val orderDate: String? = null,
    @g_2(name = "orderType") val caOrderType: String? = null,
    @g_2(name = "caDate") val caDate: String? = null,
    @g_2(name = "ca") val ca: Ca? = null,
    @g_2(name = "participation") val participation: Participation? = null,

    @g_2(name = "cancellation") val cancellation: Cancellation? = null
) {
    // A missing time_happened stays null. Otherwise the raw value counts seconds, not
    // milliseconds, from the epoch, so 90 gives one minute and thirty seconds past the epoch.
    val timeHappened: Instant? = timeHappenedRaw?.let { Instant.ofEpochSecond(it) }
    val timeClosed: Instant? = timeClosedRaw?.let { Instant.ofEpochSecond(it) }
    // The lookup compares against each constant's value, not its name. An unmatched string gives
    // UNKNOWN, and an empty one matches UNKNOWN's own empty value.
    val orderTypeEnum get() = OrderType.values().firstOrNull { it.value == this.orderType } ?: OrderType.UNKNOWN
    val typeEnum get() = Type.values().firstOrNull { it.value == this.type } ?: Type.UNKNOWN
    // This matches on the enum constant name, not on a value field as the other lookups here do.
    // The currency string must equal a CurrencyType name exactly, including case, or the result is
    // UNKNOWN.
    val getCurrencyType get() = CurrencyType.values().firstOrNull { it.name == this.currency } ?: CurrencyType.UNKNOWN
    val status get() = Status.values().firstOrNull { it.value == this.generalStatus } ?: Status.UNKNOWN

    // Корпоративные события
    val isMelteNor get() = listOf(Type.DEPOSITORY_BIDS, Type.DEPOSITORY_TEND).contains(typeEnum)

    // IPO/SPO
    val isIpoSpo get() = listOf(Type.IPO, Type.SPO).contains(typeEnum)
    val statusGroup: TypeStatusGroup
        get() {
            // Only ACCEPTED, CANCELLING and IN_PROGRESS count as ACTIVE. Every other status,
            // including UNKNOWN and IN_PROGRESS_CLIENT_CANCEL, falls to DONE.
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

    val typeTransactionGroup: TypeTransactionGroup
        get() {
            // Only BUY and SELL are TRADE. Types missing from both lists, such as the varmargin
            // and margincontrib ones, DEPOSITORY_TEND and UNKNOWN, still come out as NON_TRADE.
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

    // Lookups in this class compare against value, so each constant's value must stay identical to
    // its annotated wire name.
    @Keep
    @h_2(generateAdapter = false)
    enum class OrderType(val value: String) {
        @g_2(name = "market") MARKET("market"),
        @g_2(name = "limit") LIMIT("limit"),

        @g_2(name = "take_profit_by_market") TAKE_PROFIT("take_profit_by_market"),
        @g_2(name = "take_profit") TAKE_PROFIT_NEW("take_profit"),
        @g_2(name = "stop_loss_by_market") STOP_LOSS("stop_loss_by_market"),

        @g_2(name = "stop_limit") STOP_LIMIT("stop_limit"),

        // Depo reports
        @g_2(name = "PaymentsOnSecurities") DEPO_REPORT_PAYOUT("PaymentsOnSecurities"),
        @g_2(name = "AccountsRC91") DEPO_REPORT_DATE("AccountsRC91"),
        @g_2(name = "AccountsRC92") DEPO_REPORT_PERIOD("AccountsRC92"),

        /**
         * The empty value lets a missing or blank order_type resolve here through the lookup
         * itself, as well as through the fallback.
         */
        @g_2(name = "") UNKNOWN("")
    }

    @Keep
    @h_2(generateAdapter = false)
    enum class Status(val value: String) {
        @g_2(name = "accepted") ACCEPTED("accepted"),
        @g_2(name = "cancelling") CANCELLING("cancelling"),
        @g_2(name = "in_progress") IN_PROGRESS("in_progress"),

        @g_2(name = "executed") EXECUTED("executed"),
        @g_2(name = "canceled") CANCELED("canceled"),
        @g_2(name = "exchange_rejected") REJECTED("exchange_rejected"),
        @g_2(name = "service_error") SERVICE_ERROR("service_error"),
        @g_2(name = "partially_executed") PARTIALLY_EXECUTED("partially_executed"),

        @g_2(name = "in_progress_client_cancel") IN_PROGRESS_CLIENT_CANCEL("in_progress_client_cancel"),
        @g_2(name = "partially_executed_client_cancel") PARTIALLY_EXECUTED_CLIENT_CANCEL("partially_executed_client_cancel"),
        @g_2(name = "") UNKNOWN("")
    }

    @Keep
    @h_2(generateAdapter = false)
    enum class Type(val value: String) {
        @g_2(name = "transaction_buy") BUY("transaction_buy"),
        @g_2(name = "transaction_sell") SELL("transaction_sell"),

        @g_2(name = "funds_input") FUNDS_INPUT("funds_input"),
        @g_2(name = "funds_output") FUNDS_OUTPUT("funds_output"),
        @g_2(name = "funds_transfer") FUNDS_TRANSFER("funds_transfer"),
        /**
         * The wire value is matched exactly as spelled here, so changing its spelling stops
         * commission records from resolving to this constant.
         */
        @g_2(name = "comission") COMMISSION("comission"),
        @g_2(name = "tax") TAX("tax"),

        @g_2(name = "dividend_input") DIVIDEND_INPUT("dividend_input"),
        @g_2(name = "dividend_output") DIVIDEND_OUTPUT("dividend_output"),
        @g_2(name = "redemption") REDEMPTION("redemption"),
        @g_2(name = "coupon") COUPON("coupon"),

        @g_2(name = "depo_input") DEPO_INPUT("depo_input"),
        @g_2(name = "depo_output") DEPO_OUTPUT("depo_output"),

        @g_2(name = "varmargin_input") VARMARGIN_INPUT("varmargin_input"),
        @g_2(name = "varmargin_output") VARMARGIN_OUTPUT("varmargin_output"),

        @g_2(name = "margincontrib_input") MARGINCONTRIB_INPUT("margincontrib_input"),
        @g_2(name = "margincontrib_output") MARGINCONTRIB_OUTPUT("margincontrib_output"),

        // Корпоративные события
        @g_2(name = "depository_bids") DEPOSITORY_BIDS("depository_bids"),
        @g_2(name = "depository_tend") DEPOSITORY_TEND("depository_tend"),
        @g_2(name = "depository_meet") DEPOSITORY_MEET("depository_meet"),

        // ipo
        @g_2(name = "ipo") IPO("ipo"),
        @g_2(name = "spo") SPO("spo"),
        @g_2(name = "ibo") IBO("ibo"),

        // depo reports
        @g_2(name = "depo_report") DEPO_REPORT("depo_report"),
        @g_2(name = "") UNKNOWN("")
    }

    companion object {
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
         * This list holds Status values, not Type values: the active statuses first, then the done
         * ones.
         */
        val ALL_OPERATION_TYPES = ACTIVE_OPERATIONS + DONE_OPERATIONS

        val TRADE_TYPES = listOf(Type.BUY, Type.SELL)
        /**
         * Types left out of this list never appear in allTypes, whatever the flags are set to.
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
         * BUY and SELL come first, then the non-trade types in list order. allTypes keeps this
         * order.
         */
        private val ALL_TYPES = TRADE_TYPES + NON_TRADE_TYPES

        /**
         * Each flag can only remove types, never add them. With every flag true the result has 19
         * entries. With every flag false, DEPOSITORY_BIDS, DEPOSITORY_MEET, DEPO_REPORT, IPO, SPO
         * and IBO are dropped, leaving 13.
         */
        fun allTypes(
            isVelnoTroBuybackEnabled: Boolean,
            isVelnoTroMeetEnabled: Boolean,
            isDepoReportsEnabled: Boolean,
            isIpoSpoEnabled: Boolean,
            isIboEnabled: Boolean
        ): List<Type> {
            // Each filter removes its own distinct types, so their order does not change the
            // result. The sequence is walked once, at toList.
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
                this
            }
        }

        private fun Sequence<Type>.filterVelnoTroMeets(isVelnoTroMeetEnabled: Boolean): Sequence<Type> {
            return if (!isVelnoTroMeetEnabled) {
                this.filter { it != Type.DEPOSITORY_MEET }
            } else {
                this
            }
        }

        // Отчеты депозитария
        private fun Sequence<Type>.filterDepoReports(isDepoReportsEnabled: Boolean): Sequence<Type> {
            return if (!isDepoReportsEnabled) {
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
                // IPO and SPO share one flag, while IBO has its own flag in filterIboOperations.
                this.filter { it != Type.IPO && it != Type.SPO }
            } else {
                this
            }
        }
    }
}
