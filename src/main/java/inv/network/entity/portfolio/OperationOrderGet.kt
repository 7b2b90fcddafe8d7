/*
 * Describes one order's fields and maps them to snake_case JSON keys with Jackson's JsonProperty
 * annotations, while fields without the annotation use their own property names. Every property
 * has a default, so the class can be built with no arguments, which gives empty strings and zero
 * times. Amounts, counts and percentages are held as strings, and only the two time fields are
 * doubles.
 */
package inv.network.entity.portfolio

import com.fasterxml.jackson.annotation.JsonProperty

data class OperationOrderGet(
    @JsonProperty("time_happened")
    val timeHappened: Double = 0.0,

    val id: String = "",

    val type: String = "",

    @JsonProperty("portfolio_account_id")
    val portfolioAccountId: String = "",

    @JsonProperty("instrument_id")
    val instrumentId: String = "",

    val currency: String = "",

    @JsonProperty("value_by_instrument_item")
    val valueByInstrumentItem: String = "",

    @JsonProperty("instrument_count")
    val instrumentCount: String = "",

    @JsonProperty("comission_percent_value")
    val comissionPercentValue: String = "",

    @JsonProperty("comission_value")
    val comissionValue: String = "",

    @JsonProperty("total_sum")
    val totalSum: String = "",

    @JsonProperty("total_deals_value")
    val totalDealsValue: String = "",

    @JsonProperty("total_deals_volume")
    val totalDealsVolume: String = "",

    @JsonProperty("deals_count")
    val dealsCount: String = "",

    val status: String = "",

    @JsonProperty("cancellation_status")
    val cancellationStatus: String = "",

    @JsonProperty("order_type")
    val orderType: String = "",

    @JsonProperty("general_status")
    val generalStatus: String = "",

    @JsonProperty("exchange_order_number")
    val exchangeOrderNumber: String = "",

    @JsonProperty("time_closed")
    val timeClosed: Double = 0.0,

    @JsonProperty("bond_denomination")
    val bondDenomination: String = "",

    @JsonProperty("value_per_item_pcnt")
    val valuePerItemPcnt: String = "",

    @JsonProperty("deals_accrued_interest")
    val dealsAccruedInterest: String = "",

    @JsonProperty("accrued_interest_by_item")
    val accruedInterestByItem: String = "",

    @JsonProperty("template_code")
    val templateCode: String = "",

    @JsonProperty("reject_reason_text")
    val rejectReasonText: String = ""
)
